/*
 * Wraps a no-argument function as a dialog dismiss listener and runs it each time the dialog is
 * dismissed.
 */
package app.frame.task

import android.content.DialogInterface

/**
 * 弹窗关闭后执行传入的功能
 */
class DismissFuncListener(func: () -> Unit): DialogInterface.OnDismissListener  {
    private val func: () -> Unit = func

    override fun onDismiss(dialog: DialogInterface?) {
        func.invoke()
    }
}
