package com.quanoto.pet.ui.module.chat

import android.app.Application
import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.storage.sp.AppSp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * 聊天主页: 登录且有宠物的用户发一条文字, 经 ImMessageService 的 WebSocket 发到服务器, 宠物的回答出现在列表里并存入 Room
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatScreenTest {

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

    private fun <T> Result<T>.ok(): T {
        assertTrue("request failed: $this", this is Result.Success)
        return (this as Result.Success).data
    }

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
    fun sentTextGetsThePetsAnswerOverTheImSocket() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "13900000301"
        runBlocking {
            val users = RepositoryFactory.userRepository
            users.requestVerCode(phone).ok()
            val user = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone))).ok()
            AccountManager.updateLoginUserInfo(user)
            val category = RepositoryFactory.petRepository.getPetCategoryList(1).ok().first()
            AccountManager.updateLoginUserInfo(
                users.initPetInfo(RequestInitPetInfo(user.userId, category.categoryId, 1)).ok()
            )
        }
        AppSp.showedGuideMask = true

        // 系统的网络状态: 当前网络可联网（发送消息前 NetWorkUtils 会检查）
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        // Robolectric runs no services by itself: the test plays the system, handing the view model this
        // service on bind and delivering the start command it sent.
        val service = Robolectric.buildService(ImMessageService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ImMessageService::class.java), service.onBind(null)
        )

        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        waitUntil("service started") { shadowOf(app).peekNextStartedService() != null }
        val start = shadowOf(app).nextStartedService
        assertEquals(ImMessageService::class.java.name, start.component!!.className)
        service.onStartCommand(start, 0, 1)
        waitUntil("socket open") { service.socketState == WsSockState.CONNECT }

        activity.findViewById<EditText>(R.id.et).setText("你好")
        activity.findViewById<android.view.View>(R.id.iv_send).performClick()

        val adapter = activity.findViewById<RecyclerView>(R.id.rv_chat).adapter as ChatAdapter
        waitUntil("pet answer shown") { adapter.items.any { it.uiType == 22 } }
        val answer = adapter.items.first { it.uiType == 22 }
        assertTrue(answer.content!!, answer.content!!.contains("你好"))
        assertTrue(adapter.items.any { it.uiType == 11 && it.content == "你好" })

        // 历史记录存在 Room 里
        val userInfo = AccountManager.getUserInfo()!!
        val dao = com.quanoto.pet.PetCircleApp.instance.dataBase.messageItemDao()
        waitUntil("answer stored") {
            runBlocking { dao.getMessagesSync(userInfo.userId, userInfo.petId!!) }.any { it.content == answer.content }
        }
        activity.finish()
        service.onDestroy()
    }
}
