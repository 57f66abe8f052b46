/*
 * After each edit, writes the character count into the dialog's hint. From 26 characters on, the
 * name label, divider and hint turn the warning color; below that, the label and divider use the
 * focus color and the hint the content color.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import com.minerex.frame.R

/**
 * 昵称输入监听：提示当前字数，达到 26 个字时标红。
 */
class NameTextWatcher(private val dialog: EditNameDialog) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0.
        val length = s?.length ?: 0
        dialog.hintText.text = dialog.context.getString(R.string.user_name_edit_hint_text, length)
        val color = dialog.context.getColor(if (length >= 26) R.color.color_warning else R.color.text_has_focus_color)
        dialog.userNameText.setTextColor(color)
        dialog.divider.setBackgroundColor(color)
        dialog.hintText.setTextColor(dialog.context.getColor(if (length >= 26) R.color.color_warning else R.color.text_content_color))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
