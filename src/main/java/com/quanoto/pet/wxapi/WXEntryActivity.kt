/*
 * Receives WeChat SDK callback intents and passes each one to WxUtils.wxApi.handleIntent, with
 * this activity as the handler, which is how onReq and onResp get called. Login (auth) responses
 * become a WxLoginResult that is posted under the WECHAT_LOGIN_RESULT event. Share and
 * mini-program responses are only logged. The activity finishes after onResp, but onReq leaves it
 * open.
 */
package com.quanoto.pet.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.util.wx.WxUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KLLog.d("onCreate", "WXEntryActivity")
        if (intent != null) {
            WxUtils.wxApi.handleIntent(intent, this)
        }
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        KLLog.d("onNewIntent", "WXEntryActivity")
        // onNewIntent runs when an existing instance of this activity gets a new intent, so a
        // reused instance still passes its callback to the SDK.
        if (intent != null) {
            WxUtils.wxApi.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq?) {
        KLLog.d("onReq", "WXEntryActivity")
        if (baseReq != null) {
            KLLog.d("onReq: $baseReq", "WXEntryActivity")
        }
    }

    override fun onResp(baseResp: BaseResp?) {
        KLLog.d("onResp", "WXEntryActivity")
        if (baseResp != null) {
            KLLog.d("onResp: $baseResp", "WXEntryActivity")
            if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                // The type check above is what makes this cast hold.
                val sendWxResp = baseResp as SendAuth.Resp
                KLLog.d("onResp: auth Code: ${sendWxResp.code}", "WXEntryActivity")
                // ERR_OK carries the authorization code. User cancellation reports "user cancelled
                // authorization". Every other error code reports "authorization failed" followed
                // by the SDK's errStr.
                val result = when (sendWxResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        WxLoginResult(true, code = sendWxResp.code)
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        WxLoginResult(false, errorMsg = "用户取消授权")
                    }
                    else -> {
                        WxLoginResult(false, errorMsg = "授权失败: ${sendWxResp.errStr}")
                    }
                }
                // Subscribers receive the result on the main thread, whichever thread the SDK
                // called onResp on.
                runOnUiThread { postEvent("WECHAT_LOGIN_RESULT", result) }
            } else if (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                val sendWxResp = baseResp as SendMessageToWX.Resp
                KLLog.d("onResp: sendWxResp full: $sendWxResp", "WXEntryActivity")
                KLLog.d("onResp: sendWxResp: ${sendWxResp.errStr}", "WXEntryActivity")
            } else if (baseResp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                val sendWxResp = baseResp as WXLaunchMiniProgram.Resp
                KLLog.d("onResp: sendToMini full: $sendWxResp", "WXEntryActivity")
                KLLog.d("onResp: sendToMini: ${sendWxResp.errStr}", "WXEntryActivity")
            }
        }
        // Reached on every path through onResp, including a null response and unhandled response
        // types.
        finish()
    }
}
