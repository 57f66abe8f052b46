package com.minerex.frame.activity

import android.content.Intent
import android.util.Log
import com.minerex.frame.R
import com.minerex.frame.databinding.ActivityPresissionTipBinding
import app.base.BaseActivity
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher
import app.util.PermissionUtils
import common.Logger

class PermissionTipActivity : BaseActivity<ActivityPresissionTipBinding>() {

    var isMediaCheck = false

    override fun initViews() {
        Logger.log(Log.DEBUG, "initView", tag)
        isMediaCheck = intent.getBooleanExtra("is_check_media", false)
        binding.back.setOnClickListener(ActionClickListener(this, 5))
        binding.btnNext.setOnClickListener(ClickDispatcher(this, 6))
        if (isMediaCheck) {
            binding.tipContent.setText(R.string.photo_permission_tip_content)
        } else {
            binding.tipContent.setText(R.string.camera_permission_tip_content)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.d(tag, "onRequestPermissionsResult:$requestCode")
        if (PermissionUtils.allGranted(this, permissions, grantResults)) {
            Logger.d(tag, "onRequestPermissionsResult Granted 有权限")
        } else {
            Logger.d(tag, "onRequestPermissionsResult Denied 无权限")
            PermissionUtils.openAppSettings(this, requestCode)
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d(tag, "onActivityResult")
    }
}
