/*
 * Wraps Umeng analytics, one-key login verification and sharing in a singleton gated on the stored
 * privacy-consent flag. preInitSdk reads the channel, pre-initializes, then calls initSdk, which
 * after consent starts the uyumao pieces, fully initializes Umeng and creates the verify helper.
 * Token results arrive at one shared UMTokenResultListener that forwards them to every registered
 * listener. The event and page wrappers silently drop calls while consent is missing.
 */
package com.quanoto.pet.sdk.umeng

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.util.Log
import android.os.Build
import com.bumptech.glide.Glide
import com.quanoto.pet.deps.service.model.request.ReqJPushReport
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.common.utils.DeviceUtils
import com.quanoto.pet.ui.module.chat.SHARE_TYPE
import com.quanoto.pet.util.wx.WxUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.storage.sp.AppSp
import com.umeng.analytics.MobclickAgent
import com.umeng.ccg.ActionInfo
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.debug.UMLog
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.uyumao.a_2
import com.uyumao.b_2
import com.uyumao.c
import com.uyumao.d_2
import com.uyumao.e
import com.uyumao.h
import com.uyumao.l
import com.uyumao.q
import com.uyumao.s_2
import com.uyumao.sdk.UYMManager
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Future

/**
 * 友盟数据统计的初始化
 */
object UmengInitHelper {

    /**
     * Every token callback shares this list. Adding the same listener twice makes it receive each
     * result twice, and removeLoginResultListener removes only one occurrence.
     */
    private val listeners: MutableList<OnKeyLoginTokenResultListener> = mutableListOf()

    fun preInitSdk(context: Context) {
        val umChannel = getChannel()
        // App._channel falls back to "official" when the meta-data is missing or empty, but the
        // raw value is what goes to UMConfigure. For example, with no UMENG_CHANNEL entry,
        // App._channel becomes "official" while preInit receives null.
        App._channel = if (umChannel.isNullOrEmpty()) "official" else umChannel
        Log.d("UMENG", "UMENG-----preInitSdk>> UMENG_CHANNEL  $umChannel")
        UMConfigure.preInit(context, UMENG_APP_KEY, umChannel)
        initSdk()
    }

    const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"

    fun initSdk() {
        val agreed = AppSp.protocolAgreed
        // Without consent the whole block is skipped, so initSdk must be called again after
        // agreement to finish setup.
        if (agreed) {
            // 初始化 uyumao SDK
            val manager = synchronized(UYMManager::class.java) {
                if (UYMManager.a == null) {
                    UYMManager.a = UYMManager()
                }
                UYMManager.a
            }
            val context = App.getContext()
            synchronized(manager) {
                if (context != null) {
                    val applicationContext = context.applicationContext
                    // c.a is set before the work runs, so this block executes at most once per
                    // process even if initSdk is called again.
                    if (!c.a) {
                        c.a = true
                        // The branch depends on a boolean in the uyumao_info preferences keyed by
                        // today's date formatted as yyyyMMdd. If it is true, a_2 starts on a new
                        // thread; if it is absent or false, b_2 goes to the executor from
                        // l.a().b().
                        if (applicationContext.getSharedPreferences("uyumao_info", 0)
                                .getBoolean(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()), false)
                        ) {
                            Thread(a_2(applicationContext)).start()
                        } else {
                            val task = b_2(applicationContext)
                            l.a().b().execute(task)
                        }
                        // Unregisters any receiver already stored in c.b before registering a new
                        // one for CONNECTIVITY_CHANGE. Any error here is swallowed so that setup
                        // continues.
                        try {
                            val oldReceiver = c.b
                            if (oldReceiver != null) {
                                applicationContext.unregisterReceiver(oldReceiver)
                            }
                            c.b = h()
                            val filter = IntentFilter()
                            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                            applicationContext.registerReceiver(c.b, filter)
                        } catch (ignored: Throwable) {
                        }
                    }
                    e.a = context
                    try {
                        val umDebugLog: UMLog? = UMConfigure.umDebugLog
                        // getDeclaredMethod throws rather than returning null when the method is
                        // missing, so on an SDK without registerActionInfo the catch skips
                        // registration.
                        if (UMConfigure::class.java.getDeclaredMethod("registerActionInfo", ActionInfo::class.java) != null) {
                            UMConfigure.registerActionInfo(UYMManager.a())
                        }
                    } catch (ignored: Throwable) {
                    }
                    val uyumaoContext: Context? = d_2.a
                    try {
                        // e.b holds only a weak reference to the last Future. A new one from
                        // s_2.a(q()) is stored when none exists, when it finished or was
                        // cancelled, or when garbage collection cleared the reference.
                        val futureRef: Reference<*>? = e.b
                        val future = futureRef?.get() as Future<*>?
                        if (future == null || future.isDone || future.isCancelled) {
                            val newFuture = s_2.a(q())
                            e.b = WeakReference(newFuture)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
            val umChannel = getChannel()
            App._channel = if (umChannel.isNullOrEmpty()) "official" else umChannel
            Log.d("UMENG", "UMENG-----preInitSdk>> UMENG_CHANNEL  $umChannel")
            UMConfigure.setLogEnabled(App._showDebug)
            // Full init uses the phone device type and an empty push secret.
            UMConfigure.init(
                App.getContext(),
                UMENG_APP_KEY,
                umChannel,
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )
            UMConfigure.submitPolicyGrantResult(App.getContext(), true)
            // Page tracking is manual, so page statistics depend on screens calling the onResume
            // and onPause wrappers below.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL)
            initVerify()
        }
    }

    private fun initVerify() {
        // The listener and the helper are each created only once and later calls reuse them, so
        // the helper keeps the listener it was first built with.
        if (mTokenResultListener == null) {
            mTokenResultListener = object : UMTokenResultListener {
                override fun onTokenSuccess(result: String?) {
                    KLLog.d("UMENG-------onTokenSuccess$result")
                    for (ele in listeners) {
                        ele.onTokenSuccess(result)
                    }
                }

                override fun onTokenFailed(result: String?) {
                    KLLog.d("UMENG---------onTokenFailed$result")
                    for (ele in listeners) {
                        ele.onTokenFailed(result)
                    }
                }

            }
        }
        if (mUMVerifyHelper == null) {
            mUMVerifyHelper = UMVerifyHelper.getInstance(App._context, mTokenResultListener)
            mUMVerifyHelper?.setAuthSDKInfo(APP_VERIFY_KEY)
            mUMVerifyHelper?.setLoggerEnable(App._showDebug)
            // Checks availability of the login service type when the helper is created; the result
            // is not read here.
            mUMVerifyHelper?.checkEnvAvailable(UMVerifyHelper.SERVICE_TYPE_LOGIN)
        }
    }

    private var mTokenResultListener: UMTokenResultListener? = null

    private var mUMVerifyHelper: UMVerifyHelper? = null

    // 获取AppVerifyKey
    const val APP_VERIFY_KEY = "YOUR_UMENG_VERIFY_KEY"

    /**
     * Builds the helper lazily through initVerify when initSdk has not already done so; the
     * non-null assertion relies on that call having set it.
     */
    fun getUMVerifyHelper(): UMVerifyHelper {
        if (mUMVerifyHelper == null) {
            initVerify()
        }
        return mUMVerifyHelper!!
    }

    /**
     * Also initializes the helper on demand. timeOut defaults to 5000 and is passed to the SDK
     * unchanged along with the listener.
     */
    fun accelerateLoginPage(
        timeOut: Int = 5000,
        resultListener: UMPreLoginResultListener
    ) {
        if (mUMVerifyHelper == null) {
            initVerify()
        }
        mUMVerifyHelper?.accelerateLoginPage(timeOut, resultListener)
    }

    var perTokenRet: UMTokenRet? = null

    /**
     * Reads UMENG_CHANNEL from the application's meta-data. A non-String value such as a number is
     * converted with toString, and a missing entry or a NameNotFoundException returns null.
     */
    private fun getChannel(): String? {
        var channel: String? = null
        try {
            val metaData: BaseBundle? = App.getContext().packageManager
                .getApplicationInfo(App.getContext().packageName, PackageManager.GET_META_DATA).metaData
            if (metaData != null) {
                val channelName = metaData["UMENG_CHANNEL"]
                channel = if (channelName is String) {
                    channelName
                } else {
                    channelName?.toString()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return channel
    }


    fun addLoginResultListener(listener: OnKeyLoginTokenResultListener) {
        listeners.add(listener)
    }

    fun removeLoginResultListener(listener: OnKeyLoginTokenResultListener) {
        listeners.remove(listener)
    }

    /**
     * Each analytics wrapper below checks consent on every call, so events before agreement are
     * dropped rather than queued.
     */
    fun onPause(context: Context) {
        if (AppSp.protocolAgreed) {
            MobclickAgent.onPause(context)
        }
    }

    fun onResume(context: Context) {
        if (AppSp.protocolAgreed) {
            MobclickAgent.onResume(context)
        }
    }

    fun onEvent(context: Context, eventId: String) {
        if (AppSp.protocolAgreed) {
            MobclickAgent.onEvent(context, eventId)
        }
    }

    fun onEvent(context: Context, eventId: String, map: Map<String, Any?>) {
        if (AppSp.protocolAgreed) {
            MobclickAgent.onEventObject(context, eventId, map)
        }
    }

    fun onProfileSignIn(loginType: String, account: String) {
        if (AppSp.protocolAgreed) {
            MobclickAgent.onProfileSignIn(loginType, account)
        }
    }


    /**
     * 极光推送注册信息上报
     */
    suspend fun jpushReport(userId: String, devId: String, registrationId: String) {
        KLLog.d("jpushReport:------userId:$userId  devId:$devId  regID:$registrationId")
        // Sends the user ID, registration ID, platform, device name, channel and OS version; the
        // result is only logged.
        val result = RepositoryFactory.userRepository.jpushReport(
            ReqJPushReport(
                userId, registrationId, "Android", DeviceUtils.getDeviceName(),
                App._channel, "Android ${Build.VERSION.RELEASE}"
            )
        )
        KLLog.d("jpushReport:------result:$result")
    }

    /**
     * 分享图片到微信好友/朋友圈，结果通过 callback 返回（失败时 Throwable 不为空）
     */
    suspend fun share(
        context: Context, media: SHARE_MEDIA, title: String, desc: String, url: String,
        type: SHARE_TYPE, callback: (SHARE_MEDIA, Throwable?) -> Unit
    ) {
        KLLog.d("share:------$media  $type  title:$title  desc:$desc  url:$url")
        try {
            // Glide's submit().get() blocks until the bitmap loads, so it runs on the IO
            // dispatcher. A load failure surfaces as an exception that the catch below passes to
            // callback.
            val bitmap = withContext(Dispatchers.IO) {
                Glide.with(context.applicationContext).asBitmap().load(url).submit().get()
            }
            // WEIXIN_CIRCLE maps to the WeChat timeline scene; every other media value goes to a
            // chat session.
            val scene = if (media == SHARE_MEDIA.WEIXIN_CIRCLE) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            // Success is reported with a null Throwable from the completion lambda passed to
            // WxUtils.
            WxUtils.shareImage2Wx4Path(bitmap, scene) {
                callback(media, null)
            }
        } catch (e: Exception) {
            KLLog.e("share:------failed", e)
            callback(media, e)
        }
    }

    /**
     * 分享行为统计
     */
    fun shareAction(userId: String?, patId: String?, shareType: Int) {
        // This goes through onEvent, so it is dropped without consent; null IDs stay in the map as
        // null values.
        onEvent(App.getContext(), "share_action", mapOf("user_id" to userId, "pet_id" to patId, "share_type" to shareType))
    }
}
