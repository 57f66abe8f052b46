/*
 * Shows the list of bound frames and keeps it current by running GetAllFrameCoroutine from
 * initData, from every resume and from each push message. On resume it also calls bindDevice again
 * for device ids stored with status -1. It shows a disconnect snackbar once when
 * FramesDetailsActivity has set its flag. initViews wires the buttons and creates the adapter that
 * the reload fills.
 */
package app.activities

import android.util.Log
import android.util.TypedValue
import app.base.BaseFragment
import common.CoroutineUtils
import common.Logger
import app.database.DatabaseManager
import kotlinx.coroutines.delay
import display.DisplayUtil
import app.frame.adapter.FramesAdapter
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher
import app.frame.task.ClickDispatcher2
import app.frame.task.MultiClickListener
import app.net.request.RequestUtil
import app.util.AppContextHolder
import app.util.IntentUtils
import app.util.SnackBarUtils
import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.adapter.FlowLayoutManager
import com.minerex.frame.bean.MsgContentBean
import com.minerex.frame.databinding.FragmentFramesBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 画框
 */
class FramesFragment : BaseFragment<FragmentFramesBinding>() {

    /**
     * Null until initViews runs, and stays null if context was null then; GetAllFrameCoroutine
     * reaches it only through safe calls.
     */
    var adapter: FramesAdapter? = null
    /**
     * Only the first resume of this fragment instance waits before rebinding; later resumes rebind
     * at once.
     */
    private var needsDelay = true
    /**
     * 刷新画框列表，并重新绑定无效画框
     */
    override fun onResume() {
        super.onResume()

        Logger.println(Log.DEBUG, "onResume", TAG)

        // 调用方法，重新获取画框
        CoroutineUtils.launch(this) {
            // Repeated reloads are cheap on the UI side: GetAllFrameCoroutine compares the loaded
            // list with the shown items and skips redrawing when nothing visible changed.
            GetAllFrameCoroutine(this@FramesFragment).invoke(this)
        }

        // 获取无效画框并重新绑定
        CoroutineUtils.launch(this) {
            if (needsDelay) {
                // Cleared before the 2000 ms delay, so a resume during the wait does not delay
                // again.
                needsDelay = false
                delay(2000L)
            }

            val invalidList = DatabaseManager.getDao().findDeviceIdsByStatus(-1)
            Logger.log(TAG, "getInvalidFrame:$invalidList")

            // Each id is bound again with its stored request id as the model, or an empty string
            // when the DAO finds none; no callback is passed.
            invalidList.forEach { invalidFrameId ->
                val frameModel = DatabaseManager.getDao().findRequestId(invalidFrameId) ?: ""
                RequestUtil.bindDevice(invalidFrameId, 1, frameModel, null)
            }
        }


        if (FramesDetailsActivity.showDisconnectTip) {
            // The flag is cleared even when context is null, and in that case the tip is not
            // shown.
            FramesDetailsActivity.showDisconnectTip = false
            context?.let {
                // The last argument is 168 dp converted to pixels for this device's density.
                SnackBarUtils.showSnackBar(
                    it,
                    binding.root,
                    getString(R.string.disconnect_successful),
                    DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 168f).toInt()
                )
            }
        }
    }

    override fun initData() {
        Logger.log(TAG, "initData")

        // 初始化获取所有画框
        CoroutineUtils.launch(this) {
            GetAllFrameCoroutine(this@FramesFragment).invoke(this)
        }
    }

    override fun initViews() {
        // 扫描二维码绑定
        binding.btnScanCode.setOnClickListener(MultiClickListener(this, action = 11))

        // 新增画框点击
        binding.addNewFrames.setOnClickListener(ActionClickListener(this, actionType = 13))


        // 上传历史栏
        binding.uploadHistory.setOnClickListener(ClickDispatcher(this, action = 15))

        // 上传项目
        binding.upload.setOnClickListener(ClickDispatcher2(16, this))

        adapter = context?.let { FramesAdapter(it, false) }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = FlowLayoutManager()
        // An item click opens FramesDetailsActivity with framesBean.copy under the frames_bean
        // key; the row binding and third argument are ignored.
        adapter?.bindAction = { framesBean, binding, _ ->
            Logger.log(TAG, "setOnItemClickListener item:$framesBean")

            val map = HashMap<String, Any>()
            map["frames_bean"] = framesBean.copy(framesBean)
            IntentUtils.startActivityWithExtras(
                this@FramesFragment.context,
                FramesDetailsActivity::class.java, map
            )
        }
    }

    /**
     * EventBus calls this on the main thread for each MsgContentBean; the reload itself runs in
     * the coroutine launched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pushMessageEvent(msgContentBean: MsgContentBean) {
        Logger.log(TAG, "pushMessageEvent:$msgContentBean")
        CoroutineUtils.launch(this) {
            GetAllFrameCoroutine(this@FramesFragment).invoke(this)
        }
    }
}
