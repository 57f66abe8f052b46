/*
 * Shows short messages as PopupWindows anchored to the bottom of the window, each inflated from a
 * layout. The show methods fill in text, pass the view to showPopup, and keep the returned window
 * in a Ref so a click listener can close it. showPopup places the popup above the navigation bar
 * by the given offset and schedules its dismissal after duration milliseconds. showSnackBar,
 * showSnackBarWithButton, showPopup and showIconPopup catch and print exceptions, so a failure
 * leaves no popup instead of crashing.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.base.BaseActivity
import app.frame.adapter.ActionClickListener
import com.minerex.frame.R
import kotlin.jvm.internal.Ref

object SnackBarUtils {
    /**
     * Recomputed on every read through AppContextHolder, so that holder's context must be assigned
     * before any caller relies on this default.
     */
    val defaultOffset get() = AppContextHolder.dpToPx(84f)

    fun showSnackBar(
        context: Context,
        parent: View,
        message: String,
        offset: Int = defaultOffset,
        duration: Long = 3000
    ) {
        try {
            // The returned popup is not kept here, so this bar closes only through showPopup's
            // timer.
            val popupView = View.inflate(context, R.layout.layout_snack_bar_text, null)
            val text = popupView.findViewById<TextView>(R.id.snack_bar_tv)
            text.text = message
            showPopup(parent, popupView, offset, duration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSnackBarWithButton(
        context: BaseActivity<*>,
        view: FrameLayout,
        message: String,
        duration: Long = 3000,
        offset: Int = defaultOffset,
        btnText: String = context.getString(R.string.get_it),
        onClick: (() -> Unit)? = null
    ) {
        // Filled only after showPopup returns, and stays null if showPopup returns null or
        // inflation throws first.
        val popupRef = Ref.ObjectRef<PopupWindow>()
        try {
            val popupView = View.inflate(context, R.layout.layout_snack_bar_text_text, null)
            val messageText = popupView.findViewById<TextView>(R.id.snack_bar_tv)
            val buttonText = popupView.findViewById<TextView>(R.id.snack_bar_tv2)
            messageText.text = message
            buttonText.text = btnText
            popupRef.element = showPopup(view, popupView, offset, duration)
            buttonText.setOnClickListener(ActionClickListener(2, popupRef, onClick))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showPopup(
        view: View,
        popupView: View,
        offset: Int,
        duration: Long
    ): PopupWindow? {
        // Held in a Ref so the delayed dismiss lambda reads the same PopupWindow.
        val popupRef = Ref.ObjectRef<PopupWindow>()
        try {
            // A finishing Activity gets no popup and null is returned; a context that is not an
            // Activity skips this check.
            if (view.context is Activity) {
                if ((view.context as Activity).isFinishing) return null
            }
            popupRef.element = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            popupRef.element?.isOutsideTouchable = false
            // Bottom-centred and raised by offset plus the navigation bar height, so an offset of
            // 252 with a 126-pixel bar puts the popup's bottom 378 pixels above the window edge.
            popupRef.element?.showAtLocation(
                view,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                offset + SystemBarHelper.getNavigationBarHeight()
            )
            // A duration of 0 or less schedules nothing. Otherwise the popup is dismissed only if
            // it is still showing, for example when its button was not used first.
            if (duration > 0) {
                popupView.postDelayed({
                    if (popupRef.element.isShowing) {
                        popupRef.element.dismiss()
                    }
                }, duration)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null when the activity was finishing or the PopupWindow constructor threw; if
        // showAtLocation threw, the window that was never shown is still returned.
        return popupRef.element
    }

    /**
     * Applies the white close icon with the standard offset and duration, then delegates to
     * showIconPopup.
     */
    fun showIconPopupDefaults(
        context: Context,
        view: ViewGroup,
        message: String,
        offset: Int = defaultOffset,
        duration: Long = 3000,
        icon: Int = R.drawable.icon_close_white_selector,
        onDismiss: (() -> Unit)? = null
    ): PopupWindow? = showIconPopup(context, view, message, offset, duration, icon, onDismiss)

    fun showIconPopup(
        context: Context,
        view: ViewGroup,
        message: CharSequence,
        offset: Int,
        duration: Long,
        icon: Int,
        onDismiss: (() -> Unit)?
    ): PopupWindow? {
        val popupRef = Ref.ObjectRef<PopupWindow>()
        try {
            val popupView = View.inflate(context, R.layout.layout_snack_bar_text_btn, null)
            val text = popupView.findViewById<TextView>(R.id.snack_bar_tv)
            val iconView = popupView.findViewById<ImageView>(R.id.snack_bar_iv)
            val layout = popupView.findViewById<View>(R.id.snack_bar_layout)
            iconView.setImageResource(icon)
            // Red icons switch the bar to the warning style
            if (icon == R.drawable.icon_close_red_selector || icon == R.drawable.icon_next_red_selector) {
                layout.setBackgroundResource(R.drawable.bg_warn_snack_bar)
                text.setTextColor(context.getColor(R.color.color_warning))
            }
            text.text = message
            popupRef.element = showPopup(view, popupView, offset, duration)
            // Tapping the icon dismisses the popup and then runs onDismiss; the timed dismissal in
            // showPopup does not call onDismiss.
            iconView.setOnClickListener(PopupDismissListener(popupRef, onDismiss))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null if inflation failed or showPopup returned null.
        return popupRef.element
    }
}
