/*
 * Drives the post publishing screen under Robolectric against a local BackendServer that is
 * started once for the class and whose URL is published under the pet.server system property. Each
 * test logs in through the user repository and writes a small JPEG into the cache directory. It
 * then starts PushPostActivity with one of its static start calls from a plain host activity, and
 * openStarted rebuilds the recorded intent into a real activity. Publishing taps the publish
 * button, waits until the activity finishes, then reads the post back from the community
 * repository by title. waitUntil is the common way to let main-looper work and background requests
 * complete between steps.
 */
package com.quanoto.pet.module.community.circle.push

import android.graphics.Bitmap
import android.os.Looper
import backend.BackendServer
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.quanoto.pet.bean.chat.MediaObj
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.response.PetCirclePostDetail
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.storage.sp.AppSp
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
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

/**
 * 发布帖子: 聊天里转发的宠物识图回答带着图片和文字打开发布页并发出; 未发的内容存为草稿, 下次打开可继续编辑, 发布后草稿清除
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h780dp-xxhdpi")
class PushPostScreenTest {

    companion object {
        /**
         * Read at call time by login and the other helpers, because
         * eachPublishedPhotoKeepsItsOwnPixelSize swaps it for a second server while it runs.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer()
            server.start()
            // Set in @BeforeClass, so the local server's address is in place before any test makes
            // a request.
            System.setProperty("pet.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The screen the callers start the publish screen from. */
    private val host by lazy { Robolectric.buildActivity(android.app.Activity::class.java).setup().get() }

    /**
     * Polls for up to 15 seconds. Each round drains the tasks queued on Robolectric's paused main
     * looper, checks cond, then sleeps 20 ms so background threads such as network calls can
     * progress. On timeout it throws an AssertionError that names what was awaited.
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

    /**
     * Requests a code, reads it back from the server with smsCode and logs in without a pet. The
     * user is stored in AccountManager so screens see someone logged in. If the login Result is
     * not Success, the cast fails the test.
     */
    private fun login(phone: String): UserInfo = runBlocking {
        val users = RepositoryFactory.userRepository
        assertTrue(users.requestVerCode(phone) is Result.Success)
        val login = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone)))
        (login as Result.Success).data.also { AccountManager.updateLoginUserInfo(it) }
    }

    /**
     * Compresses a blank ARGB bitmap as JPEG at quality 90 into the cache dir. The defaults give
     * 64 by 48 pixels, and an existing file with the same name is overwritten.
     */
    private fun photo(name: String, width: Int = 64, height: Int = 48): File = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The screen the last start call opened, created as the system would. */
    private fun openStarted(): PushPostFragment {
        // nextStartedActivity removes the intent it returns, so each start call can be opened only
        // once. The second draft step needs its own start.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(PushPostActivity::class.java, intent).setup().get()
        // Drains the looper so any pending fragment work has run before exactly one
        // PushPostFragment is looked up; single() throws for zero or several.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<PushPostFragment>().single()
    }

    /**
     * Picks the dialog item whose text matches exactly and calls its handler directly, without
     * touching a view. It throws NoSuchElementException if no item has that text.
     */
    private fun KLAlertDialog.click(text: String) = builder.items.first { it.text == text }.onClick(this)

    private fun publish(fragment: PushPostFragment, user: UserInfo, title: String): PetCirclePostDetail {
        // Only an activity that is finishing counts as published. The post is then found among the
        // first 20 rows of the user's list, taking the first row with the given title.
        fragment.binding.tvPushPost.performClick()
        waitUntil("post published") { fragment.requireActivity().isFinishing }
        return runBlocking {
            val repo = RepositoryFactory.communityRepository
            val id = (repo.userPostList(user.userId, 1, 20) as Result.Success).data.rows!!.first { it.title == title }.communityId
            (repo.postDetail(user.userId, id) as Result.Success).data
        }
    }

    @Test
    fun aPetImageAnswerForwardedFromTheChatIsPublishedWithItsImageAndText() {
        val user = login("13900000601")
        val image = photo("chat_photo.jpg")
        // 宠物对用户所发照片的回答 (uiType 22), 分享 → 转发到宠物圈
        val answer = MessageItem(user.userId, "p1", "豆豆", 1, "这是一只在晒太阳的橘猫",
            mediaObj = MediaObj(imagePath = image.absolutePath, filePath = image.absolutePath)).apply { uiType = 22 }
        // The chat message is serialized with toJson and passed with the name to startFromChat,
        // which records an intent on the host for openStarted.
        PushPostActivity.startFromChat(host, "豆豆", answer.toJson())

        val fragment = openStarted()
        assertEquals("豆豆", fragment.binding.etTitle.text.toString())
        assertEquals("这是一只在晒太阳的橘猫", fragment.binding.etDesc.text.toString())
        // One page in the image viewer shows that the message's single media image was taken up by
        // the screen.
        assertEquals(1, fragment.binding.vpImageViewer.adapter!!.itemCount)

        val post = publish(fragment, user, "豆豆")
        assertEquals("这是一只在晒太阳的橘猫", post.content)
        val url = post.attachment.single().attachmentsUrl
        // Downloads the stored attachment from its URL and compares it byte for byte with the
        // source file. Any change to the bytes before upload would make the arrays differ.
        val bytes = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(image.readBytes(), bytes)
    }

    @Test
    fun eachPublishedPhotoKeepsItsOwnPixelSize() {
        // The stand-in keeps no per-attachment size, so a second server records the publish request;
        // the class's own server takes the socket back afterwards.
        val kept = server
        // A thread-safe list, because the route handler runs on the server's threads while the
        // test thread reads it.
        val sent = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
        // Replacing the companion's server also makes login below take its code from this server's
        // smsCode.
        server = BackendServer().apply { start() }
        // Records each publish body and answers with a fixed communityId c1. The test never reads
        // the post back, so no detail lookup is needed.
        server.route("/community/upload") { sent += it.body; BackendServer.ok(mapOf("communityId" to "c1")) }
        try {
            login("13900000603")
            val picked = listOf(photo("wide.jpg", 100, 50), photo("tall.jpg", 40, 80))
                .map { LocalMedia.generateLocalMedia(app, it.absolutePath) }
            // The picked media go in as a JSON list of LocalMedia: one 100x50 image and one 40x80
            // image.
            PushPostActivity.startFromAlbumOrSign(host, 1, picked.toJson(), "两张照片")
            val fragment = openStarted()
            fragment.binding.tvPushPost.performClick()
            waitUntil("post published") { fragment.requireActivity().isFinishing }
            // single() requires exactly one publish request. Sizes are compared as a set, so
            // attachment order does not matter.
            val sizes = sent.single().getAsJsonArray("attachment").map { it.asJsonObject }
                .map { it["fileWidth"].asInt to it["fileHeight"].asInt }
            assertEquals(setOf(100 to 50, 40 to 80), sizes.toSet())
        } finally {
            // Runs in finally so the class's server is restored even when an assertion fails;
            // later tests and stopServer use it.
            server = kept.apply { start() }
        }
    }

    @Test
    fun anUnsentPostIsKeptAsADraftUntilItIsPublished() {
        val user = login("13900000602")
        val poster = photo("sign_poster.jpg")
        PushPostActivity.startFromAlbumOrSign(host, 1, listOf(LocalMedia.generateLocalMedia(app, poster.absolutePath)).toJson(), "第3天打卡")
        val first = openStarted()
        // Only the description is typed; the title comes from the start call.
        first.binding.etDesc.setText("今天也按时打卡了")

        // 返回时选择保存草稿; 草稿的图片是私有副本, 原图删掉也不影响
        first.requireActivity().onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as KLAlertDialog).click("保存")
        // Choosing 保存 finishes the activity once the draft has been stored.
        waitUntil("draft saved") { first.requireActivity().isFinishing }
        // A non-empty lastPushPostEditTemp in AppSp is the saved draft.
        assertTrue(AppSp.lastPushPostEditTemp.isNotEmpty())
        // Deleting the source image shows the draft does not rely on the original path.
        poster.delete()

        // 下次打开发布页提示继续编辑, 草稿原样回来
        PushPostActivity.startFromChat(host, "豆豆", null)
        val second = openStarted()
        (ShadowDialog.getLatestDialog() as KLAlertDialog).click("继续编辑")
        // Choosing 继续编辑 starts a further publish activity that carries the draft, and openStarted
        // opens that one. The prompting activity finishes, as asserted below.
        val draft = openStarted()
        assertEquals("第3天打卡", draft.binding.etTitle.text.toString())
        assertEquals("今天也按时打卡了", draft.binding.etDesc.text.toString())
        assertEquals(1, draft.binding.vpImageViewer.adapter!!.itemCount)
        assertTrue(second.requireActivity().isFinishing)

        publish(draft, user, "第3天打卡")
        // After a successful publish the draft entry is reset to an empty string.
        assertEquals("", AppSp.lastPushPostEditTemp)
    }
}
