/*
 * Exposes jumpPage to page scripts and posts each requested URL as an app event.
 */
package com.quanoto.pet.infra.base.ui.webview.utils

import android.content.Context
import android.webkit.JavascriptInterface
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog

/**
 * JavaScript的相互调用
 */
class KLJavascriptInterface(private val mContext: Context) {
    companion object {
        /**
         * This is the name scripts use to reach this object.
         */
        var alias = "klJsBridge"
    }

    /**
     * The name of the posted event must match what its subscribers listen for.
     */
    @JavascriptInterface
    fun jumpPage(pageURL: String) {
        KLLog.d("ScenesJump checkIntent: InternalLink--jumpPage>>$pageURL")

        "CHECK_URL_TO_NATIVE_PAGE".postEvent(pageURL)

    }
}
