/*
 * A dialog in the shared dialog style that shows the scan help layout; its OK button is wired to a
 * ClickDispatcher2 built with code 14 and this dialog.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.frame.task.ClickDispatcher2
import com.minerex.frame.R

/**
 * 扫码帮助说明，点击按钮关闭
 */
class HelpDialog(context: Context) : Dialog(context, R.style.dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qrcode_question)
        findViewById<View>(R.id.btn_ok).setOnClickListener(ClickDispatcher2(14, this))
    }
}
