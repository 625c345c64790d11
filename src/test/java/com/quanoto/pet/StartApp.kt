/*
 * Walks the app end to end under Robolectric against a BackendServer started here, printing each
 * screen. Each step finds a fragment or view and clicks it. Then next builds the activity the
 * previous one started, from that intent, and prints it. idle runs queued and delayed main-thread
 * work, and waitFor repeats that while real time passes so replies from background threads can
 * arrive. Before sending a message, the chat step wires up ImMessageService and a network with
 * internet capability by hand.
 */
package com.quanoto.pet

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.quanoto.pet.databinding.FragmentGuidePageBinding
import com.quanoto.pet.databinding.FragmentLoginByPhoneVerCode2Binding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.module.welcome.SplashScreenActivity
import com.quanoto.pet.ui.module.chat.ChatAdapter
import com.quanoto.pet.ui.module.chat.ImMessageService
import com.quanoto.pet.widdget.dialog.PrivacyPolicyDialog
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * 启动命令（README）：在本机起替代后端，把应用指向它，以新用户身份从清单的启动页开始走一遍，
 * 打印经过的每个页面和页面上显示的文字。不在默认测试集中运行。
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class StartApp {

    /**
     * Advances the paused main looper by ms, running the tasks due in that time, then runs
     * whatever is still queued.
     */
    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** 等后台线程的网络请求回到主线程。 */
    private fun waitFor(ms: Long = 5000, done: () -> Boolean) {
        // Polls done roughly every 100 ms (50 ms of looper time plus 50 ms of sleep) for up to ms;
        // on timeout it returns without failing and the walk carries on.
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            idle(50)
            Thread.sleep(50)
        }
        idle()
    }

    /**
     * Collects text depth-first and skips any view that is not VISIBLE together with its children;
     * an empty TextView with hint "x" adds "[x]".
     */
    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val t = view.text?.toString()?.trim().orEmpty()
            val h = view.hint?.toString()?.trim().orEmpty()
            if (t.isNotEmpty()) out += t else if (h.isNotEmpty()) out += "[$h]"
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    /** 打印页面：当前页面（页面本身和它的弹窗）里看得见的文字。 */
    private fun show(title: String, current: Activity) {
        // Reads the private list of window root views from WindowManagerGlobal by reflection,
        // because an activity and each of its dialogs have separate roots.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        println("== $title")
        // windows opened after this page's own: the page and its dialogs
        val roots = views.filterIsInstance<View>()
        // indexOf gives -1 when current's decor view is not in the list; coerceAtLeast(0) then
        // prints every window instead of failing.
        roots.drop(roots.indexOf(current.window.decorView).coerceAtLeast(0)).forEach { root ->
            val out = mutableListOf<String>()
            texts(root, out)
            if (out.isNotEmpty()) println("   " + out.joinToString(" | "))
        }
    }

    /**
     * Returns the binding of the first KLBaseVBFragment in the activity; the cast to B is
     * unchecked, so a wrong B fails only where the result is used as B.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: FragmentActivity): B =
        (activity.supportFragmentManager.fragments.first { it is KLBaseVBFragment<*> } as KLBaseVBFragment<*>).binding as B

    /**
     * Consumes the next intent started by from, builds that activity from it with setup, lets 500
     * ms of main-thread time pass and prints the screen; returns null when from started nothing.
     */
    private fun next(from: Activity): Activity? {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle(500)
        show(cls.simpleName, activity)
        return activity
    }

    @Test
    fun walk() {
        val server = BackendServer()
        server.start()
        // The server address goes into the pet.server system property before the first activity is
        // built.
        System.setProperty("pet.server", server.url())
        // The finally block shuts the server down even when a step throws.
        try {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            show("SplashScreenActivity", splash)
            // Advances 1100 ms so that work the splash screen posts with a delay has run before
            // the dialog is searched for.
            idle(1100)
            show("SplashScreenActivity + 隐私政策弹窗", splash)
            // The dialog may sit in the activity's fragments or in a fragment's child manager, so
            // both levels are searched; first() throws if none exists.
            val privacy = splash.supportFragmentManager.fragments
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<PrivacyPolicyDialog>().first()
            println("-> 同意")
            privacy.binding.tvConfirm.performClick()
            idle()

            val guide = next(splash) as FragmentActivity
            println("-> 开始")
            binding<FragmentGuidePageBinding>(guide).tvStart.performClick()
            idle()

            val login = next(guide) as FragmentActivity
            val form = binding<FragmentLoginByPhoneVerCode2Binding>(login)
            val phone = "13800138000"
            println("-> 输入手机号 $phone，获取验证码")
            form.etPhone.setText(phone)
            form.tvGetVerifyCode.performClick()
            // The code is read back from the local server; waitFor allows the request up to 5 s.
            waitFor { server.smsCode(phone) != null }
            val code = server.smsCode(phone)
            println("-> 输入验证码 $code，勾选协议，登录")
            form.etVerifyCode.setText(code)
            form.cbAgreement.isChecked = true
            form.tvLogin.performClick()
            // peekNextStartedActivity checks without consuming the intent, leaving it for next.
            waitFor { shadowOf(login).peekNextStartedActivity() != null }
            val initPet = next(login)!!
            println("-> 选第一个品种，完成")
            // Waits until the breed pager has pages before tapping complete.
            waitFor { initPet.findViewById<ViewPager2>(R.id.vp_category_type).adapter!!.itemCount > 0 }
            initPet.findViewById<View>(R.id.tv_complete).performClick()
            waitFor { shadowOf(initPet).peekNextStartedActivity() != null }

            // Robolectric runs no services by itself: this plays the system for the chat's IM service
            val app = RuntimeEnvironment.getApplication()
            // Creates the service by hand and registers its binder, so a bindService call for this
            // component receives it.
            val service = Robolectric.buildService(ImMessageService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, ImMessageService::class.java), service.onBind(null))
            // the device's network: the active one reaches the internet (checked before a message is sent)
            val cm = app.getSystemService(ConnectivityManager::class.java)
            // Gives the active network the internet capability.
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            val chat = next(initPet)!!
            // Waits for the chat to start the service and then delivers that intent to
            // onStartCommand, since the service is not run automatically.
            waitFor { shadowOf(app).peekNextStartedService() != null }
            service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
            println("-> 发送：你好")
            chat.findViewById<EditText>(R.id.et).setText("你好")
            chat.findViewById<View>(R.id.iv_send).performClick()
            val adapter = chat.findViewById<RecyclerView>(R.id.rv_chat).adapter as ChatAdapter
            // uiType 22 is treated as a pet reply, as the print below labels it; up to 10 s is
            // allowed.
            waitFor(10000) { adapter.items.any { it.uiType == 22 } }
            show("ChatActivity", chat)
            adapter.items.filter { !it.content.isNullOrEmpty() }.forEach { println("   消息 ${if (it.uiType == 22) "宠物" else "我"}：${it.content}") }
            // Destroys the hand-made service before the server shuts down.
            service.onDestroy()
        } finally {
            server.shutdown()
        }
    }
}
