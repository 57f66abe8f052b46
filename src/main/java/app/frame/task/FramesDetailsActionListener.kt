/*
 * Handles two buttons of the frames details screen, chosen by action: 0 opens the add-member
 * dialog with the current device ID as its QR code, and any other value leaves edit mode.
 */
package app.frame.task

import android.view.View
import click.ClickThrottle
import common.Logger
import com.minerex.frame.activity.FramesDetailsActivity
import dialog.AddMemberDialog

class FramesDetailsActionListener(private val activity: FramesDetailsActivity,private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0 -> {
                Logger.info(
                    activity.TAG,
                    "setOnClickListener addMember"
                )

                // Both branches log before the throttle check, so rapid taps that are ignored
                // still show up in the log.
                if (ClickThrottle.isClickTooFrequent()) return
                // The dialog is built on the first tap and kept on the activity for reuse;
                // setQrcode runs after show and gets null when no frame bean is loaded.
                if (activity.addMemberDialog == null) {
                    activity.addMemberDialog = AddMemberDialog(activity)
                }
                activity.addMemberDialog?.show()
                // 设置二维码值 - 使用当前设备的ID
                activity.addMemberDialog?.setQrcode(activity.frameBean?.deviceId)
            }
            else -> {
                Logger.info(
                    activity.TAG,
                    "setOnClickListener close"
                )

                if (ClickThrottle.isClickTooFrequent()) return
                activity.enterEditMode(false)
            }
        }
    }
}
