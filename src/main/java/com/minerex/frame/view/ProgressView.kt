/*
 * Draws two arcs on one circle: a progress arc from the top, sized by the externally set progress
 * from 0 to 1, and a 30° status segment that circles once every totalTime milliseconds. show
 * starts a main-thread coroutine that only requests redraws every 33 ms, and onDraw computes the
 * segment position from time since startTime. A new show, detaching or leaving VISIBLE ends the
 * loop.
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
 * @Description 旋转进度条view
 */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint: Paint = Paint()

    var strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics
    ).toInt().toFloat()

    var progressColor = context.getColor(R.color.loading_circle_color)
    var statusColor = context.getColor(R.color.progress_status_color)

    private val arcRect = RectF()

    var totalTime = 2000L
    var startTime = 0L
    /**
     * Read as a 0 to 1 fraction; 0.5 draws a half circle.
     */
    var progress = 0f
    var job: Job? = null

    private val scope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ProgressView)
        progressColor = array.getColor(R.styleable.ProgressView_progressColor, progressColor)
        statusColor = array.getColor(R.styleable.ProgressView_statusColor, statusColor)
        strokeWidth =
            array.getDimension(R.styleable.ProgressView_strokeWidth, strokeWidth)
        array.recycle()
        // Stroke settings are fixed here; only the color is switched during each draw.
        paint.apply {
            isDither = true
            isAntiAlias = true
            color = progressColor
            this.strokeWidth = this@ProgressView.strokeWidth
            style = Paint.Style.STROKE
        }
    }

    fun show() {
        Logger.d("show", "ProgressView")
        visibility = VISIBLE
        startTime = System.currentTimeMillis()
        // This only triggers a redraw about every 33 ms; the status arc's position is computed in
        // onDraw from elapsed time. A second show replaces the loop of the first, and the view
        // leaving its window ends it.
        job?.cancel()
        job = scope.launch {
            while (visibility == VISIBLE) {
                delay(33)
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
        // The color is reset each frame because the status arc below leaves the paint set to
        // statusColor.
        paint.color = progressColor
        val startX = measuredHeight / 2f
        arcRect.top = 0 + paint.strokeWidth / 2
        arcRect.left = 0 + paint.strokeWidth / 2
        arcRect.bottom = startX * 2 - paint.strokeWidth / 2
        arcRect.right = startX * 2 - paint.strokeWidth / 2
        canvas?.drawArc(arcRect, -90f, progress * 360f, false, paint)
        paint.color = statusColor
        val diffTime: Long = System.currentTimeMillis() - startTime
        // Example: 2500 ms after show with totalTime 2000, statusProgress is 0.25, so the segment
        // starts at 0°, the three o'clock position.
        val statusProgress = (diffTime * 1f % totalTime) / totalTime
        canvas?.drawArc(arcRect, -90f + statusProgress * 360f, 30f, false, paint)
    }
}
