package app.util

import android.annotation.SuppressLint
import android.content.Context
import display.DisplayUtil

@SuppressLint("StaticFieldLeak")
object AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    /**
     * Throws if context has not been assigned yet, since it is lateinit.
     */
    fun dpToPx(dp: Float): Int = DisplayUtil.applyDimension(context, 1, dp).toInt()
}
