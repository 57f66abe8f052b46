/*
 * Keeps one process-wide Context, which must be assigned before dpToPx is called, and uses it to
 * convert dp values to whole pixels.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import display.DisplayUtil

@SuppressLint("StaticFieldLeak")
object AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    fun dpToPx(dp: Float): Int = DisplayUtil.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp).toInt()
}
