/*
 * Routes an incoming page URL, tagged with the scene it came from, to a screen. checkJumpByType
 * relaunches the app when the activity stack is empty and ignores an empty URL. Otherwise it hands
 * off to jumpAct, which opens the interactive-message screen for one known path and does nothing
 * for the update path. Any other URL opens in the common web activity.
 */
package com.quanoto.pet.helper

import android.content.Context
import android.net.Uri
import com.quanoto.pet.infra.base.ui.helper.ActivityStackManager
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebActivity
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.AppUtils
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.community.circle.message.InteractiveMessageActivity

object ScenesJumpHelper {
    /**
     * Scene tags passed in as fromType; jumpAct forwards the tag only to the interactive-message
     * screen.
     */
    val  FROM_SCENE_PUSH = "PUSH"
    val  FROM_SCENE_AD = "AD"
    val  FROM_INTERNAL_LINK = "FROM_INTERNAL_LINK"



    private  fun jumpAct(context: Context, fromType: String, pageUrl: String) {
        val uri: Uri = Uri.parse(pageUrl)
        val host = uri.host
        val path = uri.path
        val query = uri.query

        KLLog.d("ScenesJump --[跳转Uri] host>>$host   path>>$path  query>>$query")

        // URLs lacking a host or path skip routing and fall through to the web page below.
        if (host!=null && host.isNotEmpty() && path!=null && path.isNotEmpty()){
            val baseUrl = if (App.prod()) "https://api.companion.example" else "https://test.companion.example"
            // Only URLs whose host occurs within the environment's base URL are routed by path;
            // other hosts open as web pages.
            if (baseUrl.contains(uri.host!!)){
                when(uri.path!!.trim()){
                    "/page/community/interactive-message"->{
                        val index = uri.getQueryParameter("index")
                        // A missing or empty index parameter gives 0; for example, ?index=2 passes
                        // 2.
                        val indexValue = if(index == null || index.isEmpty()) 0 else index.toInt()
                        InteractiveMessageActivity.start(context,indexValue,fromType)
                    }
                    "/page/app/update"->{
                        // no navigation for the update page
                    }
                    else-> {
                        CommonWebActivity.start(context, pageUrl)
                    }
                }
                // Returning here keeps a routed URL, including the update path, from also opening
                // the web page below.
                return
            }
        }
        CommonWebActivity.start(context, pageUrl)

    }

    fun checkJumpByType(context: Context,fromType: String,pageUrl : String){
        // An empty stack gets the app launched first; this happens even when the URL is empty and
        // no jump follows.
        if (ActivityStackManager.getStackActivityCount() < 1){
            AppUtils.launchCurrentApp(context)
        }

        if (pageUrl.isEmpty()){
            return
        }else{
            jumpAct(context,fromType,pageUrl)
        }
    }
}
