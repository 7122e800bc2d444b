/*
 * Serves each getRandom call from an ObjectPool, casting the pooled object to Random.
 */
package random

import storage.ObjectPool
import java.util.Random

class PooledRandomSource : RandomSource() {
  val pool = ObjectPool(3)

  override fun getRandom(): Random {
    return pool.get() as Random
  }
}
