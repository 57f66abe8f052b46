/*
 * Builds the list of files that the user assembles in a three-column grid. The grid's first item
 * is an "addPhoto" placeholder, so a list size above 1 means at least one real file and makes the
 * next button visible. Files arrive by four routes: the picker launcher registered in onViewReady,
 * camera capture (request 200), SelectFileActivity (request 300) and edited videos (request 400).
 * Each route adds to a copy of the adapter's current list and then submits that copy. Granted
 * permission results lead back to openCameraPhoto or openPickPhoto.
 */
package com.minerex.frame.activity

import android.util.Log
import android.util.TypedValue
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import display.DisplayUtil
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.frame.task.AddFilesLoadCoroutine
import app.frame.adapter.AddFileAdapter
import app.frame.task.ActionClickListener
import app.frame.task.AddFilesDeleteCallback
import app.frame.task.AddFilesItemClickFunction
import app.frame.task.ClickDispatcher
import app.frame.task.ClickDispatcher2
import app.frame.task.DismissReconnectListener
import common.CoroutineUtils
import common.Logger
import app.util.AppContextHolder
import app.util.FileUtils
import app.util.IntentUtils
import app.util.PermissionUtils
import com.minerex.frame.R
import com.minerex.frame.bean.FileInfoBean
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.databinding.ActivityAddFilesBinding
import dialog.TipDialog

class AddFilesActivity : BaseActivity<ActivityAddFilesBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Stays null unless the launch intent carries "frames_list" as an ArrayList, because the as?
     * cast below leaves it unchanged for any other type.
     */
    var framesList: ArrayList<FramesBean>? = null
    /**
     * openCameraPhoto writes this before the camera starts, and the request 200 result reads it,
     * so it must still hold the same Uri at that point.
     */
    var cameraPhotoUri: Uri? = null
    var adapter: AddFileAdapter? = null
    // Screen width minus 40dp of spacing, split into three columns
    val itemWidth = (AppContextHolder.context.resources.displayMetrics.widthPixels -
            DisplayUtil.applyDimension(
                AppContextHolder.context,
                TypedValue.COMPLEX_UNIT_DIP,
                40.0f
            ).toInt()) / 3
    var isUploading = false
    /**
     * Holds the originals that request 400 matches by id against the edited videos.
     */
    val selectedFiles = ArrayList<FileInfoBean>()

    override fun onViewReady() {
        Logger.log(Log.DEBUG, "initData:",  this.tag )
        (intent.getSerializableExtra("frames_list") as? ArrayList<FramesBean>)?.also {
            framesList = it
        }
        // registerForActivityResult must be called before the activity reaches STARTED, or the
        // Activity Result API throws IllegalStateException.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        // 监听导入照片返回
        ActivityResultCallback<ActivityResult> { result ->
            val activity = this@AddFilesActivity
            // Any result other than RESULT_OK, including a cancel, is dropped and the list stays
            // as it was.
            if (result.resultCode == Activity.RESULT_OK) {
                val selectedUrisFilepick = arrayListOf<Uri>()
                // clipData (multi-select) is checked before data (single pick). If both are
                // absent, an empty list still goes to AddFilesLoadCoroutine.
                if (result.data?.clipData != null) {
                    Logger.debug(activity.tag, "ActivityResult pick photo clipData")
                    val clipData = result.data?.clipData!!
                    for (i in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(i).uri
                        selectedUrisFilepick.add(uri)
                    }
                } else if (result.data?.data != null) {
                    Logger.debug(activity.tag, "ActivityResult pick photo data")
                    selectedUrisFilepick.add(result.data?.data!!)
                }

                CoroutineUtils.launch(activity) { AddFilesLoadCoroutine(this, activity, selectedUrisFilepick) }
            }
        })
    }

    override fun initViews() {
        Logger.log(Log.DEBUG, "initView",  this.tag )

        binding.back.setOnClickListener(ActionClickListener(this, 0))
        binding.next.setOnClickListener(ClickDispatcher(this, 0))
        binding.takePhoto.setOnClickListener(ClickDispatcher2(0, this))
        // Each cell gets itemWidth. For example, on a 1080px screen where 40dp comes to 120px,
        // (1080 - 120) / 3 = 320px per column, which matches the three-column grid set next.
        adapter = AddFileAdapter(this, itemWidth)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        // The list starts with one "addPhoto" placeholder that has empty strings and zero numbers.
        // The size checks in onActivityResult depend on this placeholder being there.
        adapter?.submitList(CoroutineUtils.toList(arrayOf(FileInfoBean("addPhoto", "", "", 0L, 0L, 0L, 0L))))

        adapter?.itemAction = AddFilesItemClickFunction(this)
        adapter?.selectionCallback = AddFilesDeleteCallback(this)
    }

    /**
     * Opens SelectFileActivity for multi-select with select_type 0. The chosen files return to
     * onActivityResult as request 300 under "select_file_list".
     */
    fun openPickPhoto() {
        Logger.info(this.tag, "openPickPhoto")
        val intent = Intent(this, SelectFileActivity::class.java)
        intent.putExtra("single_select", false)
        intent.putExtra("select_type", 0)
        startActivityForResult(intent, 300)
    }

    /**
     * Shows a failure dialog for the first name in the list and passes the rest, together with
     * onDone, to the dismiss listener. With an empty list it shows nothing and calls onDone at
     * once.
     */
    fun showUploadFailDialog(list: ArrayList<String>, onDone: () -> Unit) {
        Logger.info(this.tag, "showUploadFailDialog:" + list.size)
        if (list.isNotEmpty()) {
            if (list.isNotEmpty()) {
                // removeAt changes the caller's list, so the list handed to the dismiss listener
                // no longer holds this name.
                val firstFailName = list.removeAt(0)
                val tipDialog = TipDialog(this)
                tipDialog.show()
                val tvTitle = tipDialog.titleView
                tvTitle?.text = getString(R.string.upload_fail_title)
                val tvContent = tipDialog.contentView
                // The failed name is wrapped in bold, coloured font tags and substituted into
                // upload_fail_content, and Html.fromHtml then renders those tags.
                val htmlText = getString(
                    R.string.upload_fail_content,
                    DisplayUtil.concat("<font color='#1A1C1E'><b>", firstFailName, "</b></font>")
                )
                tvContent?.text = Html.fromHtml(htmlText)
                tipDialog.setOnDismissListener(DismissReconnectListener(this, list, onDone))
                return
            }
            throw NoSuchElementException("List is empty.")
        }
        onDone.invoke()
    }

    /**
     * Branches 300 and 400 fall through to the last line, which shows the next button once the
     * list holds more than the placeholder. Branch 200 does this itself inside its coroutine, and
     * any other request code returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        Logger.info(this.tag, DisplayUtil.format("onActivityResult requestCode:", requestCode, " ==resultCode:", resultCode))
        when (requestCode) {
            200 -> {
                // A cancelled capture changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Logger.info(this.tag, "onActivityResult camera photo:" + cameraPhotoUri)
                    // The Uri is first turned into a FileInfoBean, and the nested block appends it
                    // only when that succeeds. For example, [addPhoto] plus the photo gives size
                    // 2, so next becomes visible.
                    CoroutineUtils.launch(this) {
                        val fileInfo = FileUtils.getFileInfoFromUri(applicationContext, cameraPhotoUri)
                        if (fileInfo != null) {
                            CoroutineUtils.launchInScope(this) {
                                val fileList = ArrayList<FileInfoBean>()
                                adapter?.currentList?.let { it1 -> fileList.addAll(it1) }
                                fileList.add(fileInfo)
                                adapter?.submitList(fileList)
                                if (fileList.size > 1) {
                                    binding.next.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            Logger.log(Log.WARN, "fileInfo is null --uri:$cameraPhotoUri", tag)
                        }
                    }
                    return
                }
                return
            }

            300 -> {
                Logger.info(this.tag, "onActivityResult PICK_PHOTO_REQUEST")
                val serializableExtra = intent?.getSerializableExtra("select_file_list")
                // There is no resultCode check here. The branch stops only when the extra is
                // missing or is not an ArrayList, for example when intent is null.
                if (serializableExtra !is ArrayList<*>) {
                    return
                }
                val updatedList = ArrayList<FileInfoBean>()
                val existingItems = adapter?.currentList
                if (existingItems != null) {
                    updatedList.addAll(existingItems)
                }
                // The elements are taken as FileInfoBean without checking. For example, [addPhoto]
                // plus two picked files gives size 3, which falls through to show next.
                updatedList.addAll(serializableExtra as ArrayList<FileInfoBean>)
                adapter?.submitList(updatedList)
                if (updatedList.size <= 1) {
                    return
                }
            }

            400 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                Logger.info(this.tag, "onActivityResult EDIT_VIDEO_REQUEST")
                val serializableExtra = intent?.getSerializableExtra("VIDEO_LIST")
                if (serializableExtra !is ArrayList<*>) {
                    return
                }
                val videoList = serializableExtra as ArrayList<FileInfoBean>
                Logger.info(this.tag, "videoList:" + videoList)
                // Suppose selectedFiles holds ids a and b and videoList holds an edited b. The
                // loop then appends a and the edited b. An edited file whose id matches no
                // original is left out, and several edits that share one id are all added.
                val updatedList = ArrayList<FileInfoBean>()
                val existingItems = adapter?.currentList
                if (existingItems != null) {
                    updatedList.addAll(existingItems)
                }

                // Use the edited version of a file when one came back, otherwise the original
                for (originalFile in selectedFiles) {
                    var isEdited = false
                    for (editedFile in videoList) {
                        if (originalFile.id == editedFile.id) {
                            updatedList.add(editedFile)
                            isEdited = true
                        }
                    }
                    if (!isEdited) {
                        updatedList.add(originalFile)
                    }
                }

                adapter?.submitList(updatedList)
                if (updatedList.size <= 1) {
                    return
                }
            }

            else -> return
        }
        // This line is reached only from branches 300 and 400 when their list has more than one
        // item.
        binding.next.visibility = View.VISIBLE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.info(this.tag, DisplayUtil.concat("onRequestPermissionsResult:", requestCode))
        // When granted, 201 reopens the camera and 301 reopens the picker, and other granted codes
        // do nothing. Any denial sends the user to the app settings with the same request code.
        if (PermissionUtils.allGranted(this, permissions, grantResults)) {
            Logger.info(this.tag, "onRequestPermissionsResult Granted 有权限")
            when (requestCode) {
                201 -> openCameraPhoto()
                301 -> openPickPhoto()
            }
            return
        }
        Logger.info(this.tag, "onRequestPermissionsResult Denied 无权限")
        PermissionUtils.openAppSettings(this, requestCode)
    }

    fun openCameraPhoto() {
        Logger.info(this.tag, "openCameraPhoto")
        FileUtils.createMediaFile(this, System.currentTimeMillis().toString() + ".jpg")
        // The Uri from insertImageUri is the place the camera is told to write to, and it is kept
        // for the request 200 result.
        cameraPhotoUri = FileUtils.insertImageUri(this)
        IntentUtils.openCamera(this, cameraPhotoUri, 200)
    }

    /** The take-photo button's camera step: the photo comes back to this list as request 200. */
    fun startCamera() {
        Logger.info(this.tag, "startCamera")
        openCameraPhoto()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info(this.tag, "onDestroy")
    }

    override fun onRestart() {
        super.onRestart()
        Logger.info(this.tag, "onRestart")
    }
}
