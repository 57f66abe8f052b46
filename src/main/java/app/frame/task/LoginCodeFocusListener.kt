/*
 * Styles LoginActivity's code field when its focus changes. On focus gain the code label and
 * underline take the focus colour, and on focus loss they return to the content colour.
 */
package app.frame.task

import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.minerex.frame.R
import com.minerex.frame.activity.LoginActivity
import common.Logger
import display.DisplayUtil
import app.util.AppContextHolder

class LoginCodeFocusListener(
    val activity: LoginActivity
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        Logger.log(Log.DEBUG, "setOnFocusChangeListener codeEdit hasFocus:$hasFocus", activity.tag)
        val binding = activity.binding
        binding.codeName.setTextColor(
            activity.getColor(
                if (hasFocus) R.color.text_has_focus_color else R.color.text_content_color
            )
        )
        binding.codeLine.setBackgroundColor(
            activity.getColor(
                if (hasFocus) R.color.text_has_focus_color else R.color.text_content_color
            )
        )
        // These steps run on both gain and loss of focus, so after the first change the hint stays
        // empty, the label stays visible and the field keeps a 24 dp top margin.
        binding.codeEdit.hint = ""
        binding.codeName.visibility = View.VISIBLE
        binding.codeEdit.apply {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = DisplayUtil.px(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 24f).toInt()
            setLayoutParams(params)
        }
    }
}
