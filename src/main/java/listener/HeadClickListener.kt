/*
 * Opens a bottom choice dialog for the user's head picture. The gallery option starts
 * SelectFileActivity for a single picture when media permission is granted, and otherwise asks for
 * the permissions that fit the platform version. The camera option first creates a media store
 * entry, stores its Uri on the activity and then opens the camera to write into it. Each click
 * builds a new dialog, and both options dismiss it before acting, so nothing from a previous open
 * is reused.
 */
package listener

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import app.util.FileUtils
import app.util.IntentUtils
import app.util.PermissionUtils
import com.minerex.frame.R
import com.minerex.frame.activity.SelectFileActivity
import com.minerex.frame.activity.more.AccountProfileActivity
import com.minerex.frame.databinding.DialogEditHeadBinding

/**
 * 修改头像：相册(请求码1，无权限先申请3)或拍照(请求码5)，结果在 AccountProfileActivity.onActivityResult 中裁剪
 */
class HeadClickListener(private val activity: AccountProfileActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = Dialog(activity, R.style.dialog)
        val binding = DialogEditHeadBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(binding.root)
        binding.llGallery.setOnClickListener {
            dialog.dismiss()
            // Without permission nothing is started; the user has to tap the option again after
            // granting it.
            if (PermissionUtils.hasMediaPermission(activity)) {
                val intent = Intent(activity, SelectFileActivity::class.java)
                intent.putExtra("single_select", true)
                // single_select and select_type are read by SelectFileActivity.
                intent.putExtra("select_type", 1)
                activity.startActivityForResult(intent, 1)
            } else {
                // From Android 13 (TIRAMISU) storage access is split into per-media permissions,
                // so images and video are requested there and the legacy storage pair before it.
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                ActivityCompat.requestPermissions(activity, permissions, 3)
            }
        }
        binding.llTakePhoto.setOnClickListener {
            dialog.dismiss()
            // The photo goes to a new media store entry, which request code 5 then crops.
            activity.cropUri = FileUtils.insertImageUri(activity)
            // The same cropUri is handed to the camera, which writes the picture into that entry.
            IntentUtils.openCamera(activity, activity.cropUri, 5)
        }
        dialog.show()
    }
}
