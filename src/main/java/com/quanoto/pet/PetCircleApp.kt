/*
 * Sets up process-wide state when the app starts: onCreate publishes the application and a shared
 * AppCommonViewModel through the companion, fills the App context fields, and starts logging,
 * storage, networking and OSS, then third-party SDKs whose full start waits on
 * AppSp.protocolAgreed. The font scale is pinned to 1 in three places (adjustFontScale,
 * getResources, createConfigurationContext) so system text size does not change layouts. An
 * activity-creation callback adjusts system bars for the picture picker, crop and login screens.
 */
package com.quanoto.pet

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.common.network.NetworkManager
import com.quanoto.pet.db.AppDatabase
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.base.ui.helper.ActivityStackManager
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.NavigationBarUtil
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.log.LogMgr
import com.quanoto.pet.infra.storage.StorageManager
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.sdk.jpush.JpushInitHelper
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.third.oss.OssConfig
import com.quanoto.pet.util.file.FileStorageManager
import com.quanoto.pet.util.wx.WxUtils
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.yalantis.ucrop.UCropActivity
import java.io.File
import kotlin.properties.Delegates

class PetCircleApp : Application() {

    companion object {
        /**
         * Assigned in onCreate before initNetwork and initThirdSetting pass it on; reading it
         * earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: PetCircleApp
        /**
         * Built once in onCreate through NewInstanceFactory, so no ViewModelStore owns or clears
         * it and its event-bus registration stays for the process.
         */
        lateinit var commonViewModel: AppCommonViewModel
        /**
         * Screen width in dp, filled by initLocalLiteSetting; the notNull delegate throws if it is
         * read first. Example: 1080 px at density 3.0 gives 360.
         */
        var screenWidth by Delegates.notNull<Int>()
    }

    /**
     * Opened on first access, not during onCreate.
     */
    val dataBase: AppDatabase by lazy { AppDatabase.getInstance(this) }

    private fun adjustFontScale() {
        try {
            val configuration: Configuration = resources.configuration
            // Skips updateConfiguration when the scale is already 1.
            if (configuration.fontScale != 1f) {
                configuration.fontScale = 1f
                val metrics = resources.displayMetrics
                resources.updateConfiguration(configuration, metrics)
                // 如果需要可以在进行dp转px的地方重算一次
                // density  ，densityDpi ,scaledDensity
            }
        } catch (e: Exception) {
            KLLog.w("PetCircleApp", "Failed to adjust font scale: ${e.message}")
        }
    }

    private fun initApp() {
        KLLog.d("initApp")
        App._context = applicationContext
        App._appVersion = BuildConfig.VERSION_NAME
        App._appVersionCode = BuildConfig.VERSION_CODE
        App._applicationId = BuildConfig.APPLICATION_ID
        App._buildType = BuildConfig.BUILD_TYPE
        App._env = AppSp.envRoute
        KLLog.d("initApp  id = com.quanoto.pet  AppSp.debugEnv = ${AppSp.envRoute}")
    }

    private fun initDatabase() {
    }

    private fun initLocalLiteSetting() {
        val metrics = resources.displayMetrics
        // Integer division result is truncated, so 1080 px at density 2.75 gives 392 rather than
        // 392.7.
        screenWidth = (metrics.widthPixels / metrics.density).toInt()
        FileStorageManager.init(this)
    }

    private fun initLog() {
        val file =
            File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "peiPet/log")
        // Logs go under the app's external Documents directory, in peiPet/log.
        LogMgr.get.init(applicationContext, false, file.absolutePath)
    }

    private fun initNetwork() {
        // Networking starts only after the user has agreed to the protocol; without agreement it
        // is left uninitialised here.
        if (AppSp.protocolAgreed) {
            NetworkManager.getInstance().initNetwork(instance)
        }
    }

    private fun initStorage() {
        StorageManager.get.init(this)
        // Clears the stored last IP address on every launch, after StorageManager has been
        // initialised.
        AppSp.lastIpAddress = ""
    }

    private fun initThirdSetting() {
        // With agreement the WeChat, JPush, network and Umeng SDKs start fully; without it only
        // Umeng pre-initialisation runs and JPush is given an authorisation of false.
        if (AppSp.protocolAgreed) {
            WxUtils.init(this)
            JpushInitHelper.initSDK(this)
            NetworkManager.getInstance().initNetwork(instance)
            UmengInitHelper.initSdk()
        } else {
            UmengInitHelper.preInitSdk(this)
            JpushInitHelper.setAuth(this, false)
        }
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context? {
        KLLog.d("App createConfigurationContext Configuration.fontScale---------------" + overrideConfiguration.fontScale)
        // Forces fontScale to 1 on the override before the context is built, so derived contexts
        // also ignore the system text size.
        overrideConfiguration.fontScale = 1.0f
        return super.createConfigurationContext(overrideConfiguration)
    }

    /**
     * Runs on every resources lookup, so the font-scale reset and updateConfiguration repeat each
     * time rather than once.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // 禁用APP内部文字缩放
        val configuration = resources.configuration
        KLLog.d("App getResources Configuration.fontScale---------------" + configuration.fontScale)
        configuration.fontScale = 1.0f // 有些手机会设置较大的字体 ，设置缩放为1
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onCreate() {
        super.onCreate()

        initLog()
        adjustFontScale()
        // Assigned after initLog and adjustFontScale, which do not need it, and before
        // initNetwork, which passes it to NetworkManager.
        instance = this
        initApp()
        initStorage()
        initNetwork()
        // NewInstanceFactory calls the no-argument constructor, and the view model's init then
        // registers it with EventBus.
        commonViewModel = ViewModelProvider.NewInstanceFactory().create(AppCommonViewModel::class.java)
        OssConfig.init(this)
        initLocalLiteSetting()
        initThirdSetting()
        initDatabase()

        ActivityStackManager.register(this, object : ActivityStackManager.CustomCallback {
            // Called for each created activity; only the picker, crop and login screens are
            // changed, any other activity passes through untouched.
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // 图片选择页面适配导航栏
                if (activity is PictureSelectorSupporterActivity || activity is PictureSelectorTransparentActivity) {
                    // 调用导航栏适配工具
                    NavigationBarUtil.applyNavigationBarPadding(activity)
                }

                if (activity is UCropActivity) {
                    val immersionBar = ImmersionBar.with(activity)
                    immersionBar.navigationBarDarkIcon(true) // 设置导航栏图标为深色
                    immersionBar.init() // 初始化沉浸式配置
                }

                if (activity is LoginAuthActivity) {
                    val immersionBar = ImmersionBar.with(activity)
                    immersionBar.keyboardEnable(true) // 设置键盘以全屏方式附加在当前窗体上
                    immersionBar.statusBarDarkFont(false) // 设置状态栏字体颜色为浅色
                    immersionBar.navigationBarColor(R.color.color_transparent) // 设置导航栏颜色为透明
                    immersionBar.init() // 初始化沉浸式配置
                }
            }
        })

        if (App._showDebug) {
        }
    }



    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Releases WeChat resources at every trim level, since the level is not checked.
        WxUtils.onRelease(this)
    }
}
