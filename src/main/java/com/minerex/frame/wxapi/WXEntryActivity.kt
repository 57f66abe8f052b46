/*
 * Receives callbacks that the WeChat SDK delivers through intents and forwards sign-in results to
 * the rest of the app. Both onCreate and onNewIntent hand the current intent to
 * IWXAPI.handleIntent, which calls back into onReq or onResp. onResp posts authorization responses
 * on the default EventBus and then closes the activity.
 */
package com.minerex.frame.wxapi

import common.Logger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.minerex.frame.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    val tag = "WXEntryActivity"
    var api: IWXAPI? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_entry)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)

        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the latest callback, because
        // the activity may be reused rather than recreated.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
        Logger.log(tag, """onReq openId:${baseReq?.openId}""")
    }

    override fun onResp(baseResp: BaseResp) {
        Logger.log(tag, """onResp errCode:${baseResp.errCode}""")
        // Only sign-in responses are posted; responses of any other type are just logged before
        // the screen closes.
        if(baseResp.type == ConstantsAPI.COMMAND_SENDAUTH){
            val resp = baseResp as SendAuth.Resp
            EventBus.getDefault().post(resp)
        }
        finish()
    }
}
