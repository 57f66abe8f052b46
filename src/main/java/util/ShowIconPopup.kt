package util

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import app.util.SnackBarUtils
import com.minerex.frame.R

/**
 * 在 view 底部弹出带图标的提示条，点击图标时关闭并执行 action
 */
fun Context.showIconPopup(
    view: ViewGroup,
    message: CharSequence,
    offset: Int = SnackBarUtils.defaultOffset,
    duration: Long = 3000,
    iconRight: Int = R.drawable.icon_close_white_selector,
    action: (() -> Unit)? = null
): PopupWindow? = SnackBarUtils.showIconPopup(this, view, message, offset, duration, iconRight, action)
