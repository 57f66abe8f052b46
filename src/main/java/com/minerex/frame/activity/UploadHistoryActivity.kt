/*
 * Hosts two UploadHistoryFragment pages, in-progress and finished uploads, in a ViewPager2 that
 * only the tab buttons switch, and keeps the remove button in step with the finished list.
 * onViewReady hooks each fragment's onFilesLoaded callback so finished files land in
 * uploadedFiles, which selectTab and the callback both read to show remove only when there is
 * something to remove. It also registers a connectivity receiver whose changes run
 * UploadNetworkStateTask a second later. onResume shows a Wi-Fi-only popup when that setting is on
 * and the active network is not Wi-Fi. Both popups are held here so onDestroy can dismiss them.
 */
package com.minerex.frame.activity

import app.frame.adapter.UploadTabsAdapter
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import com.minerex.frame.databinding.ActivityUploadHistoryBinding
import app.frame.task.OpenGeneralSettingsAction
import app.util.SnackBarUtils
import device.protocol.ServiceEvent
import app.activities.UploadHistoryFragment
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher
import app.frame.task.ClickDispatcher2
import app.frame.task.MultiClickListener
import app.frame.task.UploadNetworkStateTask
import common.Logger
import app.util.AppContextHolder
import app.util.IntentUtils
import app.util.KvStore

class UploadHistoryActivity : BaseActivity<ActivityUploadHistoryBinding>() {
    /**
     * Last list reported by the finished page; it is null until that page loads, and selectTab
     * treats null the same as empty.
     */
    @JvmField var uploadedFiles: List<FileBean>? = null

    var noNetworkPopup: PopupWindow? = null
    var wifiOnlyPopup: PopupWindow? = null

    /**
     * Page order fixes the tab indexes: 0 is the page built with isUploading true and 1 the one
     * with false, matching selectTab and the currentItem == 1 check.
     */
    private val pages = arrayListOf<Fragment>().apply {
        add(
            UploadHistoryFragment().apply {
                arguments = Bundle().apply { putBoolean("isUploading", true) }
            }
        )
        add(
            UploadHistoryFragment().apply {
                arguments = Bundle().apply { putBoolean("isUploading", false) }
            }
        )
    }


    override fun initViews() {
        Logger.log(Log.DEBUG, "initView", TAG)
        // -1 is ViewPager2's default limit, which leaves offscreen page retention to RecyclerView.
        binding.viewPager.offscreenPageLimit = -1
        // Swiping is off, so pages change only through selectTab.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = UploadTabsAdapter(this, pages)
        binding.viewPager.registerOnPageChangeCallback(pageListener)
        // Starts on the uploading tab, where remove stays hidden.
        selectTab(0)
        binding.back.setOnClickListener(MultiClickListener(this, 7))
        binding.uploadingLayout.setOnClickListener(ActionClickListener(this, 9))
        binding.finishedLayout.setOnClickListener(ClickDispatcher(this, 10))
        binding.remove.setOnClickListener(ClickDispatcher2(10, this))
    }

    /**
     * 切换tab
     * @param index 0-正在上传 1-已完成
     */
    fun selectTab(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
        if (index == 0) {
            binding.uploadingLayout.setBackgroundResource(R.drawable.bg_tab_item_left_select_selector)
            binding.finishedLayout.setBackgroundResource(R.drawable.bg_tab_item_right_selector)
            binding.uploadingIv.visibility = View.VISIBLE
            binding.finishedIv.visibility = View.GONE
            binding.remove.visibility = View.GONE
        } else {
            binding.uploadingLayout.setBackgroundResource(R.drawable.bg_tab_item_left_selector)
            binding.finishedLayout.setBackgroundResource(R.drawable.bg_tab_item_right_select_selector)
            binding.uploadingIv.visibility = View.GONE
            binding.finishedIv.visibility = View.VISIBLE
            // Remove appears only on the finished tab, and only when its last reported list has
            // items.
            binding.remove.visibility = if (uploadedFiles.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Logger.info(TAG,"onBackPressed")
        // After the normal back handling finishes this screen, FramesActivity is started
        // explicitly.
        IntentUtils.startActivityWithExtras(this, FramesActivity::class.java, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(Log.DEBUG, "onDestroy", TAG)
        // Matches the registration in initViews.
        binding.viewPager.unregisterOnPageChangeCallback(pageListener)
        // 关闭弹窗
        noNetworkPopup?.let { if (it.isShowing) it.dismiss() }
        wifiOnlyPopup?.let { if (it.isShowing) it.dismiss() }
    }


    companion object {
        const val FIRST_TAB = 0
    }

    /**
     * Lazy, so the same instance is used for registering and unregistering.
     */
    private val pageListener by lazy { PageChangeListener() }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Logger.info(TAG,"onPageSelected:$position")
        }
    }


    /**
     * 监听网络变化
     */
    public override fun onViewReady() {
        Logger.log(Log.DEBUG, "initData", TAG)
        pages.forEach {
            if (it is UploadHistoryFragment) {
                // Only the finished page's reports are stored; remove is updated at once only
                // while that page is showing, and otherwise selectTab applies it on the switch.
                it.onFilesLoaded = { isUploading,files ->
                    if(!isUploading) {
                        this@UploadHistoryActivity.uploadedFiles = files
                        if(binding.viewPager.currentItem == 1){
                            binding.remove.visibility = if (files.isNotEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }

        networkReceiver = NetworkReceiver()
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        registerReceiver(networkReceiver, intentFilter)
        // Each connectivity change schedules UploadNetworkStateTask with the new state one second
        // later on the root view.
        onNetworkChanged = { isConnected ->
            binding.root.postDelayed(UploadNetworkStateTask(isConnected, this), 1000L)
        }
        // Without the check_file extra the default is true; a ServiceEvent is then posted on the
        // default EventBus only when a network is available.
        if(intent?.getBooleanExtra("check_file",true) ?: true){
            val connectivityManager = AppContextHolder.context.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
            if (networkInfo != null && networkInfo.isAvailable) {
                EventBus.getDefault().post(ServiceEvent(3, ""))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The popup is only considered when the stored wifi_only_status flag is true; with no
        // active network info is null and the popup is skipped.
        if(KvStore.getDefaultMMKV().decodeBool("wifi_only_status", false)){
            val manager = AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            if (info != null && info.type != ConnectivityManager.TYPE_WIFI) {
                // Posted half a second later on the root view; dismissing the popup runs
                // OpenGeneralSettingsAction.
                binding.root.postDelayed({
                    // With no isShowing check here, each run creates a new popup and replaces the
                    // stored reference.
                    wifiOnlyPopup = SnackBarUtils.showIconPopupDefaults(
                        this,
                        binding.root,
                        getString(R.string.your_wifi_only_tip),
                        duration = -1L,
                        icon = R.drawable.icon_close_right,
                        onDismiss = OpenGeneralSettingsAction(
                            this
                        )
                    )
                }, 500)
            }
        }
    }

}
