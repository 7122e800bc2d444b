package app.io

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

/**
 * Mode 0 adds each received line to the target list;
 * any other mode resumes the target continuation with Unit.
 */
@Suppress("UNCHECKED_CAST")
class CollectingLambda(val target: Any?, val mode: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The arity 1 given to Lambda matches this one-argument invoke; outside mode 0 the argument is
     * ignored.
     */
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> (target as ArrayList<String>).add(it as String)
            else -> (target as Continuation<Unit>).resumeWith(Result.success(Unit))
        }
    }
}
