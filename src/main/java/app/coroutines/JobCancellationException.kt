/*
 * A cancellation exception tied to a Job. Equality covers message, job and cause, so two
 * separately created cancellations can compare equal.
 */
package app.coroutines

import java.util.concurrent.CancellationException

class JobCancellationException(
    message: String,
    cause: Throwable?,
    @JvmField val job: Job
) : CancellationException(message) {
    init {
        if (cause != null) initCause(cause)
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message && other.job == job && other.cause == cause

    /**
     * Leaves the stack trace empty, so creating one of these skips stack capture.
     */
    override fun fillInStackTrace(): Throwable {
        setStackTrace(emptyArray())
        return this
    }

    /**
     * Uses the same three fields as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int = (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)
    override fun toString(): String = "${super.toString()}; job=$job"
}
