/*
 * Routes clicks from many screens, dialogs and fragments through one listener class. Each instance
 * holds a target and an action number, and onClick picks the branch for that number, casts the
 * target to the type that branch expects and calls into it. Branches 0, 2, 8, 9 and 15 share one
 * global timestamp in ClickThrottle, so a tap in any of them blocks taps in all of them for the
 * next 500 ms. The branches start other screens, request permissions, toggle selection icons, hide
 * the keyboard or dismiss a dialog.
 */
package app.frame.task

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import click.ClickThrottle
import common.CoroutineUtils
import common.Logger
import com.minerex.frame.R
import com.minerex.frame.bean.FileInfoBean
import com.minerex.frame.activity.AddFilesActivity
import com.minerex.frame.activity.BindDeviceActivity
import com.minerex.frame.activity.CameraActivity
import com.minerex.frame.activity.CropActivity
import com.minerex.frame.activity.EditVideoActivity
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.activity.PermissionTipActivity
import com.minerex.frame.activity.QRCodeScanActivity
import com.minerex.frame.activity.SelectFileActivity
import com.minerex.frame.activity.SelectFramesActivity
import com.minerex.frame.activity.UploadHistoryActivity
import com.minerex.frame.activity.WebViewActivity
import com.minerex.frame.activity.WelcomeActivity
import app.activities.FramesFragment
import app.activities.MoreFragment
import app.util.IntentUtils
import dialog.AddMemberDialog
import dialog.CommonSureDialog
import dialog.HelpDialog
import androidx.core.app.ActivityCompat

/**
 * Activities, dialogs and fragments all implement View.OnCreateContextMenuListener, which is why
 * target can hold any of them. The caller must pair action with the matching target type, because
 * each branch casts with as and throws ClassCastException on a mismatch.
 */
class ClickDispatcher(
    val target: View.OnCreateContextMenuListener,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Numbers 0 to 15 have their own branches, and any other value falls through to the
        // MoreFragment branch at the end.
        when (action) {
            // 0 AddFilesActivity.next
            0 -> (target as AddFilesActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener next")
                    // 如果点击时间间隔低于 500 毫秒则不重复响应
                    val currentTimeMillis = System.currentTimeMillis()
                    // The elapsed time is measured against the last accepted tap from any
                    // throttled branch. For example, with lastClickTime at 1000 and now at 1300,
                    // elapsed is 300, which lies in 1..499, so the tap is dropped.
                    val elapsed = currentTimeMillis - ClickThrottle.lastClickTime
                    // also is inline, so this return leaves onClick itself and skips the rest of
                    // the branch.
                    if (elapsed in 1L until 500L) return
                    // The stamp is updated only on accepted taps, so dropped taps do not extend
                    // the window. Taps at 1000, 1300 and 1600 accept the first and third, because
                    // 1600 minus 1000 is 600.
                    ClickThrottle.lastClickTime = currentTimeMillis
                    activity.adapter?.let {
                        // The adapter's current list is copied into a new list so that removing an
                        // element does not touch the adapter. The first entry is then dropped, so
                        // only the entries after it are uploaded.
                        val listFile = ArrayList<Any?>().also { files ->
                            files.addAll(it.currentList)
                            files.removeAt(0)
                        }
                        Logger.log(
                            activity.tag,
                            "uploadFile:${activity.isUploading}",
                        )
                        // The flag is set before the coroutine starts, so while it stays true a
                        // second tap logs the state and starts no further upload.
                        if (!activity.isUploading) {
                            activity.isUploading = true
                            CoroutineUtils.launch(
                                activity,
                            ) {
                                // The copied list is passed through an unchecked cast to
                                // List<FileInfoBean> on its way into uploadFile.
                                activity.uploadFile(
                                    listFile as List<FileInfoBean>,
                                )
                            }
                        }
                    }
                }
            // 1 BindDeviceActivity.btnScanCode
            1 -> (target as BindDeviceActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener btnScanCode")
                    // Opens the scan screen with null passed for extras.
                    IntentUtils.startActivityWithExtras(
                        activity,
                        QRCodeScanActivity::class.java,
                        null,
                    )
                }
            // 2 CameraActivity.takeVideo
            2 -> (target as CameraActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener takeVideo")
                    val currentTimeMillis = System.currentTimeMillis()
                    val elapsed = currentTimeMillis - ClickThrottle.lastClickTime
                    // This uses the same shared throttle as action 0, so a recently accepted tap
                    // in another throttled branch also drops this one.
                    if (elapsed in 1L until 500L) return
                    ClickThrottle.lastClickTime = currentTimeMillis
                    activity.toggleVideoRecording()
                }
            // 3 CropActivity.back
            3 -> (target as CropActivity)
                .also { activity ->
                    activity.onBackPressed()
                }
            // 4 EditVideoActivity.back
            4 -> (target as EditVideoActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener back")
                    // Unlike actions 3 and 5, which go straight to onBackPressed, back here first
                    // asks for confirmation through the exit dialog.
                    activity.showExitDialog()
                }
            // 5 FileDetailsActivity.back
            5 -> (target as FileDetailsActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener back")
                    activity.onBackPressed()
                }
            // 6 PermissionTipActivity.back
            6 -> (target as PermissionTipActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener back")
                    // isMediaCheck chooses between requesting media-read permissions (request code
                    // 301) and the camera permission (request code 201). The result comes back to
                    // the activity's permission-result callback under the matching code.
                    if (activity.isMediaCheck) {
                        // From API 33 (TIRAMISU) onward, the granular image and video read
                        // permissions are requested. Older versions request the external storage
                        // read and write pair instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(
                                    "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO",
                                ),
                                301,
                            )
                        } else {
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                ),
                                301,
                            )
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                "android.permission.CAMERA",
                            ),
                            201,
                        )
                    }
                }
            // 7 QRCodeScanActivity.mQuestionIv
            7 -> (target as QRCodeScanActivity)
                .also { activity ->
                    Logger.log("QRCodeScanActivity", "mQuestionIv OnClick")
                    // The help dialog is created on the first tap only and kept on the activity,
                    // so later taps show the same instance again.
                    if (activity.helpDialog == null) {
                        activity.helpDialog = HelpDialog(activity)
                    }
                    activity.helpDialog?.show()
                }
            // 8 SelectFileActivity.next
            8 -> (target as SelectFileActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener next")
                    // 如果点击时间间隔低于 500 毫秒则不重复响应
                    val currentTimeMillis = System.currentTimeMillis()
                    val elapsed = currentTimeMillis - ClickThrottle.lastClickTime
                    if (elapsed in 1L until 500L) return
                    ClickThrottle.lastClickTime = currentTimeMillis
                    // After passing the shared throttle, the branch hands off to selectResult on
                    // the activity.
                    activity.selectResult()
                }
            // 9 SelectFramesActivity.selectAll
            9 -> (target as SelectFramesActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener selectAll")
                    val currentTimeMillis = System.currentTimeMillis()
                    val elapsed = currentTimeMillis - ClickThrottle.lastClickTime
                    if (elapsed in 1L until 500L) return
                    ClickThrottle.lastClickTime = currentTimeMillis
                    // This branch acts as a toggle. When every item is already selected the
                    // selection is cleared, and otherwise all items are selected. With 3 items and
                    // 3 selected it clears, and with 2 of 3 selected it selects all 3.
                    val frameAdapter = activity.frameAdapter
                    // 当集合中的数量与存储中的一样数量时,点击后会全部清空
                    if (
                        frameAdapter != null &&
                        frameAdapter.frameList.size == frameAdapter.items.size
                    ) {
                        activity.frameAdapter?.let {
                            // Besides emptying the selection, every tracked check view is reset to
                            // the unchecked icon so the rows match the now empty list.
                            it.frameList.clear()
                            it.checkViews.forEach { view ->
                                view.setImageResource(R.drawable.icon_check_box_selector)
                            }
                        }
                        activity
                            .binding
                            .selectAll
                            .setImageResource(R.drawable.icon_unselect_all_selector)
                    }
                    // 默认选择全部
                    else {
                        activity.frameAdapter?.let {
                            // Clearing before addAll keeps already selected items from being added
                            // twice. Without it, 2 selected of 3 would leave the list with 5
                            // entries.
                            it.frameList.clear()
                            it.frameList.addAll(it.items)
                            it.checkViews.forEach { view ->
                                view.setImageResource(R.drawable.icon_check_box_select_selector)
                            }
                        }
                        activity
                            .binding
                            .selectAll
                            .setImageResource(R.drawable.icon_select_all_selector)
                    }
                }
            // 10 UploadHistoryActivity.finishedLayout
            10 -> (target as UploadHistoryActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener finishedLayout")
                    activity.selectTab(1)
                }
            // 11 WebViewActivity.back
            11 -> (target as WebViewActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener back")
                    // This calls finish directly, closing the screen without the onBackPressed
                    // route used by actions 3 and 5.
                    activity.finish()
                }
            // 12 WelcomeActivity.userNameEditHint
            12 -> (target as WelcomeActivity)
                .also { activity ->
                    Logger.log(activity.tag, "setOnClickListener userNameEditHint")
                    // Acts only while keyboardShown is set. Resetting it makes later taps do
                    // nothing until it is set again.
                    if (activity.keyboardShown) {
                        activity.keyboardShown = false
                        val editText = activity.binding.userNameEdit
                        // The input method service is fetched from the application context. If it
                        // is not an InputMethodManager, the safe cast yields null and the keyboard
                        // is left as is.
                        val service = activity
                            .applicationContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE)
                        (service as? InputMethodManager)?.hideSoftInputFromWindow(
                            editText.windowToken,
                            0,
                        )
                    }
                }
            // 13 AddMemberDialog: dismiss
            13 -> (target as AddMemberDialog)
                .also { dialog ->
                    dialog.dismiss()
                }
            // 14 CommonSureDialog: dismiss and notify the listener
            14 -> (target as CommonSureDialog)
                .also { dialog ->
                    dialog.dismiss()
                    // The dialog is dismissed before the listener runs, and the listener receives
                    // the clicked view. When no listener is set, the call is skipped.
                    dialog
                        .onSureListener
                        ?.invoke(view)
                }
            // 15 FramesFragment.uploadHistory
            15 -> (target as FramesFragment)
                .also { fragment ->
                    Logger.log(fragment.logTag, "setOnClickListener uploadHistory")
                    val currentTimeMillis = System.currentTimeMillis()
                    val elapsed = currentTimeMillis - ClickThrottle.lastClickTime
                    if (elapsed in 1L until 500L) return
                    ClickThrottle.lastClickTime = currentTimeMillis
                    // The fragment's host activity is passed as the context used to open the
                    // upload history screen.
                    IntentUtils.startActivityWithExtras(
                        fragment.activity,
                        UploadHistoryActivity::class.java,
                        null,
                    )
                }
            // MoreFragment: opens the product page
            else -> (target as MoreFragment)
                .also { fragment ->
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://shop.example/products/digital-photo-frame"),
                    )
                    // An ACTION_VIEW intent for a fixed web address is handed to the system, which
                    // opens whichever app handles that link.
                    fragment.startActivity(intent)
                }
        }
    }
}
