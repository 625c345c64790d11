/*
 * Drives the pet Q&A stream against a BackendServer that is started once for the class, with its
 * url placed in the pet.server property before any test runs. Each test logs in with its own phone
 * number. It then either calls sendMessageServer with a Recorder and blocks on the Recorder's
 * latch until the stream finishes or fails, or opens the Q&A screen directly. The first test
 * follows the answer into history and evaluation, the second sends a blank question and gets an
 * error, and the third checks that closing the screen leaves the NetworkManager listener count
 * unchanged.
 */
package com.quanoto.pet.deps.service.chats

import android.content.Intent
import backend.BackendServer
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.common.network.NetworkManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageForSend
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.module.community.qa.PetQaConversationActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.Config

/**
 * 宠物问答：问题经 sendMessageServer 的 SSE 流拿到服务器的回答，直到结束事件；以及流出错时回调收到的错误
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PetQaStreamTest {

    companion object {
        /**
         * A single server serves every test in the class, so its state builds up across tests;
         * each test therefore logs in with a different phone number.
         */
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

    /** 验证码登录，令牌放进请求头（问答流与问答接口都要登录） */
    private suspend fun login(phone: String): UserInfo {
        val users = RepositoryFactory.userRepository
        users.requestVerCode(phone)
        // smsCodes holds the code the server recorded for requestVerCode, so that call must come
        // first. Otherwise the !! throws. A failed login shows up as a ClassCastException on the
        // next line.
        val result = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.state.smsCodes[phone]!!))
        return (result as Result.Success).data.also { AccountManager.dispatchUserInfo(it) }
    }

    /** 记下回调收到的回答片段、结束与错误 */
    private class Recorder : SendMessageCallback {
        val text = StringBuilder()
        /**
         * Stays -1 until a fragment arrives with a positive questionId; the last positive one
         * wins.
         */
        var questionId = -1
        /**
         * null means onMessageFinish was never called, which the error test relies on.
         */
        var finished: Boolean? = null
        var error: StreamErrorData? = null
        /**
         * The first finish or error releases the waiting test; later countDown calls on the zeroed
         * latch do nothing.
         */
        val done = CountDownLatch(1)

        override fun onPreSend(isNew: Boolean, type: Int, messageUIs: List<MessageUI<out ContentUI>>) {}
        override fun isActive() = true
        override fun appendMessage(index: Int, type: Int, data: ContentUI) {
            text.append(data.text)
            if (data.questionId > 0) questionId = data.questionId
        }
        override fun onMessageCutoff(index: Int) {}
        override fun onMessageRevoke(index: Int) {}
        override fun onMessageError(index: Int, error: StreamErrorData) {
            this.error = error
            done.countDown()
        }
        override fun onMessageFinish(index: Int, contentPresent: Boolean) {
            // Only the first finish is recorded, so later finish calls cannot overwrite it.
            if (finished == null) finished = contentPresent
            done.countDown()
        }
    }

    @Test
    fun questionStreamsAnAnswerToItsEnd() = runBlocking {
        val user = login("13800000011")
        val module = (RepositoryFactory.communityRepository.petQAModules("p1") as Result.Success).data.first()
        val recorder = Recorder()
        val source = sendMessageServer(MessageForSend(module.id.toString(), "狗狗掉毛怎么办", user.userId, "p1"), 0, null, recorder)
        assertTrue(recorder.done.await(15, TimeUnit.SECONDS))
        // The stream is cancelled once the latch has opened, before any assertion can fail.
        source.cancel()
        assertEquals(true, recorder.finished)
        // The assertion message is the collected text, so a failure shows the whole answer. The
        // check passes only if the answer contains the question.
        assertTrue(recorder.text.toString(), recorder.text.contains("狗狗掉毛怎么办"))
        // 回答进入问答历史，可评价
        val history = RepositoryFactory.communityRepository.petQaHistoryMessages(user.userId, "p1", module.id, 1, 5)
        // single() requires exactly one history row on page 1 (size 5) for this user and module,
        // and its id must match the questionId carried by the stream.
        assertEquals(recorder.questionId, (history as Result.Success).data.rows!!.single().id)
        assertTrue(RepositoryFactory.communityRepository.petQAEvaluate(recorder.questionId, 1) is Result.Success)
    }

    @Test
    fun refusedStreamReportsAnError() = runBlocking {
        val user = login("13800000012")
        val recorder = Recorder()
        // 空问题：服务器拒绝（HTTP 400），回调收到带状态码的错误
        sendMessageServer(MessageForSend("1", " ", user.userId, "p1"), 0, null, recorder)
        assertTrue(recorder.done.await(15, TimeUnit.SECONDS))
        // The error code is compared as the string "400".
        assertEquals("400", recorder.error?.code)
        assertEquals(null, recorder.finished)
    }

    @Test
    fun closedQaScreenStopsListeningToTheNetwork() {
        runBlocking { login("13800000013") }
        val module = runBlocking { (RepositoryFactory.communityRepository.petQAModules("p1") as Result.Success).data.first() }
        // Listener count before the screen opens; the screen must leave exactly this many behind.
        val listeners = NetworkManager.instance.list.size
        val intent = Intent(RuntimeEnvironment.getApplication(), PetQaConversationActivity::class.java)
            .putExtra("KEY_MODULE_JSON", module.toJson())
        // 打开问答页再关掉：它的网络监听随页面的 ViewModel 一起注销
        Robolectric.buildActivity(PetQaConversationActivity::class.java, intent).setup().pause().stop().destroy()
        // An unchanged size means the screen removed every listener it added during setup.
        assertEquals(listeners, NetworkManager.instance.list.size)
    }
}
