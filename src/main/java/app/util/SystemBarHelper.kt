/*
 * Reads the framework navigation_bar_height dimension by name through AppContextHolder's context,
 * in pixels for the current density.
 */
package app.util

import android.annotation.SuppressLint

/**
 * 系统导航栏
 */
object SystemBarHelper {

    /**
     * 导航栏高度（像素），取不到时为 0
     */
    @JvmStatic
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getNavigationBarHeight(): Int {
        val resources = AppContextHolder.context.resources
        val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
    }
}
