/*
 * A one-argument lambda whose branch is chosen by b: 0 formats an element, 1 calls b() on c,
 * anything else dismisses the argument and finishes c.
 */
package c6

import com.solririo.launcher.backuphelper.RestoreBackupFileHandler
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class a_2(
    @JvmField val c: Any,
    @JvmField val b: Int
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (b) {
            1 -> {
                (c as c7.i_2).b()
                return Unit
            }

            // The placeholder stops a collection from printing itself recursively.
            0 -> return if (value === c) "(this Collection)" else value.toString()
        }
        (c as RestoreBackupFileHandler).also {
            (value as i.c).dismiss()
            it.finish()
        }
        return Unit
    }
}
