/*
 * Shows the bind-device screen and wires its scan-code and skip buttons to ClickDispatcher and
 * ClickDispatcher2 with code 1. The screen closes when a FramesBean event with status 0 arrives.
 */
package com.minerex.frame.activity

import android.util.Log
import app.base.BaseActivity
import app.frame.task.ClickDispatcher
import app.frame.task.ClickDispatcher2
import common.Logger
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.databinding.ActivityBindDeviceBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindDeviceActivity : BaseActivity<ActivityBindDeviceBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onViewReady() {
        Logger.log(Log.DEBUG, "initData",  this.tag )
    }

    override fun initViews() {
        Logger.log(Log.DEBUG, "initView",  this.tag )
        binding.btnScanCode.setOnClickListener(ClickDispatcher(this, 1))
        binding.btnSkip.setOnClickListener(ClickDispatcher2(1, this))
    }

    /**
     * EventBus calls this on the main thread for each FramesBean it delivers to this activity.
     * Status 0 finishes the screen, and any other status keeps it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindDeviceResult(bean: FramesBean) {
        Logger.log(Log.DEBUG, "bindDeviceResult bean:$bean", tag)
        if (bean.status == 0) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(Log.DEBUG, "onDestroy",  this.tag )
    }
}
