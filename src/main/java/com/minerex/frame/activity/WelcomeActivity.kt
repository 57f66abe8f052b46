/*
 * Runs the first-use profile setup: it picks a random default avatar, proposes a timestamp-based
 * user name, and lets the user edit the name and replace the avatar by photo or gallery plus crop.
 * initViews starts MyService, shrinks the avatar area on short screens, fills in the name, and
 * wires click, focus and keyboard listeners to helper classes that receive this activity and read
 * or change its public fields. onActivityResult chains picking into CropActivity, then loads the
 * cropped result into the avatar and keeps its path in avatarPath.
 */
package com.minerex.frame.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import app.frame.task.ClickDispatcher
import app.frame.task.ClickDispatcher2
import app.frame.task.WelcomeClickListener
import app.frame.task.WelcomeClickListener2
import app.frame.task.WelcomeFocusListener
import app.frame.task.WelcomeKeyboardListener
import app.base.BaseActivity
import app.util.AppContextHolder
import app.util.StatusBarCompat
import kotlin.random.Random
import app.dialog.PhotoPickDialog
import com.minerex.frame.R
import com.minerex.frame.databinding.ActivityWelcomeBinding
import com.minerex.frame.service.MyService
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import common.Logger
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {

    var dialog: PhotoPickDialog? = null
    /**
     * Resource id of the chosen default avatar; it is also the placeholder while a cropped image
     * loads.
     */
    var headResId = R.mipmap.default_head_1
    var userName: String = ""
    var keyboardShown = false
    var avatarPath: String? = null
    /**
     * Read when request 100 returns OK; if it is still null, no crop starts.
     */
    var pendingPhotoUri: Uri? = null
    var oldScrollY: Int = 0

    override fun initViews() {
        Logger.log(Log.DEBUG, "initView", TAG)
        val defaultFlag = MyService.defaultFlag
        startService(Intent(this, MyService::class.java))
        val context = AppContextHolder.context
        val metrics: DisplayMetrics = context.resources.displayMetrics
        //获取状态栏高度
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(context)
        // Usable height in dp, for example 2000px minus an 80px status bar at density 3 gives 640.
        val heightToDp = ((metrics.heightPixels - statusBarHeight) / metrics.density).toInt()
        Logger.log(Log.DEBUG, "initView heightToDp:$heightToDp", TAG)
        // Below 710dp the avatar area shrinks by the shortfall in both width and height, capped at
        // 100dp: 640 shrinks it by 70dp and 500 by 100dp.
        if (heightToDp < 710) {
            val diff = 710 - heightToDp
            val padding = if (diff > 100) 100 else diff
            binding.headLayout.layoutParams.apply {
                height = height - AppContextHolder.dpToPx(padding.toFloat())
                width = width - AppContextHolder.dpToPx(padding.toFloat())
            }
        }
        // The default name is User plus a 14-digit local timestamp, 18 characters in all; if
        // formatting throws, it is just User.
        userName = "User" + try {
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        binding.userNameEdit.setText(userName)
        // The hint shows the current length, starting from the length of the default name.
        binding.userNameEditHint.setText(getString(R.string.user_name_edit_hint_text, userName.length))
        // A random index in 0 until size picks one of the six default avatars.
        headResId = DEFAULT_HEAD_IMAGES[Random.nextInt(DEFAULT_HEAD_IMAGES.size)]
        binding.ivHead.setImageResource(headResId!!)
        binding.ivHead.setOnClickListener(WelcomeClickListener(this, 0))
        binding.contentLayout.setOnClickListener(WelcomeClickListener2(this, 0))
        binding.userNameEditHint.setOnClickListener(ClickDispatcher(this, 12))
        binding.bottomLayout.setOnClickListener(ClickDispatcher2(11, this))
        binding.userNameClear.setOnClickListener(WelcomeClickListener(this, 1))
        binding.btnNext.setOnClickListener(WelcomeClickListener2(this, 1))
        binding.userNameEdit.onFocusChangeListener = WelcomeFocusListener(this)
        binding.userNameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.log(Log.DEBUG, "afterTextChanged:$s", TAG)
                binding.userNameEditHint.text = getString(R.string.user_name_edit_hint_text, s?.length ?: 0)
                // From 26 characters up, the label, underline and counter turn to the warning
                // colour; below that the focused colours return.
                if ((s?.length ?: 0) >= 26) {
                    binding.userName.setTextColor(getColor(R.color.color_warning))
                    binding.userNameLine.setBackgroundColor(getColor(R.color.color_warning))
                    binding.userNameEditHint.setTextColor(getColor(R.color.color_warning))
                } else {
                    binding.userName.setTextColor(getColor(R.color.text_has_focus_color))
                    binding.userNameLine.setBackgroundColor(getColor(R.color.text_has_focus_color))
                    binding.userNameEditHint.setTextColor(getColor(R.color.text_content_color))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log(Log.DEBUG, "beforeTextChanged:", TAG)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log(Log.DEBUG, "onTextChanged:", TAG)
            }
        })
        // Every global layout pass of the root view goes to WelcomeKeyboardListener along with
        // this activity.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(WelcomeKeyboardListener(this))
    }

    override fun onViewReady() {
        Logger.log(Log.DEBUG, "initData", TAG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log(Log.DEBUG, "onActivityResult requestCode:$requestCode resultCode:$resultCode", TAG)
        // Request 100 reads no result data; cropping starts from pendingPhotoUri.
        if (requestCode == 100) {
            if(resultCode == Activity.RESULT_OK){
                pendingPhotoUri?.let {
                    CropActivity.launch(this,it, 300)
                }
            }
        } else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // Request 200 returns a serialized uri_list; only the first entry is cropped, and
                // a missing or empty list does nothing.
                val uris = data?.getSerializableExtra("uri_list") as? ArrayList<*>
                val uri = uris?.firstOrNull() as Uri?
                Logger.log(Log.DEBUG, "==uri:$uri", TAG)
                if (uri != null) {
                    CropActivity.launch(this, uri, 300)
                }
            }
        } else if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                // Request 300 is the crop result launched above, and the output Uri is read under
                // the ucrop OutputUri extra key.
                var resultUri: Uri? = data?.getParcelableExtra("com.yalantis.ucrop.OutputUri")
                Logger.log(Log.DEBUG, "outputUri:$resultUri", TAG)
                val requestManager = Glide.with(this)
                val urlBitmapRequest: RequestBuilder<Drawable> = requestManager.load(resultUri)
                // Glide circle-crops the image into the avatar and shows the default avatar until
                // it loads.
                urlBitmapRequest.apply(RequestOptions.bitmapTransform(CircleCrop())).placeholder(headResId).into(binding.ivHead)
                //本地图片
                avatarPath = resultUri?.path
            }
        }
    }

    override fun onBackPressed() {
        Logger.log(Log.DEBUG, "onBackPressed", TAG)
        // Back just finishes this screen, with no further navigation.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(Log.DEBUG, "onDestroy", TAG)
        // Dismisses the photo pick dialog if one was shown, so it does not outlive the activity.
        dialog?.dismiss()
    }

    companion object {
        val DEFAULT_HEAD_IMAGES = intArrayOf(
            R.mipmap.default_head_1, R.mipmap.default_head_2,
            R.mipmap.default_head_3, R.mipmap.default_head_4,
            R.mipmap.default_head_5, R.mipmap.default_head_6
        )
    }
}
