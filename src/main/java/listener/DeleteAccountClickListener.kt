/*
 * A click listener that opens a confirmation dialog whose title and confirm button are set to the
 * delete-account texts. Confirming dismisses the dialog and calls deleteAccount(true), and
 * cancelling only dismisses it.
 */
package listener

import android.view.View
import com.minerex.frame.R
import com.minerex.frame.activity.more.AccountProfileActivity
import dialog.CommonSureDialog

/**
 * 注销账号：确认后调用 deleteAccount
 */
class DeleteAccountClickListener(private val activity: AccountProfileActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = CommonSureDialog(activity)
        // Kept on the activity so it can reach the open dialog.
        activity.tipDialog = dialog
        dialog.show()
        // The texts are set after show(), and the safe calls skip them when the views are null.
        dialog.titleView?.text = activity.getString(R.string.delete_account)
        dialog.sureButton?.text = activity.getString(R.string.delete)
        dialog.onSureListener = {
            dialog.dismiss()
            activity.deleteAccount(true)
        }
        dialog.onCancelListener = { dialog.dismiss() }
    }
}
