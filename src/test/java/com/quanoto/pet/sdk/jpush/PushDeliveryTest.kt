/*
 * Checks that a custom push broadcast reaches the app. It sends a RECEIVE_MESSAGE intent,
 * restricted to the app's own package, carrying a message id, text and a JSON extra, and runs the
 * main looper. It then joins every file under the documents folder's peiPet/log and expects both
 * the push marker and the text. The in-process backend is started once for the class, and its
 * address is published as pet.server.
 */
package com.quanoto.pet.sdk.jpush

import android.content.Intent
import android.os.Environment
import android.os.Looper
import backend.BackendServer
import com.quanoto.pet.infra.log.LogMgr
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * 推送: 系统发来的 RECEIVE_MESSAGE 广播(带一条自定义消息)到达清单里的 KLPushMessageReceiver, 它的 onMessage 记下这条消息
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushDeliveryTest {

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

    @Test
    fun aPushedCustomMessageReachesTheAppsOnMessage() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName)
            .putExtra("messageId", "m1").putExtra("message", "该给豆豆喂饭了").putExtra("extra", "{\"type\":1}"))
        // Robolectric queues the broadcast on the main looper, so without this idle the receiver
        // would not yet have run when the log is read.
        shadowOf(Looper.getMainLooper()).idle()

        LogMgr.get.flushLog()
        val log = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "peiPet/log").walk()
            .filter { it.isFile }.joinToString("") { it.readText() }
        assertTrue(log, log.contains("Push------------自定义消息") && log.contains("该给豆豆喂饭了"))
    }
}
