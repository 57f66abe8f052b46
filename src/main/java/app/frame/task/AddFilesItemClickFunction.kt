/*
 * Handles taps on the add-files list, where only a tap at position 0 does anything: it sends the
 * user to the permission tip screen with is_check_media set to true, or opens the photo picker if
 * media permission is already granted.
 */
package app.frame.task

import androidx.viewbinding.ViewBinding
import com.minerex.frame.activity.AddFilesActivity
import com.minerex.frame.activity.PermissionTipActivity
import com.minerex.frame.bean.FileInfoBean
import common.Logger
import app.util.IntentUtils
import app.util.PermissionUtils

class AddFilesItemClickFunction(private val activity: AddFilesActivity) : (FileInfoBean, ViewBinding, Int) -> Unit {
    override fun invoke(item: FileInfoBean, bind: ViewBinding, pos: Int) {
        Logger.debug(activity.tag, "setOnItemClickListener item:$item ==pos:$pos")
        // Taps at any other position are only logged; item and bind are used for nothing but the
        // log line.
        if (pos == 0) {
            Logger.debug(activity.tag, "addPhoto")
            if (!PermissionUtils.hasMediaPermission(activity)) {
                IntentUtils.startActivityWithExtras(
                    activity, PermissionTipActivity::class.java,
                    hashMapOf("is_check_media" to true)
                )
            } else {
                activity.openPickPhoto()
            }
        }
    }
}
