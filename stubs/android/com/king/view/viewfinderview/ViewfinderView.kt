// Stand-in for com.github.jenly1314 ViewfinderView (not served): dims the preview outside the scan frame and draws the frame corners and a moving scan line.
package com.king.view.viewfinderview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * This stub passes attrs only to View and reads none of its own, so frame ratio, colours and line
 * step stay at the fixed values below; the library's ViewfinderView reads them from its styleable
 * XML attributes.
 */
class ViewfinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var frameRatio = 0.8f
    private var frameLeft = 0
    private var frameTop = 0
    private val frame = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lineTop = 0

    /** Frame side as a part of the shorter view side, and its shift from the centre in pixels. */
    fun setFrame(ratio: Float, left: Int, top: Int) {
        frameRatio = ratio
        frameLeft = left
        frameTop = top
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = (minOf(width, height) * frameRatio).toInt()
        val left = (width - size) / 2 + frameLeft
        val top = (height - size) / 2 + frameTop
        frame.set(left, top, left + size, top + size)

        paint.style = Paint.Style.FILL
        paint.color = MASK_COLOR
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)

        val corner = size / 10f
        val stroke = resources.displayMetrics.density * 4
        paint.color = FRAME_COLOR
        paint.strokeWidth = stroke
        val l = frame.left.toFloat()
        val t = frame.top.toFloat()
        val r = frame.right.toFloat()
        val b = frame.bottom.toFloat()
        canvas.drawLine(l, t, l + corner, t, paint)
        canvas.drawLine(l, t, l, t + corner, paint)
        canvas.drawLine(r, t, r - corner, t, paint)
        canvas.drawLine(r, t, r, t + corner, paint)
        canvas.drawLine(l, b, l + corner, b, paint)
        canvas.drawLine(l, b, l, b - corner, paint)
        canvas.drawLine(r, b, r - corner, b, paint)
        canvas.drawLine(r, b, r, b - corner, paint)

        // The scan line walks down the frame and starts again at the top.
        if (size > 0) {
            lineTop = if (lineTop < frame.top || lineTop >= frame.bottom) frame.top else lineTop + LINE_STEP
            canvas.drawLine(l + corner, lineTop.toFloat(), r - corner, lineTop.toFloat(), paint)
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom)
        }
    }

    companion object {
        private val MASK_COLOR = Color.parseColor("#60000000")
        private val FRAME_COLOR = Color.parseColor("#FF1FB3E2")
        private const val LINE_STEP = 6
        private const val ANIMATION_DELAY = 20L
    }
}
