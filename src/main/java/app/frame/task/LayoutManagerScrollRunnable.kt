/*
 * Scrolls a list to item offset, placed top.element pixels from its start; the ref is read when
 * the runnable runs, not when it is built.
 */
package app.frame.task

import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref

class LayoutManagerScrollRunnable(private val layoutManager: LinearLayoutManager, private val offset: Int, private val top: Ref.IntRef) : Runnable {
    override fun run() {
        layoutManager.scrollToPositionWithOffset(offset, top.element)
    }
}
