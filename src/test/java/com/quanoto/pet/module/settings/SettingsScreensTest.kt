/*
 * Drives several settings screens under Robolectric against a local BackendServer. The tests set
 * and read its state directly: latestVersion, users, pushSettings, feedbacks and reports. Each
 * test logs in a fresh phone number, opens SettingsActivity through openSettings, and follows a
 * row into its screen by rebuilding the started intent as a real activity. Interaction is by taps
 * on visible views, plus two injected inputs the screens listen for: a WECHAT_LOGIN_RESULT event
 * and the picture selector's result callback. Outcomes are checked on the server's recorded state
 * as well as in the UI.
 */
package com.quanoto.pet.module.settings

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.module.settings.feedback.HelpFeedbackActivity
import com.quanoto.pet.module.settings.feedback.HelpFeedbackFragment
import com.quanoto.pet.module.settings.system.SystemSettingsActivity
import com.quanoto.pet.module.settings.system.SystemSettingsFragment
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.tapInWindow
import com.quanoto.pet.widdget.dialog.UpdateVersionDialog
import com.quanoto.pet.wxapi.WxLoginResult
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * 设置页各栏、系统通知设置的推送开关、带图的帮助反馈, 以及在别人主页的菜单里举报该用户: 都点在屏幕上看得见的控件, 结果落到服务器
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsScreensTest {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer()
            server.start()
            System.setProperty("pet.server", server.url())
            // 窗口取它要的大小并被摆进屏幕里, 像手机的窗口管理器那样 (靠右弹出的菜单不会伸出屏幕)
            System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Cleared after the class, so later test classes get Robolectric's default window
            // sizing.
            System.clearProperty("robolectric.windowManager.useRequestedSize")
            server.shutdown()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to 15 seconds, draining the paused main looper before each check and sleeping
     * 20 ms between rounds, then fails with an AssertionError.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun login(phone: String): UserInfo = runBlocking {
        val users = RepositoryFactory.userRepository
        assertTrue(users.requestVerCode(phone) is Result.Success)
        val login = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone)))
        (login as Result.Success).data.also { AccountManager.updateLoginUserInfo(it) }
    }

    /**
     * Waits until settingInfo is loaded, so row taps act on data from the server.
     */
    private fun openSettings(): SettingsFragment {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        waitUntil("settings loaded") { fragment.viewModel.settingInfo.value != null }
        return fragment
    }

    @Test
    fun wechatRowBindsTheAccountAndCheckUpdateOffersTheNewVersion() {
        val user = login("13700000101")
        // A newer latestVersion on the server gives the check-update row a version to offer. It is
        // set to null at the end of the test.
        server.state.latestVersion = "9.9.9"
        val fragment = openSettings()

        // 微信栏发起授权; 微信的回答由 WXEntryActivity 以事件送回, 设置页拿授权码去绑定
        fragment.binding.includeWechatBinding.llItemSetting.tapInWindow()
        postEvent("WECHAT_LOGIN_RESULT", WxLoginResult(true, code = "wx-code"))
        waitUntil("wechat bound") { fragment.binding.includeWechatBinding.tvRightContent.text.toString() == "已绑定" }
        // isBindWeixin 1 on the server's user record shows the bind request went through.
        assertEquals(1, server.state.users[user.userId]!!.get("isBindWeixin").asInt)

        fragment.binding.llCheckUpdate.tapInWindow()
        waitUntil("update dialog") {
            // The dialog is looked up in the parent fragment manager, and it must actually be
            // showing.
            fragment.parentFragmentManager.fragments.filterIsInstance<UpdateVersionDialog>().any { it.dialog?.isShowing == true }
        }
        server.state.latestVersion = null
    }

    @Test
    fun pushRowsAreSavedOnTheServerAndATapOnASwitchGoesToItsRow() {
        val user = login("13700000102")
        val settings = openSettings()
        settings.binding.includeSystemSettings.llItemSetting.tapInWindow()
        val activity = Robolectric.buildActivity(SystemSettingsActivity::class.java, shadowOf(settings.requireActivity()).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SystemSettingsFragment>().single()
        // Waits for the loaded value 1, so the tap below toggles from the server's state.
        waitUntil("push settings loaded") { fragment.viewModel.pushInteractionState.value == 1 }
        // The lambda rereads the server map on each call, so the waits see later updates.
        val push = { server.state.pushSettings[user.userId]!! }

        // Tapping the row, not the switch, turns enableCommunityPush to 0 and unchecks the switch.
        fragment.binding.clPushInteractionMessage.tapInWindow()
        waitUntil("interaction push off") { push().get("enableCommunityPush").asInt == 0 && !fragment.binding.switchPushInteractionMessage.isChecked }

        // 手指落在开关上: 开关不自己翻转, 由这一栏保存
        val switch = fragment.binding.switchPushPetCare
        // The touch is sent at the switch's centre in window coordinates through the root view, so
        // normal hit testing decides which view receives it. Down and up 50 ms apart form a tap.
        val at = IntArray(2).also { switch.getLocationInWindow(it) }
        val (x, y) = at[0] + switch.width / 2f to at[1] + switch.height / 2f
        val t = SystemClock.uptimeMillis()
        switch.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        switch.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        waitUntil("pet care push off") { push().get("enablePetCarePush").asInt == 0 && !switch.isChecked }
    }

    @Test
    fun feedbackWithAnImageReachesTheServer() {
        login("13700000103")
        // Both read permissions are granted, so the album can open whichever one the screen asks
        // for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val settings = openSettings()
        settings.binding.includeHelpFeedback.llItemSetting.tapInWindow()
        val activity = Robolectric.buildActivity(HelpFeedbackActivity::class.java, shadowOf(settings.requireActivity()).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HelpFeedbackFragment>().single()
        fragment.binding.etFeedback.setText("打卡海报保存不了")
        fragment.binding.etContactPhone.setText("13700000103")

        // 上传图片打开相册 (相册不理会时钟走过 600ms 之前的点击, 测试的时钟从 0 起); 选好一张, 相册把它交回给反馈页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.llUploadPhoto.tapInWindow()
        // The album's start is only recorded by Robolectric; the album never runs, so its result
        // is supplied below.
        waitUntil("album opened") { shadowOf(activity).nextStartedActivity != null }
        val image = File(app.cacheDir, "feedback.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Calls the selector's registered result listener directly with one LocalMedia. The
        // listener exists only after the upload tap above.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, image.absolutePath)))
        shadowOf(Looper.getMainLooper()).idle()

        fragment.binding.tvCommitFeedback.tapInWindow()
        waitUntil("feedback on the server") { server.state.feedbacks.isNotEmpty() }
        val feedback = server.state.feedbacks.single()
        assertEquals("打卡海报保存不了", feedback.get("content").asString)
        // One selected image must arrive as exactly one attachment.
        assertEquals(1, feedback.getAsJsonArray("attachments").size())
    }

    @Test
    fun anotherUserIsReportedFromTheMenuOnTheirHomePage() {
        val other = login("13700000104")
        // The second login replaces the current user, so the first user's home page belongs to
        // someone else.
        login("13700000105")
        val intent = Intent(app, UserHomePageActivity::class.java).putExtra("user_Id", other.userId)
        val activity = Robolectric.buildActivity(UserHomePageActivity::class.java, intent).setup().get()
        // A visible follow button is taken as the sign that the page has loaded.
        waitUntil("home page loaded") { activity.findViewById<TextView>(R.id.tv_follow).isShown }

        activity.findViewById<View>(R.id.iv_more).tapInWindow()
        shadowOf(Looper.getMainLooper()).idle()
        // latestPopupWindow is the menu that iv_more opened, and the report item is tapped inside
        // its content view.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ll_report_user).tapInWindow()
        shadowOf(Looper.getMainLooper()).idle()

        // 举报原因: 选第一个, 提交
        val sheet = ShadowDialog.getLatestDialog()
        // The report sheet is the latest dialog; its reason list fills after a server reply.
        val reasons = sheet.findViewById<RecyclerView>(R.id.rv_report_reason)
        waitUntil("reasons shown") { reasons.childCount > 0 }
        reasons.getChildAt(0).tapInWindow()
        sheet.findViewById<View>(R.id.btn_submit).tapInWindow()
        // Reports are matched by path, because the server records each report request under its
        // path and query.
        waitUntil("report on the server") { server.state.reports.any { it.get("path").asString == "/report/user" } }
        // single() requires exactly one report. Its query must name the reported user as
        // passiveUserId.
        assertTrue(server.state.reports.single().get("query").asString.contains("passiveUserId=${other.userId}"))
    }
}
