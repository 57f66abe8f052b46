/*
 * Sets the status bar color through the Window and decor-view flags, and reads the framework
 * status-bar height. Only a color exactly equal to lightStatusBarColor switches the icons to dark.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/**
 * 状态栏颜色与高度
 */
object StatusBarCompat {

    /**
     * 浅色（白色）状态栏，配深色图标
     */
    @JvmField
    val lightStatusBarColor: Int = Color.WHITE

    /**
     * 设置状态栏颜色；浅色状态栏时图标改为深色
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.statusBarColor = color
        val decorView = window.decorView
        // The match is exact, so other light colors keep light icons.
        decorView.systemUiVisibility = if (color == lightStatusBarColor) {
            // The or and and-not steps change only the light-status-bar bit and keep the other
            // visibility flags.
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * 系统状态栏高度（像素），取不到时为 0
     */
    @JvmStatic
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        // The framework dimension is looked up by name at runtime; an id of 0 means it was not
        // found.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
