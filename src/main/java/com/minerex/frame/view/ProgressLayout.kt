/*
 * Inflates the progress layout and relays progress fractions to its percentage label and
 * ProgressView.
 */
package com.minerex.frame.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import common.Logger
import com.minerex.frame.R

/**
 * @Description 加载进度条view
 */
class ProgressLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var contentView: View? = null
    var loadingTv: TextView? = null
    var progressTv: TextView? = null
    var progressView: ProgressView? = null
    private var progress = 0f

    init {
        contentView = inflate(getContext(), R.layout.layout_progress, this)
        loadingTv = contentView?.findViewById(R.id.loading_tv)
        progressTv = contentView?.findViewById(R.id.progress_tv)
        progressView = contentView?.findViewById(R.id.progress_view)
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(progressValue: Float) {
        // Progress only moves forward: after 0.5, a call with 0.3 is ignored until dismiss resets
        // the stored value to 0.
        if (progress > progressValue) return
        progress = progressValue
        // The percentage is truncated, so 0.456 shows 45%.
        progressTv?.text = "${(progressValue * 100).toInt()}%"
        progressView?.progress = progressValue
    }

    fun show() {
        visibility = VISIBLE
        progressView?.visibility = VISIBLE
    }

    fun dismiss() {
        // Resetting both stored values lets the next run start from any progress, and cancelling
        // the child's job stops its redraw loop.
        progress = 0f
        visibility = GONE
        progressView?.also {
            Logger.d("dismiss", "ProgressView")
            it.progress = 0f
            it.visibility = GONE
            it.job?.cancel()
        }
    }

}
