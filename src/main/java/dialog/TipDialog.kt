/*
 * Builds a single-button tip dialog with title, content, icon and OK button views. The views are
 * found after onCreate inflates the layout and are null before that. Outside touches do not close
 * the dialog, and the OK button's clicks go to a MultiClickListener that is given the dialog. show
 * adds only a debug log to the normal display.
 */
package dialog

import android.util.Log
import common.Logger
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.minerex.frame.R
import app.frame.task.MultiClickListener

class TipDialog(context: Context) : Dialog(context, R.style.dialog) {
    var contentView: TextView? = null
    var titleView: TextView? = null
    var okButton: TextView? = null
    var iconView: ImageView? = null
    var onOkClick: ((View) -> Unit)? = null
    override fun show() {
        super.show()
        Logger.logAt(Log.DEBUG, "show", "TipDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip)

        setCanceledOnTouchOutside(false)
        titleView = findViewById(R.id.dialog_title)
        contentView = findViewById(R.id.dialog_content)
        okButton = findViewById(R.id.dialog_btn_ok)
        iconView = findViewById(R.id.dialog_icon)
        // The OK button dismisses the dialog, then calls onOkClick if it is set.
        okButton?.setOnClickListener(MultiClickListener(this, 10))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
