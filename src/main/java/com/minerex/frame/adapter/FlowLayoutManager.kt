/*
 * Places RecyclerView items in a repeating group of five: one item at the left padding below both
 * columns, then two pairs, each with one item in a left column and the next item beside it on the
 * right. Running tops for each column, plus the x where the right item starts, carry state from
 * item to item. Each layout pass scraps the current views and lays out every position in order.
 */
package com.minerex.frame.adapter

import android.view.View
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import common.Logger

class FlowLayoutManager : RecyclerView.LayoutManager() {
    /**
     * Items without their own params get wrap-content size in both directions.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Lets RecyclerView size itself from this layout when its own size is wrap content.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        // Scrapping first lets getViewForPosition hand back the same views, so repeated layout
        // passes don't add each child twice.
        detachAndScrapAttachedViews(recycler)
        Logger.log(Log.DEBUG, "onLayoutChildren", "FlowLayoutManager")
        var rightColumnX = paddingLeft
        var leftColumnTop = paddingTop
        var rightColumnTop = getPaddingTop()

        for (index in 0 until itemCount) {
            val view: View = recycler.getViewForPosition(index)
            addView(view)

            // Zero used space means each child is measured against the whole parent, not against
            // the space left beside it.
            measureChildWithMargins(view, 0, 0)
            val lp:RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams

            // Both sizes include margins, so each layoutDecorated call adds the left and top
            // margins and subtracts the right and bottom ones, keeping the decorated size.
            val width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin

            // Items repeat in groups of five: one full row, then two rows of left/right pairs
            when(index % 5) {
                0 -> {
                    // A full row starts below the taller column. For example, heights 100, 50, 80,
                    // 60, 40 leave leftColumnTop=210 and rightColumnTop=220, so item 5 starts at 220.
                    layoutDecorated(view, paddingLeft + lp.leftMargin, max(leftColumnTop, rightColumnTop) + lp.topMargin,
                        paddingLeft + width - lp.rightMargin, max(leftColumnTop, rightColumnTop) + height - lp.bottomMargin)
                    leftColumnTop = max(leftColumnTop, rightColumnTop) + height
                    rightColumnTop = leftColumnTop
                }

                1 -> {
                    layoutDecorated(view, paddingLeft + lp.leftMargin, lp.topMargin + leftColumnTop,
                        paddingLeft + width - lp.rightMargin, leftColumnTop + height - lp.bottomMargin)
                    leftColumnTop += height
                    // The right item of this pair starts here; for example, paddingLeft 0 and a
                    // 300px item with 8px side margins give 316.
                    rightColumnX = paddingLeft + width
                }
                2 -> {
                    layoutDecorated(view, rightColumnX + lp.leftMargin, lp.topMargin + rightColumnTop,
                        rightColumnX + width - lp.rightMargin, rightColumnTop + height - lp.bottomMargin)
                    rightColumnTop += height
                }
                3 -> {
                    layoutDecorated(view,  paddingLeft + lp.leftMargin, leftColumnTop + lp.topMargin,
                        paddingLeft + width - lp.rightMargin, leftColumnTop + height - lp.bottomMargin)
                    leftColumnTop += height
                    rightColumnX = paddingLeft + width
                }
                4 -> {
                    layoutDecorated(view, rightColumnX + lp.leftMargin, rightColumnTop + lp.topMargin,
                        rightColumnX + width - lp.rightMargin, rightColumnTop + height - lp.bottomMargin)
                    rightColumnTop += height
                }
            }
        }
    }
}
