/*
 * Builds a two-button confirmation dialog whose title, text and buttons are exposed as fields
 * after onCreate inflates the layout. Touching outside the dialog does not close it. Click
 * handling for the two buttons is delegated to ActionClickListener and ClickDispatcher, each given
 * the dialog itself. onSureListener and onCancelListener are callbacks that callers assign before
 * the user taps.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.minerex.frame.R
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher

class CommonSureDialog constructor(context: Context) : Dialog(context, R.style.dialog) {
    var titleView: TextView? = null
    var contentView: TextView? = null
    var sureButton: TextView? = null
    var rightButton: TextView? = null
    var onSureListener: ((View) -> Unit)? = null
    var onCancelListener: ((View) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_sure)
        setCanceledOnTouchOutside(false)
        titleView = findViewById(R.id.dialog_title)
        contentView = findViewById(R.id.dialog_content)
        sureButton = findViewById(R.id.dialog_btn_sure)
        rightButton = findViewById(R.id.dialog_btn_right)
        // Each button dismisses the dialog, then calls its listener if one is set.
        rightButton?.setOnClickListener(ActionClickListener(this, 11))
        sureButton?.setOnClickListener(ClickDispatcher(this, 14))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
