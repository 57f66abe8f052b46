/*
 * Sends an uncaught coroutine exception to each handler loaded from ServiceProviders and then to
 * the current thread's uncaught-exception handler. A handler that throws does not stop the loop,
 * because its failure is reported to the thread's handler right away. Before the final report, the
 * coroutine context is attached to the exception.
 */
package app.coroutines

import app.services.ServiceProviders
import app.util.StatusConverter
import kotlin.coroutines.CoroutineContext

object ExceptionHandlers {
    /**
     * The list is built once, when the object is first initialized, and is reused for every
     * exception.
     */
    @JvmField val handlers: List<ExceptionHandler> = ServiceProviders.exceptionHandlers().asSequence().toList()
    @JvmStatic fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        for (handler in handlers) {
            try {
                handler.handleException(context, exception)
            } catch (throwable: Throwable) {
                val thread = Thread.currentThread()
                val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
                // If a handler rethrew the same exception, it is reported as is. Otherwise a
                // wrapper is reported, with the handler's failure as its cause and the original
                // exception as suppressed.
                val reported = if (exception === throwable) {
                    exception
                } else {
                    RuntimeException("Exception while trying to handle coroutine exception", throwable).apply {
                        addSuppressed(exception)
                    }
                }
                uncaughtExceptionHandler.uncaughtException(thread, reported)
            }
        }
        
        val currentThread = Thread.currentThread()
        try {
            // If attaching the context fails, that failure goes to StatusConverter and the
            // original exception is still reported below.
            exception.addSuppressed(ContextException(context))
        } catch (throwable: Throwable) {
            StatusConverter.reportError(throwable)
        }
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
    }
}
