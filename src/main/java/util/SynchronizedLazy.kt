/*
 * Computes a value on first access and caches it, using double-checked locking around a volatile
 * field that starts as CoroutineUtils.UNINITIALIZED.
 */
package util

import common.CoroutineUtils
import java.io.Serializable

@Suppress("unused")
class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var _value: Any? = CoroutineUtils.UNINITIALIZED

    /**
     * The instance is its own lock, so outside code that synchronizes on it contends with
     * initialization.
     */
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== CoroutineUtils.UNINITIALIZED) {
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== CoroutineUtils.UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST")
                    (_v2 as T)
                } else {
                    // If the initializer throws, the field stays uninitialized and the initializer
                    // is kept, so the next access tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Clearing the initializer drops whatever the lambda captured.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== CoroutineUtils.UNINITIALIZED

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
