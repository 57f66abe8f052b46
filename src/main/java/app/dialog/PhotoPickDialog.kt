/*
 * Inflates the head-photo layout in init and keeps only the camera and gallery rows. The binding
 * is a local variable, so these two views are all that stays reachable after construction.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.minerex.frame.R
import com.minerex.frame.databinding.DialogEditHeadBinding

/**
 * 选择头像来源：拍照或相册。按钮的点击由调用方设置。
 */
class PhotoPickDialog(context: Context) : Dialog(context, R.style.dialog) {
    val cameraButton: LinearLayout
    val albumButton: LinearLayout

    init {
        val binding = DialogEditHeadBinding.inflate(LayoutInflater.from(context))
        cameraButton = binding.llTakePhoto
        albumButton = binding.llGallery
        setContentView(binding.root)
    }
}
