/*
 * Clears the input of the given dialog; it looks up nameInput on every click.
 */
package app.dialog

import android.view.View

/**
 * 清空昵称输入框
 */
class DeleteClickListener(private val dialog: EditNameDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.nameInput.setText("")
    }
}
