package aa

import h9.f_2
import kotlinx.coroutines.internal.q_2
import app.coroutines.w0_2

/**
 * Fold step comparing each emission-context element with the collector's context. Each match adds
 * one, and a mismatch returns Int.MIN_VALUE, so the total stays negative and cannot equal an
 * element count.
 */
class e_2(
    @JvmField val a: c<*>
) : (Int, f_2.b_2) -> Int {
    override fun invoke(count: Int, element: f_2.b_2): Int {
        val elementKey = element.key
        val existingElement = a.e.get(elementKey)

        // The Job key is handled apart from other keys, because the emitting job may be a
        // descendant of the collector's job rather than the same one.
        if (elementKey === w0_2.b_2.a) {
            val downstreamJob = existingElement as w0_2?
            // Walks up through scope coroutines until the downstream job or another job is reached
            var upstreamJob: w0_2? = element as w0_2
            // The loop stops at null, at the collector's job, or at the first job that is not a
            // q_2.
            while (upstreamJob != null && upstreamJob !== downstreamJob && upstreamJob is q_2<*>) {
                upstreamJob = upstreamJob.A()?.parent
            }

            // Ensures that we check that every emitting coroutine was created deeply inside the
            // context of the downstream collector.
            if (upstreamJob !== downstreamJob) {
                error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $upstreamJob, expected child of $downstreamJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }

            // It only makes sense to increase count for existing Job
            return if (downstreamJob == null) count else count + 1
        }

        return if (element !== existingElement) Int.MIN_VALUE // Don't pass
        else count + 1
    }

}
