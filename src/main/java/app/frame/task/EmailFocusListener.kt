/*
 * Restyles the email field of LoginActivity whenever its input gains or loses focus. The label and
 * underline switch to the focus color while focused and back to the content color otherwise. On
 * every change, in either direction, the hint is cleared, the label is made visible and the field
 * gets a 24 dp top margin.
 */
package app.frame.task

import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import display.DisplayUtil
import common.Logger
import app.util.AppContextHolder
import com.minerex.frame.R
import com.minerex.frame.activity.LoginActivity

class EmailFocusListener(
    val activity: LoginActivity
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        Logger.println(Log.DEBUG, "setOnFocusChangeListener emailEdit hasFocus:$hasFocus", activity.tag)
        activity.binding.emailName.setTextColor(
            activity.getColor(
                if (!hasFocus) R.color.text_content_color else R.color.text_has_focus_color
            )
        )
        activity.binding.emailLine.setBackgroundColor(
            activity.getColor(
                if (!hasFocus) R.color.text_content_color else R.color.text_has_focus_color
            )
        )
        activity.binding.emailEdit.hint = ""
        activity.binding.emailName.visibility = View.VISIBLE
        val emailEditLayoutParams =
            activity.binding.emailEdit.layoutParams as? ViewGroup.MarginLayoutParams
        // The 24 dp margin is converted to pixels for the current display, and the fractional part
        // is truncated by toInt.
        emailEditLayoutParams?.topMargin =
            DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 24f).toInt()
        // Assigning the params back to the view is what applies the new margin on the next layout.
        activity.binding.emailEdit.layoutParams = emailEditLayoutParams
    }
}
