/*
 * Looks up Throwable.addSuppressed once by reflection and uses it to attach one exception to
 * another; a separate overridable factory returns a DefaultParcelUtils.
 */
package support.exception

import java.lang.reflect.Method
import util.DefaultParcelUtils
import util.ParcelUtils

open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the null check skips the call and nothing is
        // attached.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): ParcelUtils = DefaultParcelUtils()

    /**
     * The object's initializer runs on first access, so the reflective lookup happens once.
     */
    object AddSuppressedHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // Checks the name and a single Throwable parameter, so only the one-argument form is
            // chosen.
            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed"
                    && it.parameterTypes.size == 1
                    && it.parameterTypes[0] == Throwable::class.java
            }
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
