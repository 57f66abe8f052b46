package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base class for suspend lambdas; the arity is fixed at 2.
 */
abstract class SuspendLambda(
    completion: Continuation<Any?>?
) : BaseContinuation(completion), FunctionBase<Any?> {
    final override val arity: Int = 2

    /**
     * Without a completion, the text comes from Reflection's lambda rendering instead of the
     * continuation's own.
     */
    final override fun toString(): String =
        if (completion != null) super.toString()
        else Reflection.renderLambdaToString(this)
}
