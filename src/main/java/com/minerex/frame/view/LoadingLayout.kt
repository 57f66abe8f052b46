/*
 * Inflates the loading layout into this linear layout and exposes its message text and spinning
 * LoadingView as public fields for callers to set and to show or dismiss.
 */
package com.minerex.frame.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.minerex.frame.R

/**
 * @Description 加载旋转view
 */
class LoadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var contentView: View? = null
    var loadingTv: TextView? = null
    var loadingView: LoadingView? = null

    init {
        // Inflating with this as root attaches the layout and returns this layout itself, so
        // contentView is this view rather than the inflated child.
        contentView = inflate(getContext(), R.layout.layout_loading, this)
        loadingTv = contentView?.findViewById(R.id.loading_tv)
        loadingView = contentView?.findViewById(R.id.loading_view)
    }

}
