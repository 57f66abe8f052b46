/*
 * Infers soft keyboard state on each global layout pass from how far the visible window frame
 * falls short of the screen height. When the keyboard is open, it keeps the scroll position,
 * scrolls the form up by the gap and sets keyboardShown. When it is closed, it restores the
 * scroll, syncs the user name with the edit box and clears focus.
 */
package app.frame.task

import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.ViewTreeObserver
import com.minerex.frame.activity.WelcomeActivity
import common.Logger

// 监听软键盘弹起状态，输入框失去焦点
class WelcomeKeyboardListener(private val activity: WelcomeActivity) : ViewTreeObserver.OnGlobalLayoutListener {
  // Whether the last layout pass found the keyboard open
  private var keyboardOpen = false

  override fun onGlobalLayout() {
    val heightDiff = activity.applicationContext.resources.displayMetrics.heightPixels.let {
      it - Rect().apply { activity.binding.root.getWindowVisibleDisplayFrame(this) }.height()
    }
    Logger.log(Log.DEBUG, "addOnGlobalLayoutListener heightDiff:$heightDiff", activity.tag)
    // The threshold is 200dp converted to pixels; for example, at density 3 a gap of more than
    // 600px counts as the keyboard being open.
    if (heightDiff > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, activity.applicationContext.resources.displayMetrics).toInt()) {
      // 软键盘弹起了
      // Only the first pass with the keyboard open saves the scroll; a later one would save the
      // raised scroll.
      if (!keyboardOpen) activity.oldScrollY = activity.binding.scrollView.scrollY
      keyboardOpen = true
      Logger.log(Log.DEBUG, "addOnGlobalLayoutListener 软键盘弹起", activity.tag)
      activity.keyboardShown = true
      activity.binding.scrollView.scrollY = heightDiff
    } else {
      // 软键盘收起了
      keyboardOpen = false
      Logger.log(Log.DEBUG, "addOnGlobalLayoutListener 软键盘关闭 oldScrollY:${activity.oldScrollY}", activity.tag)
      // An emptied box is refilled with the last userName rather than being left blank.
      if (0 == activity.binding.userNameEdit.text.toString().length) {
        activity.binding.userNameEdit.setText(activity.userName)
      } else {
        activity.userName = activity.binding.userNameEdit.text.toString()
      }
      activity.keyboardShown = false
      activity.binding.scrollView.scrollY = activity.oldScrollY
      activity.binding.userNameEdit.clearFocus()
    }
  }
}
