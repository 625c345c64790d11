/*
 * Checks the first-launch path under Robolectric against one BackendServer shared by the whole
 * class. The test builds each activity from the intent the previous one started and taps through
 * dialogs, the pager and forms. It asserts on flags saved in AppSp, the login token in
 * AccountManager and the class of each next intent. idle and waitUntil pump the main looper;
 * waitUntil also lets real time pass for background requests and fails after 15 s. For the chat,
 * the test supplies ImMessageService by hand, resets the guide flag, and uses assertClear to check
 * that the guide's buttons cover no other visible content.
 */
package com.quanoto.pet

import android.app.Activity
import android.content.ComponentName
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentGuidePageBinding
import com.quanoto.pet.databinding.FragmentLoginByPhoneVerCode2Binding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import com.quanoto.pet.module.pet.init.InitPetActivity
import com.quanoto.pet.module.welcome.SplashScreenActivity
import com.quanoto.pet.module.welcome.guide.GuidePageActivity
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.ui.module.chat.ImMessageService
import com.quanoto.pet.widdget.dialog.PrivacyPolicyDialog
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * 首次启动：闪屏 → 隐私政策弹窗 → 拒绝出提醒 → 再看协议 → 同意（保存、打开引导页）→ 引导结束进入验证码登录页
 * → 取验证码、登录 → 新用户去创建第一只宠物 → 第一次进聊天的新手引导（下一步走完四页，或跳过）。
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class StartFlowTest {

    /**
     * One server serves every test of the class; its URL is set as the pet.server property before
     * any activity starts.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer()
            server.start()
            System.setProperty("pet.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }

    /** A new user: no login left in memory by an earlier test of this JVM. */
    @Before
    fun newUser() = AccountManager.logout()

    /**
     * Runs the main-looper tasks due within ms, then drains the queue.
     */
    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Checks cond after each drain and sleeps 20 ms between tries; on timeout it throws
     * AssertionError naming what, which fails the test.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Looks in the activity's fragments and their child fragments and returns only a dialog that
     * is added and showing, so a dismissed earlier instance is not picked up.
     */
    private fun privacyDialog(activity: FragmentActivity): PrivacyPolicyDialog? =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<PrivacyPolicyDialog>().firstOrNull { it.isAdded && it.dialog?.isShowing == true }

    /**
     * Finds the first KLBaseVBFragment and casts its binding to B unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: FragmentActivity): B =
        (activity.supportFragmentManager.fragments.first { it is KLBaseVBFragment<*> } as KLBaseVBFragment<*>).binding as B

    @Test
    fun firstStartWalksPrivacyGuideAndLogin() {
        assertFalse(AppSp.protocolAgreed)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        idle(1100)

        // 隐私政策弹窗
        val first = privacyDialog(splash)
        assertNotNull("privacy dialog shown", first)
        // Both the title and the content must be on screen and not blank.
        for (text in listOf(first!!.binding.tvTitle, first.binding.tvContent)) {
            assertTrue("privacy dialog text shown", text.isShown && text.text.isNotBlank())
        }
        first.binding.tvCancel.tapInWindow()
        idle()

        // 拒绝 → 温馨提示：退出 / 查看协议
        val reminder = ShadowDialog.getLatestDialog() as KLAlertDialog
        assertTrue(reminder.isShowing)
        assertEquals(splash.getString(R.string.kindly_reminder), reminder.builder.title)
        assertEquals(2, reminder.builder.items.size)
        // The second item is taken; the test then expects the reminder closed and the privacy
        // dialog showing again.
        reminder.builder.items[1].onClick(reminder)
        idle()
        assertFalse(reminder.isShowing)

        // 再次显示协议，同意
        val again = privacyDialog(splash)
        assertNotNull("privacy dialog shown again", again)
        again!!.binding.tvConfirm.tapInWindow()
        idle()
        assertTrue(AppSp.protocolAgreed)
        // Agreeing must set the flag, start GuidePageActivity and finish the splash.
        val toGuide = shadowOf(splash).nextStartedActivity
        assertEquals(GuidePageActivity::class.java.name, toGuide.component?.className)
        assertTrue(splash.isFinishing)

        // 引导页 → 翻到最后一页 → 开始 → 登录页
        val guide = Robolectric.buildActivity(GuidePageActivity::class.java, toGuide).setup().get()
        idle()
        val pages = binding<FragmentGuidePageBinding>(guide)
        // The banner's first child is its ViewPager2; the pager moves to its last index, itemCount
        // - 1, before start is tapped.
        val pager = pages.bannerGuide.getChildAt(0) as ViewPager2
        pager.currentItem = pager.adapter!!.itemCount - 1
        idle()
        pages.tvStart.tapInWindow()
        idle()
        assertTrue(AppSp.showedGuide)
        val toLogin = shadowOf(guide).nextStartedActivity
        assertEquals(LoginByVerCodeActivity::class.java.name, toLogin.component?.className)

        // 登录页：手机号 → 获取验证码 → 填短信里的验证码 → 勾选协议 → 登录 → 新用户去创建第一只宠物
        val login = Robolectric.buildActivity(LoginByVerCodeActivity::class.java, toLogin).setup().get()
        idle()
        val form = binding<FragmentLoginByPhoneVerCode2Binding>(login)
        val phone = "13900000100"
        form.etPhone.setText(phone)
        form.tvGetVerifyCode.tapInWindow()
        // Waits until the server holds a code for this phone, then types that code.
        waitUntil("code sent") { server.smsCode(phone) != null }
        form.etVerifyCode.setText(server.smsCode(phone))
        form.cbAgreement.tapInWindow()
        form.tvLogin.tapInWindow()
        // peek leaves the intent in place for nextStartedActivity on the next line.
        waitUntil("logged in") { shadowOf(login).peekNextStartedActivity() != null }
        val toInitPet = shadowOf(login).nextStartedActivity
        assertEquals(InitPetActivity::class.java.name, toInitPet.component?.className)
        // A stored token confirms that the login response was saved.
        assertNotNull("user saved", AccountManager.userInfo?.token)

        // 建第一只宠物 → 第一次进聊天：新手引导，前三页有“跳过”，“下一步”走完四页
        val initPet = Robolectric.buildActivity(InitPetActivity::class.java, toInitPet).setup().get()
        waitUntil("breeds") { initPet.findViewById<ViewPager2>(R.id.vp_category_type).adapter!!.itemCount > 0 }
        initPet.findViewById<View>(R.id.tv_complete).tapInWindow()
        waitUntil("chat opened") { shadowOf(initPet).peekNextStartedActivity() != null }
        // Robolectric runs no services by itself: the test plays the system, handing the chat its IM service on bind
        val app = RuntimeEnvironment.getApplication()
        // Registers the created service's binder for bindService on this component.
        val service = Robolectric.buildService(ImMessageService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ImMessageService::class.java), service.onBind(null))
        AppSp.showedGuideMask = false // a fresh install: no earlier test of this JVM has shown the chat guide
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(initPet).nextStartedActivity).setup().get()
        // Four pages: pages 1 to 3 must show exactly one skip button, and every page exactly one
        // next button, each clear of other content; next is tapped to advance.
        for (page in 1..4) {
            idle(300)
            if (page < 4) assertClear(shown(chat, "跳过"))
            shown(chat, "下一步").also { assertClear(it) }.tapInWindow()
        }
        idle(300)
        // After the fourth next, the flag must be set and no next button may remain.
        assertTrue("guide removed", AppSp.showedGuideMask && shownAll(chat, "下一步").isEmpty())

        // 引导没看完就再进聊天：第一页点“跳过”，引导收起
        AppSp.showedGuideMask = false
        // Built without an intent, to check that the guide also appears on a plain reopen.
        val chatAgain = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        idle(300)
        // Skip on the first page must dismiss the guide and set the flag, just as finishing it
        // does.
        shown(chatAgain, "跳过").tapInWindow()
        idle(300)
        assertTrue("guide removed", AppSp.showedGuideMask && shownAll(chatAgain, "下一步").isEmpty())
    }

    /**
     * Collects the views under the content view whose text matches word and keeps only those
     * shown.
     */
    private fun shownAll(activity: Activity, word: String): List<View> = ArrayList<View>().also {
        activity.findViewById<ViewGroup>(android.R.id.content).findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT)
    }.filter { it.isShown }

    /**
     * single() fails when the word is shown zero times or more than once.
     */
    private fun shown(activity: Activity, word: String): View = shownAll(activity, word).single()

    /**
     * Window-relative bounds: at (10, 20) with size 100 × 40, the box is Rect(10, 20, 110, 60).
     */
    private fun View.box() = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /** 引导的按钮不压在屏幕上别的文字或图标上 */
    private fun assertClear(button: View) {
        // Recurses through containers without checking them and skips hidden views and the button
        // itself. It flags any shown TextView with non-blank text, or ImageView with a drawable,
        // whose box intersects the button's. The message is built for every view checked, so
        // button must be a TextView.
        fun walk(v: View) {
            if (!v.isShown || v === button) return
            if (v is ViewGroup) return (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
            val shows = (v is TextView && v.text.isNotBlank()) || (v is ImageView && v.drawable != null)
            assertFalse("${(button as TextView).text} lies over $v", shows && Rect.intersects(button.box(), v.box()))
        }
        // Starts from the button's root, so every view in that window is checked.
        walk(button.rootView)
    }
}
