/*
 * Edits the user's nickname in a dialog that is created once and cached on the activity. Each open
 * fills the field with the stored name and sets fresh button listeners. Confirming trims the
 * input, stores the name locally, updates the app field and the label, and then sends it to the
 * server together with the stored head id.
 */
package listener

import android.view.View
import app.dialog.EditNameDialog
import app.net.request.RequestUtil
import app.util.KvStore
import com.minerex.frame.MyApplication
import com.minerex.frame.activity.more.AccountProfileActivity

/**
 * 修改昵称：弹出编辑框，确定后保存到本地并同步到服务器
 */
class NameClickListener(private val activity: AccountProfileActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Later clicks reuse the cached dialog, so text typed and then cancelled is replaced by
        // the stored name on the next open.
        val dialog = activity.editNameDialog ?: EditNameDialog(activity).also { activity.editNameDialog = it }
        dialog.nameInput.setText(KvStore.getInstance().getString("user_name", ""))
        // The listeners are set again on every open, which replaces the ones from the last open.
        dialog.cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.confirmButton.setOnClickListener {
            // Surrounding spaces are trimmed, so a name made only of spaces counts as empty.
            val name = dialog.nameInput.text.toString().trim()
            // An empty name is not saved; the dialog stays open.
            if (name.isEmpty()) return@setOnClickListener
            dialog.dismiss()
            // Local storage, the application field and the label are all updated before the
            // request, so the screen shows the new name whatever the server answers.
            KvStore.putString("user_name", name)
            MyApplication.userName = name
            activity.binding.tvName.text = name
            // The head stays as it is: its id is sent along with the new name.
            RequestUtil.updateUserInfo(name, KvStore.getInstance().getString("head_id", ""), null, true)
        }
        dialog.show()
    }
}
