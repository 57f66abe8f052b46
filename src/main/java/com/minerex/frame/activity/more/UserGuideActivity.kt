/*
 * A guide screen whose back and scan buttons use shared click handlers. It closes itself when a
 * FramesBean with status 0 arrives over EventBus.
 */
package com.minerex.frame.activity.more

import android.util.Log
import app.base.BaseActivity
import app.frame.task.ClickDispatcher2
import app.frame.task.MultiClickListener
import common.Logger
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.databinding.ActivityUserGuideBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserGuideActivity : BaseActivity<ActivityUserGuideBinding>(){

	override fun initViews(){
		Logger.log(Log.DEBUG, "initView", tag)
		binding.ivBack.setOnClickListener(ClickDispatcher2(12,this))
		binding.btnScanCode.setOnClickListener(MultiClickListener(this,9))
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	fun bindDeviceResult(bean: FramesBean) {
		Logger.log(Log.DEBUG, "bindDeviceResult:$bean", tag)
		// Any other status leaves the screen open.
		if (bean.status == 0) {
			finish()
		}
	}


}
