/*
 * Shows a device's files in a swipeable pager with the sender's avatar, name and date above each
 * page, plus copy, download and delete buttons. Each page selection decides whether to ask the
 * device for the picture, based on network availability, the wifi_only_status setting and whether
 * the device reports itself online. While a request runs, EventBus progress events for the
 * matching fileId drive the loader, and sync-fail events raise a popup linking to upload history.
 * Download saves the current file to the gallery once media permissions are granted under request
 * code 301. onDestroy unregisters the page callback, cancels the list query and passes any pending
 * requestId to notifyDeviceOnline.
 */
package com.minerex.frame.activity

import app.frame.adapter.FileDetailAdapter
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.minerex.frame.R
import com.minerex.frame.bean.DownProgressBean
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.HeadFileBean
import com.minerex.frame.bean.SyncPictureBean
import com.minerex.frame.databinding.ActivityFileDetailsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import common.CoroutineUtils
import common.Logger
import kotlinx.coroutines.Job
import app.media.MediaSaver
import app.media.launchMain
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import device.protocol.ObtainPictureRequest
import app.net.request.RequestUtil
import app.util.AppContextHolder
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher2
import app.frame.task.ObtainPictureLauncher
import app.frame.task.FileDeviceStatusCallback
import app.frame.task.MultiClickListener
import app.frame.task.OpenSettingsAction
import app.frame.task.ToggleToolbarAction
import app.frame.task.queryFileList
import util.showIconPopup
import app.util.KvStore
import app.util.PermissionUtils
import app.util.SnackBarUtils
import app.util.StatusBarCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileDetailsActivity : BaseActivity<ActivityFileDetailsBinding>() {

    /**
     * bindUserInfo reads this list, and the first entry whose fileMobileId matches the current
     * file supplies the avatar path.
     */
    var headFiles: List<HeadFileBean>? = null;
    /**
     * Indexed by pager position. An index outside the list leaves currentFile null rather than
     * throwing.
     */
    var files: List<FileBean>? = null
    var currentFile: FileBean? = null
    var currentPosition = 0

    private var deviceId: String? = null
    /**
     * Starts as the file_id extra and is replaced on each page selection that sends a request.
     * updateProgressEvent compares incoming progress against it, so only the file last requested
     * moves the loader.
     */
    var fileId: String? = null
    var fromMessage = false
    var pagerAdapter: FileDetailAdapter? = null
    /**
     * Lazy, so the same callback instance registered in initViews is the one unregistered in
     * onDestroy.
     */
    private val pageListenerLazy by lazy {
        PageChangeListener()
    }
    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Logger.info("onPageSelected:$position", tag)
            currentPosition = position
            // With files null, or a position past its end, currentFile becomes null. null != 2
            // still enters the branch below, but the let body is skipped, so the loader and
            // no-network layout keep their previous state.
            currentFile = files?.getOrNull(position)
            bindUserInfo(this@FileDetailsActivity)
            // Files whose fileAttr is 2 send no request and instead clear both the no-network
            // layout and the loader.
            if (currentFile?.fileAttr != 2) {
                currentFile?.let {
                    fileId = it.fileId
                    // The request uses the file's own deviceId and fileId, while the online check
                    // below uses the activity's deviceId.
                    val request = ObtainPictureRequest(it.deviceId, 2, it.fileId)
                    val cm = AppContextHolder.context.applicationContext
                        ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val connection = cm?.activeNetworkInfo
                    // A missing or unavailable active network shows only the no-network layout,
                    // with no popup and no request.
                    if (connection != null && connection.isAvailable) {
                        // With the wifi_only_status setting on and a non-WiFi active network, no
                        // request is sent. The no-network layout shows at once and the popup
                        // follows after 500 ms if the screen is still there. A null active network
                        // makes the comparison false, so the request path is taken.
                        if (KvStore.getInstance().getBoolean("wifi_only_status", false)
                            && (AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                                .activeNetworkInfo?.let { net -> net.type != ConnectivityManager.TYPE_WIFI } == true
                        ) {
                            binding.root.postDelayed({ if (!isDestroyed) showIconPopup(binding.root, getString(R.string.your_wifi_only_tip), iconRight = R.drawable.icon_close_right, action = OpenSettingsAction(this@FileDetailsActivity)) }, 500L)
                            showNoNetworkLayout(true)
                        } else {
                            showLoading(true)
                            // This id comes from the device_id extra. A null or empty value is
                            // treated as offline, so ObtainPictureLauncher gets false at once
                            // without a status query.
                            val id = deviceId
                            // An online device gets the picture request, and the loader stays to
                            // show the download's progress until the refreshed list hides it; an
                            // offline one hides it and ends as a failed sync.
                            val onResult: (Boolean) -> Unit = { online ->
                                if (!online) {
                                    showLoading(false)
                                }
                                ObtainPictureLauncher(this@FileDetailsActivity, request).invoke(online)
                            }
                            Logger.error(tag, "getNetWorkById:$id")
                            if (id.isNullOrEmpty()) {
                                onResult(false)
                            } else {
                                // A millisecond timestamp that tags the status query. Each page
                                // selection overwrites it, and onDestroy hands the last one to
                                // notifyDeviceOnline.
                                requestId = System.currentTimeMillis().toString()
                                RequestUtil.requestDevicesById(requestId, id, FileDeviceStatusCallback(this@FileDetailsActivity, id, onResult))
                            }
                        }
                    } else {
                        showNoNetworkLayout(true)
                    }
                }
            } else {
                showNoNetworkLayout(false)
                showLoading(false)
            }
        }
    }
    private var fileListJob: Job? = null
    override fun initViews() {
        Logger.info("initView", tag)
        // These intent extras must be read before onViewReady, which needs deviceId to start the
        // file list query.
        deviceId = intent.getStringExtra("device_id")
        fileId = intent.getStringExtra("file_id")
        fromMessage = intent.getBooleanExtra("from_msg", false)
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(this)
        // The top spacer takes the status bar height only when a positive height is reported;
        // otherwise the layout's own height stays.
        if (statusBarHeight > 0) {
            binding.toolBarTop.layoutParams.height = statusBarHeight
        }

        pagerAdapter = FileDetailAdapter(this)
        // ViewPager2's default limit, so neighbouring pages are not kept built ahead of time.
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(pageListenerLazy)
        // A tap on a page shows or hides the top bar and the sender info.
        pagerAdapter?.bindAction = ToggleToolbarAction(this)
        binding.back.setColorFilter(getColor(R.color.icon_white_color))
        binding.copyFile.setColorFilter(getColor(R.color.icon_white_color))
        binding.downFile.setColorFilter(getColor(R.color.icon_white_color))
        binding.deleteFile.setColorFilter(getColor(R.color.icon_white_color))
        binding.back.setOnClickListener { finish() }
        ///复制到其他画框
        binding.copyFile.setOnClickListener(ClickDispatcher2(5, this))
        ////提取
        binding.downFile.setOnClickListener(MultiClickListener(this, 3))
        binding.deleteFile.setOnClickListener { showActionPopup() }
    }

    /**
     * Saves without any permission check, so callers must reach it through downFileWithPermission
     * or a granted 301 result.
     */
    fun downFile() {
        currentFile?.let { file ->
            CoroutineUtils.launch(this) {
                // Success is told only once the gallery holds the file.
                MediaSaver.copyFileToGallery(
                    File(file.path),
                    this@FileDetailsActivity,
                    file.fileName
                ) ?: return@launch
                launchMain {
                    // Snackbar width in dp: 140 for pictures, 212 for videos. On a density of 2.0,
                    // 140 dp becomes 280 px, and toInt drops any fraction.
                    var width = 140f
                    if (MediaSaver.isVideo(file.path)) {
                        width = 212f
                    }
                    // width is given in dp and converted to pixels
                    val widthPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        width,
                        AppContextHolder.context.resources.displayMetrics
                    ).toInt()
                    SnackBarUtils.showSnackBar(
                        this@FileDetailsActivity,
                        binding.root, getString(R.string.save_file_success), widthPx, 16
                    )
                }
            }
        }
    }

    private var actionPopup: PopupWindow? = null
    private var syncFailPopup: PopupWindow? = null
    override fun onViewReady() {
        Logger.info("initData", tag)
        // The file list is queried only when a device id came in the intent. The job is kept so
        // onDestroy can cancel it.
        deviceId?.let { id ->
            fileListJob = CoroutineUtils.launch(this) {
                queryFileList(this, id)
            }
        }
    }

    private fun downFileWithPermission() {
        if (PermissionUtils.hasMediaPermission(this)) {
            downFile()
        } else {
            // API 33 and up asks for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; older versions ask
            // for read and write external storage. Both use code 301, which
            // onRequestPermissionsResult answers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"),
                    301
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ),
                    301
                )
            }
        }
    }

    private fun showActionPopup() {
        // With no file selected, no popup opens.
        if (currentFile == null) return
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.file_details_action_popup, null)
        val deleteItem: AppCompatTextView = contentView.findViewById(R.id.deleteFile)
        actionPopup =
            PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        actionPopup?.isOutsideTouchable = true
        // A touch outside the popup is consumed and closes it; other touches reach the popup's
        // content.
        actionPopup?.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                actionPopup?.dismiss()
                true
            } else {
                false
            }
        }
        deleteItem.setOnClickListener {
            actionPopup?.dismiss()
            // The delete is confirmed first; FileDeleteClick then deletes the file and closes this screen.
            ActionClickListener(this, 3).onClick(it)
        }

        // showAsDropDown places the popup below the delete button; the negative toolbar height
        // lifts it up by that much, so it overlaps the toolbar.
        actionPopup?.showAsDropDown(binding.deleteFile, 0, -binding.toolBar.height)
        // Copy and download stay hidden while the action popup is open, and show again once it
        // closes, whether by a tap outside or by choosing delete.
        binding.copyFile.visibility = View.GONE
        binding.downFile.visibility = View.GONE
        actionPopup?.setOnDismissListener {
            binding.copyFile.visibility = View.VISIBLE
            binding.downFile.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.info("onActivityResult requestCode:$requestCode resultCode:$resultCode", tag)
        // Only request code 100 with RESULT_OK and a result extra of "ok" closes this screen; any
        // other result is only logged.
        if (requestCode == 100
            && resultCode == RESULT_OK
        ) {
            data?.getStringExtra("result")?.let {
                if (it == "ok") {
                    Logger.info("onActivityResult ok:", tag)
                    // finish is posted to the root view's queue, so it runs after the current
                    // result callback returns.
                    binding.root.post {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Hides all three action buttons while the loader shows. false makes them visible again
     * whatever hid them, including the no-network layout.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            binding.deleteFile.visibility = View.GONE
            binding.downFile.visibility = View.GONE
            binding.copyFile.visibility = View.GONE
            binding.progressLayout.loadingTv?.text = getString(R.string.loading_this_may)
            binding.progressLayout.show()
        } else {
            binding.deleteFile.visibility = View.VISIBLE
            binding.downFile.visibility = View.VISIBLE
            binding.copyFile.visibility = View.VISIBLE
            binding.progressLayout.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info("onDestroy", tag)
        binding.viewPager.unregisterOnPageChangeCallback(pageListenerLazy)
        // Cancelling the list job stops queryFileList from working on a destroyed activity.
        fileListJob?.cancel()
        binding.progressLayout.dismiss()
        if (actionPopup?.isShowing == true) {
            actionPopup?.dismiss()
        }
        // requestId stays empty until a device status query has been sent, so devices are notified
        // only after at least one query.
        if (requestId.isNotEmpty())
            RequestUtil.notifyDeviceOnline(requestId)
        if (syncFailPopup?.isShowing == true) {
            syncFailPopup?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.info("onPause", tag)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.error(tag, "onRequestPermissionsResult:$requestCode")
        // A denial of any permission opens the app settings with the same request code. A grant
        // runs the download only for 301; other codes do nothing here.
        if (PermissionUtils.allGranted(this, permissions, grantResults)) {
            Logger.info("onRequestPermissionsResult Granted 有权限", tag)
            if (requestCode == 301) {
                downFile()
            }
        } else {
            Logger.info("onRequestPermissionsResult Denied 无权限", tag)
            PermissionUtils.openAppSettings(this, requestCode)
        }

    }


    override fun onResume() {
        super.onResume()
        Logger.info("onResume", tag)
    }

    /**
     * The "give access" action of the permission dialog. Request code 301 is answered in
     * onRequestPermissionsResult, which then saves the file.
     */
    class RequestStoragePermissionAction(private val activity: FileDetailsActivity) : (View) -> Unit {
        override fun invoke(v: View) = activity.downFileWithPermission()
    }

    companion object {
        var showDeleteTip = false
        /**
         * Refreshes the header for currentFile: the first headFile with the same fileMobileId
         * gives the avatar URL. The default head image serves as both placeholder and error image,
         * so a missing match still shows an avatar.
         */
        fun bindUserInfo(activity: FileDetailsActivity) {
            val head =
                activity.headFiles?.filter { it.fileMobileId == activity.currentFile?.fileMobileId }?.getOrNull(0)
            val url= head?.path?:""
            Glide.with(activity)
                .load(url)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.mipmap.default_head_3)
                .error(R.mipmap.default_head_3)
                .into(activity.binding.userIcon)
            // A null currentFile sets null name and date texts, clearing both.
            activity.binding.userName.text = activity.currentFile?.mobileUserName
            activity.binding.userMsg.text = activity.currentFile?.let {
                try {
                    // time is read as epoch milliseconds and shown as yyyy/MM/dd in the device
                    // locale. Any exception while formatting leaves the date text empty.
                    val date = Date(it.time)
                    val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                    format.format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
        }
    }

    /**
     * Empty until a status query is sent; reset only by the next query.
     */
    var requestId: String = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncPictureEvent(bean: SyncPictureBean) {
        Logger.info("syncPictureEvent:$bean", tag)
        if (bean.status == "sync_fail") {
            // This skips the event while a sync-fail popup is already on screen. The new popup is
            // created 500 ms later, unless one came up meanwhile or the screen is gone.
            if (syncFailPopup?.isShowing == true) return
            binding.root.postDelayed(
                {
                    if (isDestroyed || syncFailPopup?.isShowing == true) return@postDelayed
                    // duration -1 is handed to showIconPopup as given. A tap on the popup opens
                    // UploadHistoryActivity, and the popup is kept so later events and onDestroy
                    // can see whether it is showing.
                    syncFailPopup = showIconPopup(
                        binding.root, getString(R.string.sync_failed), duration = -1,
                        iconRight = R.drawable.icon_next_red_selector
                    ) {
                        navigateTo(UploadHistoryActivity::class.java)
                    }
                }, 500L
            )
        }
    }

    override fun setupWindow() {
        StatusBarCompat.setStatusBarColor(this, getColor(R.color.transparent))
    }

    /**
     * Shows or hides the no-network layout, toggling the three action buttons the opposite way, as
     * showLoading does.
     */
    private fun showNoNetworkLayout(show: Boolean) {
        if (show) {
            binding.deleteFile.visibility = View.GONE
            binding.downFile.visibility = View.GONE
            binding.copyFile.visibility = View.GONE
            binding.notNetLayout.visibility = View.VISIBLE
        } else {
            binding.deleteFile.visibility = View.VISIBLE
            binding.downFile.visibility = View.VISIBLE
            binding.copyFile.visibility = View.VISIBLE
            binding.notNetLayout.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateProgressEvent(bean: DownProgressBean) {
        // Progress for any other file is ignored. Because fileId changes on each page selection, a
        // late event for a previous page no longer moves the loader.
        if (bean.fileId == fileId) {
            binding.progressLayout.setProgress(bean.progress)
        }
    }
}
