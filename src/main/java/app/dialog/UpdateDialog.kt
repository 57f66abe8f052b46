/*
 * Inflates the update layout when the dialog is built, so any field can be set before show().
 * @JvmField lets Java callers read the views directly, without getters. setActionsVisible uses
 * GONE rather than INVISIBLE, so a hidden button also gives up its space in the row.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.minerex.frame.R
import com.minerex.frame.databinding.DialogUpdateBinding

/**
 * Version dialog: title, message, the update icon and two buttons (cancel and the action).
 * Views are bound when the dialog is built, so texts can be set before show().
 */
class UpdateDialog(context: Context) : Dialog(context, R.style.dialog) {
    private val binding = DialogUpdateBinding.inflate(LayoutInflater.from(context))
    @JvmField val titleView: TextView = binding.tvTitle
    @JvmField val messageView: TextView = binding.tvMessage
    @JvmField val progressView: ImageView = binding.ivUpdate
    @JvmField val actionText: TextView = binding.tvOk
    @JvmField val actionButton: LinearLayout = binding.llOk
    @JvmField val cancelButton: LinearLayout = binding.llCancel

    init {
        setContentView(binding.root)
    }

    /**
     * Shows or hides the cancel button and the action button.
     */
    fun setActionsVisible(showCancel: Boolean, showAction: Boolean) {
        // For example, setActionsVisible(false, true) leaves only the action button laid out.
        cancelButton.visibility = if (showCancel) View.VISIBLE else View.GONE
        actionButton.visibility = if (showAction) View.VISIBLE else View.GONE
    }
}
