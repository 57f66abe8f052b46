package com.minerex.frame.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.minerex.frame.MyApplication
import com.minerex.frame.R
import com.minerex.frame.bean.BindBean
import com.minerex.frame.bean.DeviceStatusBean
import com.minerex.frame.bean.NoticeBean
import com.minerex.frame.bean.TimeBean
import com.minerex.frame.bean.VersionBean
import com.minerex.frame.databinding.ActivityFramesBinding
import com.minerex.frame.databinding.LayoutFramesIndicatorViewBinding
import com.minerex.frame.service.MyService
import com.base.net.base.DataResponse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.activities.ActivitiesFragment
import app.activities.FramesFragment
import app.activities.MoreFragment
import app.frame.adapter.UploadTabsAdapter
import api.ApiClient
import app.base.BaseActivity
import app.database.DatabaseManager
import dialog.TipDialog
import observer.BaseObserver
import app.net.request.RequestUtil
import app.security.RsaParamCodec
import app.frame.task.CheckHeadTask
import app.frame.task.FramesOfflineTipRunnable
import app.frame.task.MultiClickListener
import app.frame.task.NoticeSubscriber
import app.dialog.UpdateDialog
import app.util.AppInstallChecker
import app.util.KvStore
import display.DisplayUtil
import common.CoroutineUtils
import common.Logger
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

class FramesActivity : BaseActivity<ActivityFramesBinding>(), ActivitiesFragment.ActivitiesListener {

    var messageDot: TextView? = null

    var loadNoticeJob: Job? = null

    /** 待检查在线状态的设备集合。 */
    val pendingDevices = LinkedHashSet<DeviceStatusBean>()

    var updateDialog: UpdateDialog? = null
    var noticeDialog: TipDialog? = null
    @JvmField var isResumed = false

    /** 进行中的设备在线检测请求 id。 */
    var offlineRequestId: String = ""

    var pendingRequestId: String = ""

    var shouldRefresh = true

    /** 离线提示气泡。 */
    var offlinePopup: PopupWindow? = null

    var tabMediator: TabLayoutMediator? = null

    var currentTab = 0

    val fragments: ArrayList<Fragment> =
        arrayListOf(FramesFragment(), ActivitiesFragment(), MoreFragment())

    val tabTitles: Array<String> = DisplayUtil.resource.getStringArray(R.array.tab_array)

    val tabIcons = arrayOf(
        R.drawable.icon_tab_frames_selector,
        R.drawable.icon_tab_activities_selector,
        R.drawable.icon_tab_more_selector
    )

    override fun initViews() {
        Logger.d(tag, "initView")
        startService(Intent(this, MyService::class.java))
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = UploadTabsAdapter(this, fragments)
        binding.viewPager.setCurrentItem(currentTab, false)
        binding.tabLayout.setSelectedTabIndicator(null)
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                Logger.d(tag, "onTabReselected")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Logger.d(tag, "onTabUnselected")
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                Logger.d(tag, "onTabSelected:${tab?.position}")
                if (currentTab == 1 && tab?.position != currentTab) {
                    fragments.getOrNull(1)?.run {
                        if (this is ActivitiesFragment) {
                            setMessageRead()
                        }
                    }
                }
                currentTab = tab?.position ?: currentTab
                if (null != tab) {
                    binding.viewPager.setCurrentItem(currentTab, false)
                }
            }
        })

        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            val tabView = LayoutFramesIndicatorViewBinding.inflate(layoutInflater)
            tabView.tabLabel.text = tabTitles[position]
            tabView.tabIcon.setImageResource(tabIcons[position])
            // 消息页签显示未读数
            if (position == 1) messageDot = tabView.tabNum
            tab.customView = tabView.root
        }

        tabMediator?.attach()
    }

    override fun onViewReady() {
        loadNoticeJob = CoroutineUtils.launch(this) {
            DatabaseManager.getDao().observeActivities().collect { list ->
                val unreadMessageCount = list.filter {
                    1 == it.messageStatus
                }.size
                Logger.d(tag, "queryAllActivities:$unreadMessageCount")
                CoroutineUtils.launchInScope(this, BadgeCountUpdater(unreadMessageCount, this@FramesActivity))
            }
        }
        Logger.d(tag, "getNotice")
        Logger.subscribe(
            ApiClient.service().getNotice(),
            NoticeSubscriber(this)
        )
        selectBind(true)
    }

    override fun setupWindow() {
        super.setupWindow()
        val color = getColor(R.color.color_custom_white)
        window.navigationBarColor = color
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(Log.WARN, "onDestroy", tag)
        tabMediator?.detach()
        loadNoticeJob?.cancel()
        updateDialog?.dismiss()
        offlinePopup?.dismiss()
        if (offlineRequestId.isNotEmpty()) {
            RequestUtil.notifyDeviceOnline(offlineRequestId)
        }
        if (pendingRequestId.isNotEmpty()) {
            RequestUtil.notifyDeviceOnline(pendingRequestId)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d(tag, "onResume")
        isResumed = true
        showOfflineDevices()
        val userIcon = KvStore.getInstance().getString("user_icon")
        if (!userIcon.isNullOrEmpty() && File(userIcon).exists()) {
            Logger.d(tag, "userIcon exists")
        } else {
            Logger.log(Log.WARN, "checkHead userIcon not exists", tag)
            val headId = KvStore.getInstance().getString("head_id")
            CoroutineUtils.launch(this) { CheckHeadTask(headId, this@FramesActivity).invoke() }
        }
    }

    override fun onDataChanged() {
        Logger.d(tag, "clearMessage")
        messageDot?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceStatusEvent(bean: DeviceStatusBean) {
        Logger.d(tag, "deviceStatusEvent:$bean")
        pendingDevices.add(bean)
        showOfflineDevices()
    }

    fun showOfflineDevices() {
        if (!isResumed) return
        if (pendingDevices.isEmpty()) return
        // While the tip shows, the devices stay pending for the next check.
        if (offlinePopup?.isShowing == true) return
        val deviceIds = pendingDevices.joinToString(",") { it.deviceId }
        pendingDevices.clear()
        val gapTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (binding.viewPager.currentItem == 0) 168f else 84f,
            DisplayUtil.resource.displayMetrics
        ).toInt()
        offlineRequestId = System.currentTimeMillis().toString()
        RequestUtil.requestDevicesById(offlineRequestId, deviceIds) { data ->
            offlineRequestId = ""
            Logger.d(tag, "showFrameOffline data:$data")
            data.keys.forEach { device ->
                val deviceId = device.trim()
                if ("Y" != data[device]) {
                    Logger.log(Log.WARN, "device=$deviceId 不在线", tag)
                    binding.root.post(FramesOfflineTipRunnable(this, gapTop, deviceId))
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun versionEvent(bean: VersionBean) {
        Logger.d(tag, "versionEvent")
        try {
            if ("1" == bean.remark && CoroutineUtils.isVersionNewer(
                    AppInstallChecker.getCurrentVersion(),
                    bean.version
                )
            ) {
                showUpdateDialog()
            }
        } catch (e: Exception) {
            Logger.log(Log.WARN, "versionEvent error:$e", tag)
        }
    }

    fun showUpdateDialog() {
        updateDialog = UpdateDialog(this).apply {
            titleView.text = resources.getString(R.string.update_required)
            messageView.text = resources.getString(R.string.update_required_text)
            progressView.visibility = View.VISIBLE
            actionText.text = resources.getString(R.string.update_now)
            setActionsVisible(false, true)
            actionButton.setOnClickListener(MultiClickListener(this@FramesActivity, 4))
            setCancelable(false)
            show()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        Logger.d(tag, "onNewIntent")
        super.onNewIntent(intent)
        val position = intent?.getIntExtra("current_position", DEFAULT_INDEX) ?: DEFAULT_INDEX
        binding.viewPager.setCurrentItem(position, false)
    }

    override fun onPause() {
        super.onPause()
        Logger.d(tag, "onPause")
        isResumed = false
    }

    fun selectBind(retry: Boolean) {
        Logger.d(tag, "selectBind")
        val connectivityManager =
            applicationContext?.applicationContext?.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connectivityManager?.activeNetworkInfo
        if (networkInfo?.isAvailable != true) return

        val observer = object : BaseObserver<BindBean>() {

            override fun onError(e: Throwable) {
                Logger.log(Log.WARN, "doError:${e.message}", tag)
            }

            override fun onNext(data: BindBean) {
                Logger.d(tag, "doNext:$data")
                CoroutineUtils.launch(
                    this@FramesActivity,
                    BindDoNextContinuation(data, this@FramesActivity, null)
                )
            }

            override fun onOther(response: DataResponse<*>?) {
                Logger.log(Log.WARN, "doOther:$response", tag)
                if ("6005" == response?.code) {
                    TimeBean.setServerTimeDiffer(response.msg)
                    if (retry) {
                        selectBind(false)
                    }
                } else if ("502" == response?.code) {
                    RequestUtil.showOtherDeviceLogin()
                }
            }
        }
        val params = HashMap<String, String>()
        params["id"] = MyApplication.getUserId()
        params["type"] = "1"
        params["token"] = KvStore.getInstance().getString("token") ?: ""
        val sign = RsaParamCodec.encodeNetParam(params)
        params["sign"] = sign
        Logger.subscribe(
            ApiClient.service().selectBind(params),
            observer
        )
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        fun showFilteredNotices(activity: FramesActivity, msgList: List<NoticeBean>) {
            val currentTime = System.currentTimeMillis()
            val currentDay = try {
                SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(currentTime))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            msgList.forEach { noticeBean ->
                val key = "notice_key" + currentDay + noticeBean.noticeId
                val noticeCount =
                    KvStore.getInstance().getInt(key)
                Logger.d(
                    activity.tag,
                    "filterNotice key:${key} ,noticeCount:${noticeCount}"
                )
                // 同一公告每天最多显示 3 次
                if (noticeCount < 3) {
                    val startTime = CoroutineUtils.parseDate(noticeBean.startTime)
                    val endTime =
                        CoroutineUtils.parseDate(noticeBean.endTime) + 24 * 60 * 60 * 1000
                    Logger.d(
                        activity.tag,
                        "currentTime:$currentTime ,startTime:$startTime ,endTime:$endTime"
                    )
                    if (currentTime in startTime..endTime) {
                        val title = noticeBean.title
                        val content = noticeBean.content
                        activity.noticeDialog = TipDialog(activity).apply { show() }
                        activity.noticeDialog?.titleView?.text = title
                        activity.noticeDialog?.contentView?.text = content
                        activity.noticeDialog?.iconView?.visibility = View.VISIBLE
                        activity.noticeDialog?.titleView?.gravity = Gravity.CENTER
                        KvStore.getInstance().putInt(noticeCount + 1, key)
                        return
                    }
                }
            }
        }
    }
}
