/*
 * Shows or hides the message badge of the given FramesActivity, run as a suspend lambda that
 * ignores its CoroutineScope; a positive count shows the badge text and sets its end margin, while
 * zero or less hides it.
 */
package com.minerex.frame.activity

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import display.DisplayUtil
import kotlinx.coroutines.CoroutineScope
import app.util.AppContextHolder

/**
 * 消息小红点计数更新协程
 */
class BadgeCountUpdater(
    private val badgeCount: Int,
    private val activity: FramesActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (badgeCount > 0) {
            val layoutParams = activity.messageDot?.layoutParams as ViewGroup.MarginLayoutParams
            activity.messageDot?.visibility = View.VISIBLE

            // Counts over 99 show 99+ with a 10dp end margin, so 150 gives 99+; smaller counts
            // show as they are with 16dp, so 5 gives 5.
            val displayText = if (badgeCount > 99) {
                layoutParams.marginEnd = DisplayUtil.applyDimension(AppContextHolder.context,TypedValue.COMPLEX_UNIT_DIP, 10f).toInt()
                "99+"
            } else {
                layoutParams.marginEnd = DisplayUtil.applyDimension(AppContextHolder.context,TypedValue.COMPLEX_UNIT_DIP, 16f).toInt()
                badgeCount.toString()
            }

            // Reassigning layoutParams makes the view apply the changed margin.
            activity.messageDot?.layoutParams = layoutParams
            // 显示小红点
            activity.messageDot?.text = displayText
        } else {
            // 隐藏小红点
            activity.messageDot?.visibility = View.GONE
        }
    }
}
