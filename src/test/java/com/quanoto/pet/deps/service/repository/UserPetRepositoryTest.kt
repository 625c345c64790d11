/*
 * Checks user, pet, common and conversation repositories, OSS upload and the IM WebSocket against
 * a BackendServer. A new server starts before each test and shuts down after it, and each start
 * rewrites the pet.server property. login authenticates only by setting the Retrofit Authorization
 * header from the access token. ok() turns any non-success Result into an assertion failure that
 * prints the Result.
 */
package com.quanoto.pet.deps.service.repository

import backend.BackendServer
import com.quanoto.pet.bean.chat.im.ImMessage
import com.quanoto.pet.bean.chat.im.ReceivedImMessageData
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.request.RequestModifyUserInfo
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.network.RetrofitClient
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.third.oss.OssUploadResult
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 用户、宠物、OSS 与 IM：经 RepositoryFactory 的仓库请求测试启动的替身服务器
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserPetRepositoryTest {

    /**
     * Instance field, because each test gets its own server.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer()
        server.start()
        System.setProperty("pet.server", server.url())
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun <T> Result<T>.ok(): T {
        assertTrue("request failed: $this", this is Result.Success)
        return (this as Result.Success).data
    }

    /** 请求验证码后用它登录，并像 AccountManager.dispatchUserInfo 一样带上 token */
    private suspend fun login(phone: String): UserInfo {
        val users = RepositoryFactory.userRepository
        users.requestVerCode(phone).ok()
        val user = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone))).ok()
        // The header value is the raw access token; a login response without a token throws here.
        RetrofitClient.owner.updateHeader(mapOf("Authorization" to user.access_token!!))
        return user
    }

    @Test
    fun wrongCodeIsRefusedAndTheLoggedCodeLogsIn() = runBlocking {
        val users = RepositoryFactory.userRepository
        users.requestVerCode("13900000001").ok()
        // A code other than the one the server issued must come back as a BusinessError with code
        // 400.
        val wrong = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet("13900000001", "000000x"))
        assertTrue(wrong is Result.Error && wrong.exception is StatusCodeException.BusinessError)
        assertEquals(400, (wrong as Result.Error).exception.code)

        val user = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet("13900000001", server.smsCode("13900000001"))).ok()
        assertTrue(user.access_token!!.isNotEmpty())
        // Logging in with the issued code yields a non-empty token and userNoPet equal to 0.
        assertEquals(0, user.userNoPet)
    }

    @Test
    fun userIsReadAndEdited() = runBlocking {
        val user = login("13900000002")
        val users = RepositoryFactory.getUserRepository()
        // The expected default nickname ends in the phone's last four digits, 0002 for
        // 13900000002.
        assertEquals("用户0002", users.getUserInfo(user.userId).ok().nickName)

        // Only nickName and introduce are given; the other fields keep their constructor defaults.
        users.modifyUserInfo(RequestModifyUserInfo(user.userId, nickName = "小白", introduce = "爱遛狗")).ok()
        val edited = users.getUserInfo(user.userId).ok()
        assertEquals("小白", edited.nickName)
        assertEquals("爱遛狗", edited.introduce)
        assertTrue(users.getRandomNickName().ok().nickName.isNotEmpty())
    }

    @Test
    fun successWithoutDataIsASuccess() = runBlocking {
        // 推送开关: 服务器只答成功, 不带 data
        val user = login("13900000005")
        val result = RepositoryFactory.commonRepository.setPushSettings(user.userId, 1, 0)
        // The Result is printed if it is not a Success, even though the reply carries no data.
        assertTrue("push switch: $result", result is Result.Success)
    }

    @Test
    fun petIsCreatedListedAndDeleted() = runBlocking {
        val user = login("13900000003")
        val pets = RepositoryFactory.getPetRepository()
        // first() throws if category type 1 has no entries.
        val corgi = pets.getPetCategoryList(1).ok().first()
        val created = pets.createNewPet(PetInfo(userId = user.userId, petName = "旺财", categoryId = corgi.categoryId)).ok()

        val list = pets.petList(user.userId).ok()
        assertEquals(listOf("旺财"), list.map { it.petName })
        assertEquals(corgi.categoryName, list.single().categoryName)
        assertEquals(created.petId, list.single().petId)

        // This first delete's Result is not checked; the empty list on the next line proves it
        // worked. Deleting the same id again must fail.
        pets.deletePet(created.petId)
        assertTrue(pets.petList(user.userId).ok().isEmpty())
        val gone = pets.deletePet(created.petId)
        assertTrue(gone is Result.Error)
    }

    @Test
    fun uploadThroughOssManagerIsServedBack() = runBlocking {
        // 256 bytes of i*7 truncated to a byte, so the content varies and the byte-for-byte
        // comparison below is meaningful.
        val bytes = ByteArray(256) { (it * 7).toByte() }
        val file = File.createTempFile("avatar", ".jpg").apply { writeBytes(bytes) }
        val result = OssManager.upload(file.path, 2).last()
        assertTrue("oss upload: $result", result is OssResult.Success)
        val url = (result as OssResult.Success).data.attachmentsUrl!!
        // The returned url must point at this server, so the fetch below reads back the stored
        // file.
        assertTrue(url, url.startsWith(server.url()))

        // A plain OkHttp client without the app's headers must get 200 and exactly the uploaded
        // bytes.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(200, it.code)
            assertArrayEquals(bytes, it.body!!.bytes())
        }
    }

    @Test
    fun petAnswersOnTheImSocket() = runBlocking {
        val user = login("13900000004")
        val pet = RepositoryFactory.petRepository.createNewPet(PetInfo(userId = user.userId, petName = "豆豆", categoryId = 101)).ok()
        // messageConnect supplies the socket address and the token used in both the url and the
        // message.
        val connect = RepositoryFactory.getConversationRepository().messageConnect(user.userId, pet.petId).ok()
        assertTrue(RepositoryFactory.getConversationRepository().recommendPrompt().ok().isNotEmpty())

        // ImMessageService 的连接地址与 ChatViewModel2.sendMediaMsg2Im 发送的消息
        val replies = LinkedBlockingQueue<String>()
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url("${connect.webSocketAddress}?userId=${user.userId}&petId=${pet.petId}&token=${connect.token}").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    replies.add(text)
                }
            })
        val im = ImMessage(user.userId, pet.petId, connect.token).apply {
            // clientMessageId must be echoed back in the reply, which ties the reply to this
            // message.
            data = OssUploadResult("text", "你好").apply { clientMessageId = "local-1" }
        }
        // OkHttp queues the message until the socket is open, so sending right after newWebSocket
        // is fine.
        socket.send(Gson().toJson(im))
        val reply = Gson().fromJson(replies.poll(10, TimeUnit.SECONDS), ReceivedImMessageData::class.java)
        // 1000 is the normal-closure code.
        socket.close(1000, null)

        assertEquals(200, reply.code)
        assertEquals("local-1", reply.data!!.clientMessageId)
        assertEquals("pet", reply.data!!.receiver)
        assertTrue(reply.data!!.receiveContent!!.contains("你好"))
    }
}
