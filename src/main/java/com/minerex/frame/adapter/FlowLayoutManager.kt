package com.minerex.frame.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import common.Logger

/**
 * Stacks items in repeating groups of five: one full-width row, then two rows of left/right pairs
 * whose columns grow independently.
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        // Existing children are scrapped first so each layout pass re-adds them instead of
        // stacking duplicates.
        detachAndScrapAttachedViews(recycler)
        Logger.log(3, "onLayoutChildren", "FlowLayoutManager")
        var topL = paddingLeft
        var topT = paddingTop
        var topR = getPaddingTop()

        val childCount = itemCount
        // Every adapter item is measured and placed in this one pass.
        for (index in 0 until childCount) {
            val view: View = recycler.getViewForPosition(index)
            addView(view)

            measureChildWithMargins(view, 0, 0)
            val lp:RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams

            val width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin

            // Items repeat in groups of five: one full row, then two rows of left/right pairs
            when(index % 5) {
                0 -> {
                    // A full row starts below the taller column. For example, heights 100, 50, 80,
                    // 60, 40 leave topT=210 and topR=220, so item 5 starts at 220.
                    layoutDecorated(view, paddingLeft + lp.leftMargin, max(topT, topR) + lp.topMargin,
                        paddingLeft + width - lp.rightMargin, max(topT, topR) + height - lp.bottomMargin)
                    topT = max(topT, topR) + height
                    // Both columns restart level under the full row.
                    topR = topT
                }

                1 -> {
                    layoutDecorated(view, paddingLeft + lp.leftMargin, lp.topMargin + topT,
                        paddingLeft + width - lp.rightMargin, topT + height - lp.bottomMargin)
                    topT += height
                    // The paired right item's x comes from this left item's width, including its
                    // margins.
                    topL = paddingLeft + width
                }
                2 -> {
                    layoutDecorated(view, topL + lp.leftMargin, lp.topMargin + topR,
                        topL + width - lp.rightMargin, topR + height - lp.bottomMargin)
                    topR += height
                }
                3 -> {
                    layoutDecorated(view,  paddingLeft + lp.leftMargin, topT + lp.topMargin,
                        paddingLeft + width - lp.rightMargin, topT + height - lp.bottomMargin)
                    topT += height
                    topL = paddingLeft + width
                }
                4 -> {
                    layoutDecorated(view, topL + lp.leftMargin, topR + lp.topMargin,
                        topL + width - lp.rightMargin, topR + height - lp.bottomMargin)
                    topR += height
                }
            }
        }
    }
}
