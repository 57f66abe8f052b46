package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

/**
 * Continuation that keeps its own [CoroutineContext] and caches the intercepted continuation.
 */
abstract class BaseContinuation : AbstractContinuation {
    /**
     * Context given at construction; taken from the completion continuation when not passed explicitly.
     */
    @JvmField
    val contextOrNull: CoroutineContext?

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    constructor(completion: Continuation<Any?>?, contextOrNull: CoroutineContext?) : super(completion) {
        this.contextOrNull = contextOrNull
    }

    /**
     * Throws when no context was passed and the completion was null, since both constructors leave
     * contextOrNull null then.
     */
    override val context: CoroutineContext
        get() = contextOrNull!!

    @JvmField
    @Transient
    var intercepted: Continuation<Any?>? = null

    /**
     * Releases the cached [intercepted] continuation through the context's interceptor
     * and marks it as completed.
     */
    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Skipped when nothing was intercepted or when interception returned this continuation
        // itself; only a distinct wrapper goes back to the interceptor.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
