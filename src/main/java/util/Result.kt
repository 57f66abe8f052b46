package util

import java.io.Serializable

public class Result<out T> : Serializable {
    /**
     * Represents the failed state of the [Result], keeps the exception that caused it.
     */
    public class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        /**
         * Failures are equal when their exceptions are equal, and hashCode agrees, so they can
         * serve as map keys.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }


    /**
     * throwOnFailure returns the held exception without throwing; any other input, null included,
     * gives null.
     */
    public companion object {

        /**
         * Returns the exception held by the given value if it is a [Failure], otherwise null.
         */
        @Suppress("NULLABLE")
        @JvmStatic
        public fun throwOnFailure(exception: Any?): Throwable? = if (exception is Failure) exception.exception else null
    }

}
