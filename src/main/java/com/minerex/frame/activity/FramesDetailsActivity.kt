/*
 * Shows one device's files as date-grouped rows in a RecyclerView, lets the user select files to
 * download, copy or delete, and drives file sync with the device. initViews reads the FramesBean
 * from the intent (or shows the removed view) and wires the buttons and adapter, and onViewReady
 * relies on the frameBean set there to start the file query, an automatic sync and network
 * monitoring. Sync progress is kept in the syncStatus string, which syncFiles, startSync,
 * showRemovedFrameView and the EventBus handler syncPictureEvent all read and write, together with
 * the popup fields that record what is on screen. updateFileList turns the flat file list into
 * rows, and updateHandler's message 100 calls it with frameBean's list. onDestroy dismisses the
 * popups, cancels initJob and reports the pending device request id.
 */
package com.minerex.frame.activity

import app.frame.adapter.FrameDetailAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.bean.MsgContentBean
import com.minerex.frame.bean.SyncPictureBean
import com.minerex.frame.databinding.ActivityFramesDetailsBinding
import common.CoroutineUtils
import common.Logger
import dialog.AddMemberDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import app.upload.AppManager
import app.media.MediaSaver
import app.media.launchMain
import app.net.request.RequestUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import device.protocol.ObtainPictureRequest
import device.protocol.ServiceEvent
import app.frame.task.DeviceOnlineCallback
import app.frame.task.FileListQueryCoroutine
import app.frame.task.FramesDetailsActionListener
import app.frame.task.FramesDetailsClickListener
import app.frame.task.FramesDetailsClickListener2
import app.frame.task.FramesDetailsDelayedRunnable
import app.frame.task.FramesDetailsRunnable
import app.frame.task.FramesDetailsTipRunnable
import app.frame.task.FramesDetailsToolbarListener
import app.frame.task.FramesItemClick
import app.frame.task.FramesItemLongClick
import app.frame.task.FramesNetworkStateTask
import app.frame.task.LayoutManagerScrollRunnable
import app.util.AppContextHolder
import app.util.IntentUtils
import app.util.KvStore
import app.util.PermissionUtils
import app.util.SnackBarUtils

class FramesDetailsActivity : BaseActivity<ActivityFramesDetailsBinding>() {

    /**
     * Set only when the intent carries no FramesBean, and then used as the title in the
     * removed-frame view.
     */
    var deviceName: String? = null
    /**
     * Stays null when the intent had no FramesBean; the device-dependent methods return early in
     * that case.
     */
    var frameBean: FramesBean? = null
    var addMemberDialog: AddMemberDialog? = null
    var adapter: FrameDetailAdapter? = null
    @JvmField var isResumed = false
    /**
     * Job of the file-list query started in onViewReady, cancelled in onDestroy.
     */
    var initJob: Job? = null
    var tipPopup: PopupWindow? = null
    /**
     * While this popup is showing, startSync does nothing and syncPictureEvent ignores a second
     * "sync_start".
     */
    var syncPopup: PopupWindow? = null
    var syncFailPopup: PopupWindow? = null
    var noticePopup: PopupWindow? = null
    /**
     * Cleared when updateHandler handles message 100.
     */
    var isUpdatingData = false
    /**
     * Wall-clock milliseconds of the last syncFiles call that passed the 5 s check.
     */
    var lastSyncTime: Long = 0

    /**
     * Takes the values "sync_start", "sync_fail", "sync_end" and "sync_success"; syncPictureEvent
     * uses the previous value to decide which events to act on.
     */
    var syncStatus: String = "sync_end"

    /**
     * False after a sync started by the user, which makes a later "sync_end" show the success
     * snackbar.
     */
    var isAutoSync = true

    var isFirstLoad = true

    /**
     * Bound to the main looper, so handleMessage and the list update it triggers run on the UI
     * thread.
     */
    val updateHandler = object : android.os.Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                100 -> {
                    Logger.log(Log.DEBUG, "updateData execute", tag)
                    isUpdatingData = false
                    // A null frameBean or fileList gives an empty list, which submits no rows to
                    // the adapter.
                    val list = (frameBean?.fileList ?: ArrayList())
                    this@FramesDetailsActivity.updateFileList(list)
                }
            }
        }
    }

    override fun onViewReady() {
        Logger.log(Log.DEBUG, "initData", tag)
        frameBean?.let {
            // The query only starts when both frameBean and its deviceId are non-null; the job is
            // kept for cancellation in onDestroy.
            it.deviceId?.let { deviceId ->
                initJob = CoroutineUtils.launch(this) { FileListQueryCoroutine(this, deviceId, this@FramesDetailsActivity) }
            }
        }
        val context = AppContextHolder.context
        val connectivityManager = context.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // With no active network, activeNetworkInfo is null, the comparison is false and no
        // automatic sync is started.
        if (connectivityManager?.activeNetworkInfo?.isAvailable == true) {
            syncFiles(true)
        }

        // Each connectivity change posts FramesNetworkStateTask one second later with the new
        // availability.
        val networkStateCallback: (Boolean) -> Unit = { isAvailable ->
            binding.root.postDelayed(FramesNetworkStateTask(this, isAvailable), 1000L)
        }
        setupNetworkMonitoring(networkStateCallback)
    }

    override fun initViews() {
        Logger.log(Log.DEBUG, "initView", tag)

        // A missing extra or one of another type falls to the else branch.
        val intentFramesBean = intent.getSerializableExtra("frames_bean")
        if (intentFramesBean is FramesBean) {
            frameBean = intentFramesBean

            Logger.log(Log.DEBUG, "initView framesBean:$frameBean", tag)
        } else {
            deviceName = intent.getStringExtra("device_name")
            showRemovedFrameView()
        }

        // A "new_connected" launch posts FramesDetailsDelayedRunnable with code 1 one second
        // later.
        if (intent.getBooleanExtra("new_connected", false)) {
            binding.root.postDelayed(FramesDetailsDelayedRunnable(this,1), 1000)
        }

        // Each listener class serves several buttons, which are told apart by the int passed as
        // its second argument.
        binding.back.setOnClickListener(FramesDetailsClickListener2(this, 0))
        binding.syncData.setOnClickListener(FramesDetailsToolbarListener(this, 0))
        binding.addMember.setOnClickListener(FramesDetailsActionListener(this, 0))
        binding.disconnect.setOnClickListener(FramesDetailsClickListener(this, 1))
        binding.upload.setOnClickListener(FramesDetailsClickListener2(this, 1))
        binding.selectAll.setOnClickListener(FramesDetailsToolbarListener(this, 1))
        binding.close.setOnClickListener(FramesDetailsActionListener(this, 1))
        binding.copyFile.setOnClickListener(FramesDetailsClickListener(this, 2))
        binding.downFile.setOnClickListener(FramesDetailsClickListener2(this, 2))
        binding.deleteFile.setOnClickListener(FramesDetailsClickListener(this, 0))

        adapter = FrameDetailAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter?.clickListener = FramesItemClick(this)
        adapter?.longClickListener = FramesItemLongClick(this)
    }

    /**
     * Switches between normal and select mode; rows are only rebound when the mode actually
     * changes, so repeated calls with the same value only redo the toolbar.
     */
    fun enterEditMode(isEdit: Boolean) {
        Logger.log(Log.DEBUG, "enterEditMode isEdit:" + isEdit, tag)
        val adapter = adapter
        if (adapter != null) {
            if (adapter.selectMode != isEdit) {
                adapter.selectMode = isEdit
                // currentList holds date rows, not files, so this notifies one change per row.
                val itemCount = adapter.currentList.size
                for(i in 0 until itemCount) {
                    adapter.notifyItemChanged(i)
                }
            }
        }
        if (isEdit) {
            binding.controlLayout.visibility = View.VISIBLE
            binding.close.visibility = View.VISIBLE
            binding.selectAll.visibility = View.VISIBLE
            binding.selectCount.visibility = View.VISIBLE
            binding.back.visibility = View.GONE
            binding.syncData.visibility = View.GONE
            binding.addMember.visibility = View.GONE
            binding.disconnect.visibility = View.GONE
            binding.upload.visibility = View.GONE
            // Entering edit mode shows the count of any selection the adapter already holds.
            val selectSize = adapter?.selectedFiles?.size ?: 0
            updateSelectCount(selectSize)
        } else {
            // Leaving edit mode drops the selection, and add-member visibility goes back to the
            // admin check instead of being forced visible.
            adapter?.clearSelection()
            binding.controlLayout.visibility = View.GONE
            binding.close.visibility = View.GONE
            binding.selectAll.visibility = View.GONE
            binding.selectCount.visibility = View.GONE
            binding.back.visibility = View.VISIBLE
            binding.syncData.visibility = View.VISIBLE
            binding.disconnect.visibility = View.VISIBLE
            binding.upload.visibility = View.VISIBLE
            updateAddMemberVisibility()
        }
    }

    /** Returns true (and shows a tip) when "Wi-Fi only" is on and the active network is not Wi-Fi. */
    fun preWifiOnly(): Boolean {
        // "wifi_only_status" defaults to false, so the check passes until the user turns the
        // setting on.
        val wifiOnly = KvStore.getInstance().getBoolean("wifi_only_status", false)
        if (wifiOnly) {
            val context = AppContextHolder.context
            val networkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            // A null networkInfo (no connection) returns false here; only a connection that is not
            // Wi-Fi blocks the caller.
            if (networkInfo != null && networkInfo.type != ConnectivityManager.TYPE_WIFI) {
                binding.root.postDelayed(FramesDetailsTipRunnable(this, 0), 500)
                return true
            }
        }
        return false
    }

    /**
     * Asks the device for every listed file in a single ServiceEvent, or posts a runnable when no
     * network is available.
     */
    fun startSync(list: ArrayList<FileBean>) {
        val context = AppContextHolder.context
        val connectivityManager =
            context.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager?.activeNetworkInfo?.isAvailable == true) {
            if (preWifiOnly()) {
                return
            }
            // A sync popup already on screen means a request is in progress, so a second batch is
            // not sent.
            if (syncPopup?.isShowing == true) {
                return
            }
            binding.root.post(FramesDetailsTipRunnable(this, 2))
            syncStatus = "sync_start"
            val eventArgs = ArrayList<Any>()
            for (i in 0 until list.size) {
                val file = list[i]
                // One ObtainPictureRequest per file, built from its deviceId, the constant 2 and
                // its fileId; all of them travel in one ServiceEvent with code 6.
                eventArgs.add(ObtainPictureRequest(file.deviceId, 2, file.fileId))
            }
            EventBus.getDefault().post(ServiceEvent(6, eventArgs))
        } else {
            // No available network posts FramesDetailsDelayedRunnable with code 2 instead of
            // syncing.
            binding.root.post(FramesDetailsDelayedRunnable(this,2))
        }
    }

    /**
     * Hides the list and device actions for a frame that no longer exists; resetting syncStatus to
     * "sync_end" makes syncPictureEvent ignore later "sync_fail" events.
     */
    fun showRemovedFrameView() {
        Logger.log(Log.DEBUG, "setRemovedFrameView", tag)
        binding.notContentLayout.visibility = View.VISIBLE
        binding.notContentLayout.setText(R.string.have_removed_frame)
        binding.recyclerView.visibility = View.GONE
        binding.syncData.visibility = View.GONE
        binding.addMember.visibility = View.GONE
        binding.disconnect.visibility = View.GONE
        binding.upload.visibility = View.GONE
        if (!deviceName.isNullOrEmpty()) {
            binding.frameName.text = deviceName
        }

        syncStatus = "sync_end"
        if (syncPopup?.isShowing == true) syncPopup?.dismiss()
        if (syncFailPopup?.isShowing == true) syncFailPopup?.dismiss()
    }

    /**
     * Checks that the device is online, then starts the sync task; autoSync is false for
     * user-started syncs, which get a progress popup and a success snackbar.
     */
    fun syncFiles(autoSync: Boolean) {
        // The Wi-Fi-only check runs before the deviceId check, so its tip can appear even when
        // there is no device.
        if (preWifiOnly()) return
        val deviceId = frameBean?.deviceId ?: return
        isAutoSync = autoSync
        // The indefinite popup (duration -1) is shown before the 5 s check, so a manual request
        // that is then ignored still shows it.
        if(!autoSync && syncPopup?.isShowing != true) {
            if (syncFailPopup?.isShowing == true) syncFailPopup?.dismiss()
            syncPopup = SnackBarUtils.showIconPopupDefaults(
                this,
                binding.root,
                getString(R.string.sync_data_frame),
                duration = -1L)
        }

        val curTime = System.currentTimeMillis()
        // Example: lastSyncTime 10000 and now 13000 give diff 3000, ignored while status is
        // "sync_start"; at 16000, diff 6000 passes even if the earlier sync never ended.
        val diff = curTime - lastSyncTime
        // Ignore repeated requests while a sync started less than 5 s ago is still running
        if (diff < 5000 && syncStatus == "sync_start") {
            Logger.log(Log.WARN, "syncFile return", tag)
            return
        }

        lastSyncTime = curTime
        syncStatus = "sync_start"

        // Online devices get SyncDeviceFilesTask; offline ones get the sync-fail continuation
        // instead.
        val callback: (Boolean) -> Unit = { isOnline ->
            if (isOnline) {
                CoroutineUtils.launch(this, SyncDeviceFilesTask(deviceId, this))
            } else {
                CoroutineUtils.launchSyncFail(this, SyncFailContinuation(this, null))
            }
        }
        Logger.logMessage(tag, "getNetWorkById:$deviceId")
        if (deviceId.isNotEmpty()) {
            // The id is the current time in milliseconds as text, kept in requestId so onDestroy
            // can pass it to notifyDeviceOnline.
            val requestID = System.currentTimeMillis().toString()
            requestId = requestID
            val deviceCallback = DeviceOnlineCallback(this, deviceId, callback)
            RequestUtil.requestDevicesById(requestID, deviceId, deviceCallback)
        } else {
            // An empty deviceId is treated as an offline device.
            callback(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log(Log.DEBUG, "onActivityResult requestCode:$requestCode resultCode:$resultCode", tag)
        // Only request code 100 with RESULT_OK and a "result" extra equal to "ok" posts
        // FramesDetailsRunnable with code 2.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                data?.getStringExtra("result")?.let { result ->
                    if (result == "ok") {
                        Logger.log(Log.DEBUG, "onActivityResult ok:", tag)
                        binding.root.post(FramesDetailsRunnable(this, 2))
                    }
                }
            }
        }
    }

    /**
     * Stays empty until syncFiles sends a device lookup; onDestroy skips notifyDeviceOnline while
     * empty.
     */
    var requestId: String = ""

    override fun onBackPressed() {
        Logger.log(Log.DEBUG, "onBackPressed", tag)
        // In select mode, back only leaves edit mode and keeps the activity open.
        if (adapter?.selectMode == true) {
            enterEditMode(false)
        } else {
            var hasFramesActivity = false
            try {
                // Entries whose reference returns null are skipped; if the scan throws,
                // hasFramesActivity stays false and a new FramesActivity is started.
                for (ref in AppManager.activities) {
                    val activity = ref.get()
                    if (activity != null && activity.javaClass == FramesActivity::class.java) {
                        hasFramesActivity = true
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!hasFramesActivity) {
                val extras = HashMap<String, Any>()
                extras["current_position"] = 0
                // FramesActivity is opened at position 0 before this activity finishes.
                IntentUtils.startActivityWithExtras(this, FramesActivity::class.java, extras)
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        addMemberDialog?.dismiss()
        // The adapter's check views and selected files are only cleared when it is still in select
        // mode.
        adapter?.let {
            if (it.selectMode) {
                it.checkViews.clear()
                it.selectedFiles.clear()
            }
        }

        initJob?.cancel()

        if (tipPopup?.isShowing == true) {
            tipPopup?.dismiss()
        }
        if (syncPopup?.isShowing == true) {
            syncPopup?.dismiss()
        }
        if (syncFailPopup?.isShowing == true) {
            syncFailPopup?.dismiss()
        }
        if (noticePopup?.isShowing == true) {
            noticePopup?.dismiss()
        }

        if(requestId.isNotEmpty()){
            RequestUtil.notifyDeviceOnline(requestId)
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.log(Log.DEBUG, "onPause", tag)
        isResumed = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.log(Log.DEBUG, "onRequestPermissionsResult:" + requestCode, tag)
        // Download resumes only when every permission was granted for request code 301; any denial
        // opens the app settings with the same request code.
        if (PermissionUtils.allGranted(this, permissions, grantResults)) {
            Logger.log(Log.DEBUG, "onRequestPermissionsResult Granted 有权限", tag)
            if(requestCode == 301){
                downloadSelected()
            }
        } else {
            Logger.log(Log.DEBUG, "onRequestPermissionsResult Denied 无权限", tag)
            PermissionUtils.openAppSettings(this, requestCode)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log(Log.DEBUG, "onResume", tag)
        isResumed = true
        val store = KvStore.getInstance()
        // While the long-press tip has not been shown, a task is posted after four seconds.
        if(!store.isLongPressTipShown()) {
            binding.root.postDelayed(FramesDetailsRunnable(this, 0),
                4000
            )
        }

        // The static flag is reset before the snackbar is shown, so the delete message appears
        // only once.
        if (FileDetailsActivity.showDeleteTip) {
            FileDetailsActivity.showDeleteTip = false
            SnackBarUtils.showSnackBar(this, binding.root, getString(R.string.deleted_photos_forever))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pushMessageEvent(bean: MsgContentBean) {
        Logger.log(Log.DEBUG, "pushMessageEvent:$bean", tag)
        // Type 6 shows the removed-frame view; every other type is ignored.
        when (bean.type) {
            6 -> {
                showRemovedFrameView()
            }
            else -> return
        }
    }

    /**
     * Selected entries whose fileAttr is not 2 are first fetched through startSync and nothing is
     * saved; only when all selected entries have fileAttr 2 are they copied to the gallery.
     */
    fun downloadSelected() {
        val list = ArrayList<FileBean>()
        val selectedFiles = adapter?.selectedFiles
        selectedFiles?.let { selected ->
            list.addAll(selected)
            val cloudFiles = filterNonFolderFiles()
            if (cloudFiles.isNotEmpty()) {
                startSync(cloudFiles)
                return@let
            }
            enterEditMode(false)

            CoroutineUtils.launch(this) {
                var saved = true
                for (file in list) {
                    // The copy is on the left of &&, so every file is still copied after a
                    // failure; any null result turns saved to false for good.
                    saved = MediaSaver.copyFileToGallery(File(file.path), this@FramesDetailsActivity, file.fileName) != null && saved
                }
                // Shown once every file is in the gallery.
                if (saved) launchMain {
                    SnackBarUtils.showSnackBar(this@FramesDetailsActivity, binding.root, getString(R.string.save_file_success))
                }
            }
        }
    }

    fun filterNonFolderFiles(): ArrayList<FileBean> {
        val adapterVal = adapter
        val files = ArrayList<FileBean>()
        adapterVal?.let {
            // Keeps selected entries whose fileAttr is not 2; an empty result lets
            // downloadSelected save directly.
            files.addAll(adapterVal.selectedFiles.filter { it.fileAttr != 2 })
        }
        return files
    }

    /**
     * Network changes arrive through a CONNECTIVITY_ACTION receiver; the callback is kept in
     * onNetworkChanged.
     */
    private fun setupNetworkMonitoring(callback: (Boolean) -> Unit) {
        val receiver = NetworkReceiver()
        networkReceiver = receiver
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(receiver, intentFilter)
        onNetworkChanged = callback
    }

    /**
     * Formats bean.time as "yyyy/MM/dd" in the default locale and returns an empty string if
     * formatting throws.
     */
    private fun getTime(bean: FileBean): String {
        val time = bean.time

        var formatted = ""
        try {
            formatted = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(time))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return formatted
    }

    /**
     * Splits the files into rows of at most five, the first row of each date keyed by that date;
     * the input must be ordered by date, or one date gets several keyed rows.
     */
    fun updateFileList(bean: List<FileBean>) {
        val resultList = ArrayList<Pair<String, List<FileBean>>>()
        var prevTime = ""
        var childCount = 0
        var currentChildList: java.util.ArrayList<FileBean>? = null

        for (item in bean) {
            // Example: seven files on date A and one on B give ("A", 5 files), ("", 2 files),
            // ("B", 1 file).
            val timeKey = getTime(item)
            if (prevTime != timeKey) {
                // First row of a new date carries the date as its key
                currentChildList = ArrayList()
                resultList.add(Pair(timeKey, currentChildList))
                currentChildList.add(item)
                childCount = 0
                prevTime = timeKey
                continue
            }

            childCount += 1

            // currentChildList is still null only when the first file's key is an empty string,
            // which equals the initial prevTime; that file then starts a row with an empty key.
            if (childCount == 5 || currentChildList == null) {
                // Rows hold five files; further rows of the same date have an empty key
                currentChildList = ArrayList()
                resultList.add(Pair("", currentChildList))
                childCount = 0
            }

            currentChildList.add(item)
        }

        // The first visible position and its top offset are read before submitList and given to
        // LayoutManagerScrollRunnable, posted 100 ms after the update.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        val viewTop = Ref.IntRef()

        if (firstVisibleItem >= 0) {
            val firstView = layoutManager.findViewByPosition(firstVisibleItem)
            viewTop.element = firstView?.top ?: 0
        }

        val currentAdapter = adapter
        currentAdapter?.let {
            // Keeps only selected files that are still in the new list, replacing them with the
            // new list's objects; files that have gone are dropped from the selection.
            if (it.selectedFiles.isNotEmpty()) {
                val newSelected = ArrayList<FileBean>()
                for (file in bean) {
                    if (it.indexOfSelected(file) >= 0) {
                        newSelected.add(file)
                    }
                }
                it.selectedFiles.clear()
                it.selectedFiles.addAll(newSelected)
            }
        }

        adapter?.submitList(resultList)

        if (firstVisibleItem >= 0) {
            val scrollRunnable = LayoutManagerScrollRunnable(layoutManager, firstVisibleItem, viewTop)
            binding.recyclerView.postDelayed(scrollRunnable, 100L)
        }
    }

    /**
     * Applies a sync status from the device to the popups; each early return also leaves
     * syncStatus unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncPictureEvent(bean: SyncPictureBean) {
        Logger.log(Log.DEBUG, "syncPictureEvent:$bean", tag)
        val deviceId = frameBean?.deviceId ?: return
        if (deviceId.isEmpty()) {
            return
        }

        when (bean.status) {
            "sync_start" -> {
                if (syncPopup?.isShowing == true) {
                    return
                }
                if (syncFailPopup?.isShowing == true) {
                    syncFailPopup?.dismiss()
                }

                binding.root.postDelayed(FramesDetailsDelayedRunnable(this,0), 500)

            }
            "sync_fail" -> {
                // A failure is ignored when no sync is in progress.
                if (syncStatus == "sync_end" || syncStatus == "sync_success") {
                    return
                }
                if (syncFailPopup?.isShowing == true) {
                    return
                }
                if (syncPopup?.isShowing == true) {
                    syncPopup?.dismiss()
                }

                binding.root.postDelayed(FramesDetailsTipRunnable(this,1), 500)
            }
            "sync_end" -> {
                if (syncPopup?.isShowing == true) {
                    syncPopup?.dismiss()
                }
                if (syncFailPopup?.isShowing == true) {
                    syncFailPopup?.dismiss()
                }

                // Only a user-started sync reports success to the user.
                if (!isAutoSync) {
                    binding.root.postDelayed({ SnackBarUtils.showSnackBar(this, binding.root, getString(R.string.sync_success)) }, 500)
                }
            }
            "sync_success" -> {
                if (syncPopup?.isShowing == true) {
                    syncPopup?.dismiss()
                }
                if (syncFailPopup?.isShowing == true) {
                    syncFailPopup?.dismiss()
                }
                val originStatus = syncStatus
                // The success runnable only runs when a sync was in progress; otherwise the method
                // returns and syncStatus keeps its old value.
                if (originStatus != "sync_start") {
                    return
                }

                binding.root.postDelayed(FramesDetailsRunnable(this,1), 500)
            }
        }

        syncStatus = bean.status
    }

    fun updateAddMemberVisibility() {
        // Only admin == 1 shows the button; a null frameBean hides it.
        val admin = frameBean?.admin == 1
        binding.addMember.visibility = if (admin) View.VISIBLE else View.GONE
    }

    fun updateSelectCount(count: Int) {
        binding.selectCount.text = getString(R.string.item_select_count, count)
        // Copy, download and delete stay disabled until at least one file is selected.
        if(count > 0){
            binding.copyFile.isEnabled = true
            binding.downFile.isEnabled = true
            binding.deleteFile.isEnabled = true
        } else {
            binding.copyFile.isEnabled = false
            binding.downFile.isEnabled = false
            binding.deleteFile.isEnabled = false
        }
    }

    companion object {
        @JvmField
        var showDisconnectTip = false
    }
}
