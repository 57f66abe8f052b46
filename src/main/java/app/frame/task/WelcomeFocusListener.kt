/*
 * Colors the user name label and its underline with the focus color when the watched view gains
 * focus, and with the regular content color when it loses focus.
 */
package app.frame.task

import android.util.Log
import android.view.View
import com.minerex.frame.R
import com.minerex.frame.activity.WelcomeActivity
import common.Logger

class WelcomeFocusListener(private val activity: WelcomeActivity) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    Logger.log(Log.DEBUG, "setOnFocusChangeListener hasFocus:$hasFocus", activity.tag)
    with(activity.binding.userName) {
      setTextColor(activity.getColor(if (hasFocus) R.color.text_has_focus_color else R.color.text_content_color))
      activity.binding.userNameLine.setBackgroundColor(activity.getColor(if (hasFocus) R.color.text_has_focus_color else R.color.text_content_color))
    }
  }
}
