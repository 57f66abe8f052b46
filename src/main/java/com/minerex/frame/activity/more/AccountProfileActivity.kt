/*
 * Shows the user's avatar and name from KvStore, plus the login email or phone number. The screen
 * also handles account deletion and avatar changes. Click listeners built with this activity call
 * back into it. deleteAccount checks the network, then sends a signed request whose result goes to
 * DeleteAccountCallback. Changing the avatar runs as a chain of results: permission request 3, or
 * a return from settings (4), opens SelectFileActivity with code 1. The chosen image, or cropUri
 * under code 5, goes to CropActivity with code 2. The cropped file then replaces the stored icon
 * path and is uploaded.
 */
package com.minerex.frame.activity.more

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import api.ApiClient
import app.base.BaseActivity
import com.minerex.frame.MyApplication
import com.minerex.frame.R
import com.minerex.frame.activity.CropActivity
import com.minerex.frame.activity.SelectFileActivity
import com.minerex.frame.databinding.ActivityAccountProfileBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import common.Logger
import dialog.TipDialog
import dialog.TipProgressDialog
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import listener.ActionClickListener
import listener.DeleteAccountCallback
import listener.DeleteAccountClickListener
import listener.HeadClickListener
import listener.NameClickListener
import app.dialog.EditNameDialog
import dialog.CommonSureDialog
import app.security.RsaParamCodec
import app.upload.updateUserIcon
import common.CoroutineUtils
import app.util.FileUtils
import app.util.KvStore
import app.util.PermissionUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

class AccountProfileActivity:BaseActivity<ActivityAccountProfileBinding>() {
	/**
	 * If set, these dialogs are dismissed in onDestroy.
	 */
	var editNameDialog: EditNameDialog? = null
	var tipDialog: CommonSureDialog? = null
	/**
	 * Read only by the request code 5 branch, which passes it to CropActivity.
	 */
	var cropUri:Uri? = null
	private var confirmDialog: TipProgressDialog? = null
	private var isUploading = false

	override fun initViews() {
		Logger.d(tag, "initView")
		// Back and logout share one listener type, and the int argument tells them apart.
		binding.ivBack.setOnClickListener(ActionClickListener(this,0))
		binding.llName.setOnClickListener(NameClickListener(this,0))
		binding.rvHead.setOnClickListener(HeadClickListener(this,0))
		binding.deleteAccount.setOnClickListener(DeleteAccountClickListener(this,0))
		binding.logout.setOnClickListener(ActionClickListener(this,1))
		val userIcon = KvStore.getInstance().getString("user_icon")
		Logger.d(tag, "path:$userIcon")
		// Loads with the application context and crops the image to a circle. If loading fails,
		// default_head_1 is shown instead.
		Glide.with(MyApplication.appContext).load(userIcon).apply(RequestOptions.bitmapTransform(CircleCrop())).error(R.mipmap.default_head_1)
			.into(binding.ivHead)
		binding.tvName.text = KvStore.getInstance().getString("user_name")

		// A null or empty value becomes "". That matches neither pattern, so the login row is
		// hidden.
		val email = KvStore.getInstance().getString("email").let { if(it.isNullOrEmpty())"" else it }

		if (Pattern.matches("^[\\w.-]+@[\\w-]+(\\.[A-Za-z0-9-]+){1,2}$", email)) {
			binding.emailLayout.visibility = View.VISIBLE
			binding.email.text = email
			binding.emailTitle.text = getString(R.string.email_address_for_logging_in)
			binding.emailHint.text = getString(R.string.email_address_not_changed)
		} else if (Pattern.matches("^1[0-9]{10}$", email)) {
			binding.emailLayout.visibility = View.VISIBLE
			binding.email.text = "+86 $email"
			binding.emailTitle.text = getString(R.string.phone_number_for_logging_in)
			binding.emailHint.text = getString(R.string.phone_number_not_changed)
		} else {
			binding.emailLayout.visibility = View.GONE
		}
	}

	/**
	 * isLocalRemove is only passed through to DeleteAccountCallback.
	 */
	fun deleteAccount(isLocalRemove: Boolean) {
		val connectivityManager = applicationContext?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
		// A missing service, or no active network, counts as offline and shows the error dialog
		// instead of sending.
		val isNetworkAvailable = connectivityManager?.activeNetworkInfo?.isAvailable ?: false
		if (!isNetworkAvailable) {
			showNetworkErrorDialog()
			return
		}

		val map = HashMap<String, String>()
		map["userId"] = MyApplication.getUserId()
		map["token"] = KvStore.getInstance().getString("token") ?: ""
		// The sign is computed over the userId and token entries, so any field added after this
		// line is not covered by it.
		map["sign"] = RsaParamCodec.encodeNetParam(map)
		Logger.subscribe(ApiClient.service().deleteAccount(map), DeleteAccountCallback(this,isLocalRemove))
	}



	fun showNetworkErrorDialog() {
		// Text is set after show(). The views are reached with ?., so a null view leaves its text
		// unset.
		val tipDialog = TipDialog(this)
		tipDialog.show()
		tipDialog.titleView?.text = getString(R.string.network_unavailable)
		tipDialog.contentView?.text = getString(R.string.ensure_network_text)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when(requestCode){
			1->{
				if(resultCode == RESULT_OK){
					// Only the first Uri in the list is cropped, and the crop result comes back
					// under code 2.
					val list = data?.getSerializableExtra("uri_list") as? ArrayList<Uri>
					val uri = list?.getOrNull(0)
					Logger.d(tag, "uri:$uri")
					uri?.let { photoUri->
						CropActivity.launch(this,photoUri,2)
					}
				}
			}
			4->{
				// Code 4 is the return from the app settings screen. Its result code is ignored,
				// and the media permission is checked again instead.
				if ( PermissionUtils.hasMediaPermission(this)) {
					val intent = Intent(this, SelectFileActivity::class.java)
					intent.putExtra("single_select", true)
					intent.putExtra("select_type",1)
					startActivityForResult(intent, 1)
				}
			}
			2->{
				if (resultCode == RESULT_OK) {
					// This is the output Uri key used by the uCrop library.
					val resultUri = data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
					Logger.d(tag, "uri:$resultUri")
					resultUri?.let {
                        Glide.with(this).load(it)
                        .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.ivHead)
                        // Only a Uri with a path is stored. The old icon file is deleted before
                        // the new path is saved, and the upload then runs in a coroutine.
                        val userIcon = it.path
                        userIcon?.let {iconPath->
                            FileUtils.deleteFileByPath(KvStore.getInstance().getString("user_icon"))
                            KvStore.putString("user_icon", iconPath)
                            CoroutineUtils.launch(this) { updateUserIcon(applicationContext, null, iconPath, "") }
                        }
                    }
				}
			}
// This is the same crop step as code 1, but it crops cropUri.
5->{
				if(resultCode == RESULT_OK){
					cropUri?.let {photoUri->
						CropActivity.launch(this,photoUri,2)
					}
				}
			}
		}
	}


	override fun onRequestPermissionsResult(requestCode: Int,permissions: Array<out String>,grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when(requestCode){
			3->{
				// On denial, the settings screen opens with request code 4, and onActivityResult
				// checks again when it returns.
				if(PermissionUtils.allGranted(this,permissions,grantResults)){
					val intent = Intent(this, SelectFileActivity::class.java)
					intent.putExtra("single_select", true)
					intent.putExtra("select_type",1)
					startActivityForResult(intent, 1)
				}else{
					PermissionUtils.openAppSettings(this,4)
				}
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		Logger.d(tag, "onDestroy")
		editNameDialog?.dismiss()
		tipDialog?.dismiss()
		confirmDialog?.dismiss()
	}


}
