/*
 * Wraps the WeChat SDK behind one shared IWXAPI held in wxApi. init or getApi creates and
 * registers it, and each login, customer-service or share method then builds an SDK request object
 * and passes it to wxApi.sendReq. wxApi is lateinit, so callers must initialise first; until then
 * isWXAppInstalled reports false, which three entry points use to stop with a toast. Images go to
 * WeChat either as a cached JPEG exposed through a content URI or, on older clients, as an
 * in-memory bitmap. Link and mini-program shares carry an optional thumbnail made from a throwaway
 * bitmap copy, and a receiver registered in init is removed by onRelease.
 */
package com.quanoto.pet.util.wx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.BitmapUtils
import com.quanoto.pet.infra.common.utils.FileUtils
import com.quanoto.pet.infra.log.KLLog
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.SendReqCallback
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.opensdk.utils.Log
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WxUtils {
    const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"
    const val WX_PACKAGE_NAME = "com.tencent.mm"

    /**
     * Assigned only in init. Reading it earlier throws UninitializedPropertyAccessException, so
     * methods that use it without a guard need init or getApi to have run.
     */
    lateinit var wxApi: IWXAPI
    /**
     * Width and height in pixels of the square thumbnail built in shareImageToWx.
     */
    const val THUMB_SIZE = 150

    /**
     * Subdirectory of the external cache dir where save2SharePath writes the shared JPEG.
     */
    const val SHARE_PATH = "share"

    /**
     * Holds the receiver registered in init so that onRelease can unregister that same instance.
     */
    private var wxRefreshReceiver: BroadcastReceiver ?= null

    /**
     * Builds thumbnail bytes from a private ARGB_8888 copy of sourceBitmap, or of
     * ShareUtils.getShareBitMap when sourceBitmap is null or recycled. The caller's bitmap is
     * never recycled here. Any exception is logged and turned into a null result, so callers
     * simply skip the thumbnail.
     */
    private fun createThumbDataSafely(context: Context, sourceBitmap: Bitmap?): ByteArray? {
        var shouldRecycle = false
        var safeBitmap: Bitmap? = null

        try {
            // 检查源bitmap状态并创建副本
            if (sourceBitmap != null && !sourceBitmap.isRecycled) {
                // copy can return null, which leads to the "No valid bitmap" log below rather than
                // an exception.
                safeBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
                shouldRecycle = true
            } else {
                // 从分享图片创建副本
                val shareBitmap = ShareUtils.getShareBitMap(context)
                if (shareBitmap != null && !shareBitmap.isRecycled) {
                    safeBitmap = shareBitmap.copy(Bitmap.Config.ARGB_8888, true)
                    shouldRecycle = true
                }
            }

            // The result is returned from inside try, but finally still runs afterwards and
            // recycles the copy.
            if (safeBitmap != null && !safeBitmap.isRecycled) {
                // 转换为字节数组
                return ShareUtils.bmpToByteArray(safeBitmap, true)
            } else {
                KLLog.e("createThumbDataSafely: No valid bitmap available")
            }
        } catch (e: IllegalStateException) {
            KLLog.e("createThumbDataSafely: IllegalStateException - ${e.message}")
        } catch (e: Exception) {
            KLLog.e("createThumbDataSafely: Exception - ${e.message}")
        } finally {
            // 清理中间bitmap对象
            if (shouldRecycle) {
                try {
                    safeBitmap?.let {
                        if (!it.isRecycled) {
                            it.recycle()
                        }
                    }
                } catch (e: Exception) {
                    KLLog.e("createThumbDataSafely: Failed to recycle bitmap - ${e.message}")
                }
            }
        }

        return null
    }

    /**
     * Appends the current time in milliseconds to the type, e.g. "img" at 12345 ms gives
     * "img12345". Two calls with the same type in the same millisecond produce equal strings.
     */
    fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }

    /**
     * 微信客服
     */
    fun openWeChatKF(
        kfUrl: String = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"
    ) {
        // 微信客服所需的最低微信版本
        if (wxApi.wxAppSupportAPI >= 671090490) {
            // Reached only when the installed client's supported API level meets the threshold
            // above; otherwise the method does nothing and gives no feedback.
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "CORP_ID_PLACEHOLDER" //企业ID
            req.url = kfUrl //客服url
            wxApi.sendReq(req)
            KLLog.d("跳转微信客服>>--------------- corpId: ${req.corpId}   req.url: $kfUrl")
        }
    }

    /**
     * 获取token
     */
    fun getToken() {
        // Returns false when wxApi is not initialised, so this also guards the wxApi accesses
        // below.
        if (!isWXAppInstalled()) {
            showToast("未检测到有安装微信!")
            return
        }
        // Registers the app id again before each authorisation request.
        wxApi.registerApp(WX_APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        // The callback only logs whether the request was handed off; nothing is returned to the
        // caller.
        wxApi.sendReq(req,object :SendReqCallback {
            override fun onSendFinish(result: Boolean) {
                Log.i("access token result", "result--$result")
            }
        })
    }

    /**
     * 注册到微信
     */
    fun init(context: Context): IWXAPI {
        // The third argument asks the SDK to check the app signature. init must run before any
        // method that touches wxApi.
        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true)
        wxApi.registerApp(WX_APP_ID)
        registerWxRefreshReceiver(context)
        return wxApi
    }

    private fun registerWxRefreshReceiver(context: Context){
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Re-registers the app id whenever a broadcast whose action equals WX_APP_ID
                // arrives.
                wxApi.registerApp(WX_APP_ID)
            }
        }
        wxRefreshReceiver = receiver
        // Exported, so broadcasts with this action sent from other processes are delivered too.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(WX_APP_ID),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Unregisters the stored receiver; if it was never registered or was already removed, the
     * exception is logged and swallowed.
     */
    fun onRelease(context: Context){
        wxRefreshReceiver?.apply {
            try {
                context?.unregisterReceiver(this)
            }catch (e: Exception){
                KLLog.d("BroadcastReceiver is not registered ${e.message}", "wx-utils")
            }
        }
    }

    fun getApi(context: Context): IWXAPI {
        // Lazily initialises on first use, so later calls return the same instance.
        if (!::wxApi.isInitialized) {
            init(context)
        }
        return wxApi
    }

    fun isWXAppInstalled(): Boolean {
        // Checks initialisation first, so this never throws before init.
        return if (::wxApi.isInitialized) wxApi.isWXAppInstalled else false
    }

    /**
     * 通过文件uri分享图片
     * @param bitmap: 图片
     * @param targetScene: 是分享给朋友，还是朋友圈
     * @param callback： 分享结束后回调
     */
    fun shareImage2Wx4Path(bitmap: Bitmap, targetScene: Int = SendMessageToWX.Req.WXSceneSession, callback: (() -> Unit)? = null){
        // Runs on the main dispatcher; the file write below suspends onto IO.
        MainScope().launch {
            // Returns without invoking callback when the SDK is not initialised.
            if (!::wxApi.isInitialized){
                return@launch
            }

            // 旧版本微信不支持通过文件uri分享
            if (wxApi.wxAppSupportAPI <= 654314752){
                // At or below this API level the bitmap itself is sent through shareImageToWx, and
                // the callback fires right after.
                shareImageToWx(bitmap, targetScene)
                callback?.invoke()
                return@launch
            }

            try {
                // Null means the JPEG could not be written, which triggers the bitmap fallback
                // below.
                val file = save2SharePath(bitmap, App.getContext())
                if (file != null){
                    val uri = FileUtils.getUriForFile(App.getContext(), file)
                    // Grants WeChat read access so it can open the content URI passed as
                    // imagePath.
                    App.getContext().grantUriPermission(
                        WX_PACKAGE_NAME,
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    val imgObj = WXImageObject()
                    imgObj.imagePath = uri.toString()
                    val msg = WXMediaMessage(imgObj)

                    val req = SendMessageToWX.Req()
                    req.transaction = buildTransaction("img")
                    req.message = msg
                    req.scene = targetScene // 0：聊天界面， 1：朋友圈， 2：收藏
                    wxApi.sendReq(req)
                }else{
                    // Falls back to sending the in-memory bitmap.
                    shareImageToWx(bitmap, targetScene)
                }

                // Fires once the request is handed to the SDK, not when the user finishes sharing.
                callback?.invoke()
            }catch (e: Exception){
                // A null message is logged as an empty string; the callback still runs so that
                // callers are not left waiting.
                KLLog.e(e.message ?:"")
                callback?.invoke()
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to externalCacheDir/share/share.jpg on the IO
     * dispatcher. Returns null if there is no external cache dir or if writing throws.
     */
    suspend fun save2SharePath(bitmap: Bitmap, context: Context): File? {
        val saveImgPath = withContext(Dispatchers.IO) {
            var saveImgPath: File? = null

            val externalCacheDir = context.externalCacheDir
            externalCacheDir?.let {
                try {
                    val file = File(it.absolutePath + File.separator + SHARE_PATH)
                    if (!file.exists()){
                        file.mkdir()
                    }
                    // The fixed name means each share overwrites the previous file.
                    val jpegFile = File(file, "share.jpg")
                    @Suppress("BlockingMethodInNonBlockingContext")
                    FileOutputStream(jpegFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    }
                    saveImgPath = jpegFile
                } catch (e: Exception) {
                    KLLog.e("BitmapSaver", "Error occurred while saving bitmap", e)
                }
            }

            saveImgPath
        }

        return saveImgPath
    }

    /**
     * Embeds the full bitmap in the request. It is also the fallback path for older clients and
     * for failed file saves.
     */
    @Deprecated("保存图片到手机分享微信容易闪退，微信收不到图片")
    fun shareImageToWx(bitmap: Bitmap, targetScene: Int) {
        //创建一个WXImageObject对象，将要分享的图片传给其构造函然后创建一个WXMediaMessage对象，用刚创建的WXImageObject对象作为构造参数
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        //调用Bitmap.createScaledBitmap(Bitmap bitmap, int dstWidth, int dstHeight, boolean filter)方法将原始Bitmap的宽高缩小，创建出一个新的缩略图
        if (!bitmap.isRecycled) {
            // Scales to exactly THUMB_SIZE on both sides regardless of aspect ratio, e.g.
            // 1080×1920 becomes 150×150. A recycled bitmap gets no thumbnail.
            val thumbBmp = Bitmap.createScaledBitmap(
                bitmap,
                THUMB_SIZE,
                THUMB_SIZE,
                true
            )

            //将上一步的压缩后的缩略图传递给WXMediaMessage的thumbData
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true)
        }
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        //朋友圈的话就是SendMessageToWX.Req.WXSceneTimeline聊天界面的话就是SendMessageToWX.Req.WXSceneSession
        req.scene =
            targetScene// 0：SendMessageToWX.Req.WXSceneSession--聊天界面， 1：SendMessageToWX.Req.WXSceneTimeline--朋友圈， 2：SendMessageToWX.Req.WXSceneFavorite--收藏
        //发送给SDK
        wxApi.sendReq(req)
    }

    /**
     * 企业微信二开demo(微信图文分享,小程序分享等)
     *
     * @param webpageUrl 网页链接地址
     * @param title      分享标题
     * @param desc       分享描述
     * @param userName   小程序原始ID（gh_开头）
     * @param path       小程序页面路径
     * @param scene      0:聊天、1:朋友圈、2:收藏 （SendMessageToWX.Req.WXSceneSession）
     */
    fun shareMiniProgram(
        context: Context,
        webpageUrl: String,
        title: String = "佩佩宠圈",
        desc: String,
        userName: String? = null,
        path: String,
        scene: Int = 0
    ) {
        // Also covers an uninitialised wxApi, since isWXAppInstalled returns false then.
        if (!isWXAppInstalled()) {
            showToast("未检测到有安装微信!")
            return
        }
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = webpageUrl //必须，兼容低版本的网页链接
        miniProgramObj.userName = userName//小程序原始ID
        miniProgramObj.path = path//小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        // Every environment other than ENV_ONLINE opens the test build of the mini program.
        miniProgramObj.miniprogramType = if (App._env != App.EnvConstant.ENV_ONLINE) WXMiniProgramObject.MINIPROGRAM_TYPE_TEST else WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE //正式版:0，测试版:1，体验版:2

        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title//分享标题
        msg.description = desc//分享描述

        // When this is null or recycled, createThumbDataSafely fetches the share bitmap again
        // itself.
        val bmp = ShareUtils.getShareBitMap(context)
        // A null result leaves thumbData unset, and the share proceeds without a thumbnail.
        val thumbData = createThumbDataSafely(context, bmp)
        thumbData?.let {
            msg.thumbData = it
        }

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram")
        req.message = msg
        req.scene = scene
        wxApi.sendReq(req)
    }

    /**
     * 企业微信二开demo(分享纯文本)
     */
    fun shareText(
        context: Context,
        text: String,
        scene: Int = 0
    ) {
        // Unlike the other share methods there is no install check here, so wxApi must already be
        // initialised.
        val textObj = WXTextObject()
        textObj.text = text

        //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        val msg = WXMediaMessage()
        // The same text is also set as the description.
        msg.mediaObject = textObj
        //发送文本类型的消息时，title字段不起作用
        msg.description = text

        //构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = msg
        req.scene = scene //0:聊天、1:朋友圈、2:收藏
        wxApi.sendReq(req)
    }

    /**
     * 企业微信二开demo(微信图文分享,小程序分享等)
     *
     * @param pageUrl  网页链接地址
     * @param title    分享标题
     * @param desc     分享描述
     * @param scene    0:聊天、1:朋友圈、2:收藏 （SendMessageToWX.Req.WXSceneSession）
     * @param shareBmp 分享图
     */
    fun shareURL(
        context: Context,
        pageUrl: String,
        title: String,
        desc: String,
        shareBmp: Bitmap? = null,
        scene: Int = 0
    ) {
        // Logs every argument before the install check, so it appears even when the share is
        // abandoned.
        KLLog.d("shareURL:--------->>\npageUrl:${pageUrl}\ntitle:${title}\ndesc:${desc}\nscene:${scene}\nshareBmp:${shareBmp}")

        if (!isWXAppInstalled()) {
            showToast("未检测到有安装微信!")
            return
        }
        val webpage = WXWebpageObject()
        webpage.webpageUrl = pageUrl

        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = desc

        // A null or recycled shareBmp makes this use ShareUtils.getShareBitMap instead; failure
        // means no thumbnail.
        val thumbData = createThumbDataSafely(context, shareBmp)
        thumbData?.let {
            msg.thumbData = it
        }

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = scene //0:聊天、1:朋友圈、2:收藏
        // The scene value chooses the target: 0 chat, 1 moments, 2 favourites.
        wxApi.sendReq(req)
    }
}
