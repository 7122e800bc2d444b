/*
 * Gives each calling thread its own ThreadLocalRandom as the RandomSource's Random.
 */
package evtavia

import random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
  override fun getRandom(): Random = ThreadLocalRandom.current()
}
