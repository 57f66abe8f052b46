/*
 * Draws a stroked arc that grows clockwise from the top and restarts every totalTime milliseconds
 * while shown. show records startTime and launches a main-thread coroutine that every 33 ms turns
 * elapsed time into progress and requests a redraw; onDraw reads progress to size the arc.
 * dismiss, a new show or detaching cancels the job.
 */
package com.minerex.frame.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import common.Logger
import com.minerex.frame.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Description 旋转view
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint: Paint = Paint()

    /**
     * 5 dp is converted to pixels and truncated to a whole number before a styled attribute may
     * replace it.
     */
    var circleStrokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics
    ).toInt().toFloat()
    var circleColor = context.getColor(R.color.loading_circle_color)

    private val arcRect = RectF()

    var totalTime = 1600L
    var startTime = 0L
    var progress = 0f
    var job: Job? = null

    private val scope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        // Values from the circleColor and circleStrokeWidth attributes override the defaults.
        circleColor = array.getColor(R.styleable.LoadingView_circleColor, circleColor)
        circleStrokeWidth =
            array.getDimension(R.styleable.LoadingView_circleStrokeWidth, circleStrokeWidth)
        array.recycle()
        // The paint is configured only here, so later changes to circleColor or circleStrokeWidth
        // do not reach it.
        paint.apply {
            isDither = true
            isAntiAlias = true
            color = circleColor
            strokeWidth = circleStrokeWidth
            style = Paint.Style.STROKE
        }
    }

    fun dismiss() {
        Logger.d("dismiss", "LoadingView")
        visibility = GONE
        job?.cancel()
    }

    fun show() {
        Logger.d("show", "LoadingView")
        visibility = VISIBLE
        startTime = System.currentTimeMillis()
        // A second show replaces the loop of the first.
        job?.cancel()
        job = scope.launch {
            // The loop stops by itself once the view is no longer VISIBLE; dismiss, another show
            // and the view leaving its window also cancel the job.
            while (visibility == VISIBLE) {
                delay(33)
                val diffTime: Long = System.currentTimeMillis() - startTime
                // Example: 2000 ms after show with totalTime 1600, the remainder 400 gives
                // progress 0.25, a 90° arc.
                progress = (diffTime * 1f % totalTime) / totalTime
                postInvalidate()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Only the height sets the arc size; the bounds are inset by half the stroke width so the
        // stroke fits inside a height-by-height square.
        val startX = measuredHeight / 2f
        arcRect.top = 0 + paint.strokeWidth / 2
        arcRect.left = 0 + paint.strokeWidth / 2
        arcRect.bottom = startX * 2 - paint.strokeWidth / 2
        arcRect.right = startX * 2 - paint.strokeWidth / 2
        canvas?.drawArc(arcRect, -90f, progress * 360f, false, paint)
    }
}
