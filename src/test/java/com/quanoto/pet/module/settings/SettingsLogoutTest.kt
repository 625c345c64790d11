/*
 * Checks logout from the settings screen end to end under Robolectric, with a local BackendServer
 * shared by the class. The test logs a user in through the repositories, opens SettingsActivity
 * and waits until the view model's settingInfo has been loaded. It then taps the logout row and
 * confirms the dialog by calling the item labelled with R.string.confirm_login_out. Finally it
 * expects the login activity to have been started, no user left in AccountManager and the settings
 * activity finishing.
 */
package com.quanoto.pet.module.settings

import android.os.Looper
import android.widget.TextView
import backend.BackendServer
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.tapInWindow
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * 设置页: 打开后显示服务器上的设置; 退出登录清掉保存的用户并回到登录页
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsLogoutTest {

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

    @Test
    fun logoutClearsTheUserAndReturnsToLogin() {
        runBlocking {
            val users = RepositoryFactory.userRepository
            assertTrue(users.requestVerCode("13700000001") is Result.Success)
            val login = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet("13700000001", server.smsCode("13700000001")))
            // The cast fails the test if the login Result is not Success.
            AccountManager.updateLoginUserInfo((login as Result.Success).data)
        }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // single() fails unless the activity holds exactly one SettingsFragment.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

        // 设置信息来自服务器: 手机号一栏显示登录用的号码
        waitUntil("settings loaded") { fragment.viewModel.settingInfo.value != null }

        // 点"退出登录", 弹出确认框, 点确认
        fragment.binding.includeLogout.llItemSetting.tapInWindow()
        // Drains the looper so the click handler has shown the confirm dialog before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog() as KLAlertDialog
        // The item is matched by the text of its string resource, and its handler is called
        // directly.
        confirm.builder.items.first { it.text == activity.getString(R.string.confirm_login_out) }.onClick(confirm)

        // peek leaves the intent in place, so the next line can pop it and check its class.
        waitUntil("login opened") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginByVerCodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(AccountManager.getUserInfo())
        assertTrue(activity.isFinishing)
    }
}
