/*
 * Covers two chat-screen flows against a local BackendServer: pet voice recognition, and the daily
 * check-in dialog across accounts. Each test logs in inline, creates a pet and stores the user,
 * then clears the guide and notification prompts. It hands ImMessageService's binder to
 * Robolectric for bindService, since Robolectric starts no services itself. The voice test also
 * forwards the start intent to the service and waits for its socket. Then it drives
 * RecordPetVoiceDialog and supplies the recording's duration and file that Robolectric's recorder
 * cannot make. It waits for the server's translation and the pet's reply, then checks the row's
 * pixels.
 */
package com.quanoto.pet.ui.module.chat

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.common.AppDir
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.tapInWindow
import com.quanoto.pet.widdget.dialog.CheckInDialog
import com.quanoto.pet.widdget.dialog.RecordPetVoiceDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * 聊天页的「宠物声音识别」: 录音弹窗开始录制, 停止后发送, 录音作为一条语音消息出现在聊天里, 行里显示它的转译, 宠物随后回答
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatDialogsTest {

    /**
     * The server's URL is set as the "pet.server" system property once, before the first test.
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

    /**
     * Only runs tasks already due on the main looper. Callers that need time to pass advance the
     * clock themselves inside cond.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRecordingIsStoppedAndSentAsAVoiceMessage() {
        runBlocking {
            val users = RepositoryFactory.userRepository
            // The code request's Result is ignored here, and the later casts to Result.Success
            // fail with a ClassCastException rather than an assertion message when a call fails.
            users.requestVerCode("13900000401")
            val user = (users.verCodeLoginNoPet(RequestVerCodeLoginNoPet("13900000401", server.smsCode("13900000401"))) as Result.Success).data
            AccountManager.updateLoginUserInfo(user)
            val category = (RepositoryFactory.petRepository.getPetCategoryList(1) as Result.Success).data.first()
            AccountManager.updateLoginUserInfo((users.initPetInfo(RequestInitPetInfo(user.userId, category.categoryId, 1)) as Result.Success).data)
        }
        // 引导、通知引导、签到弹窗都不挡在前面
        AppSp.showedGuideMask = true
        AppSp.lastShowCheckInDialogTime = System.currentTimeMillis()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // Granting RECORD_AUDIO keeps the dialog from stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network is given internet capability so the screen's network check passes.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val service = Robolectric.buildService(ImMessageService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ImMessageService::class.java), service.onBind(null))
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // The activity starts ImMessageService. Robolectric only records that intent, so the test
        // waits for it and delivers it to onStartCommand itself. nextStartedService consumes the
        // recorded intent.
        waitUntil("service started") { shadowOf(app).peekNextStartedService() != null }
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
        waitUntil("socket open") { service.socketState == WsSockState.CONNECT }

        activity.findViewById<View>(R.id.ll_pet_voice_recognition).tapInWindow()
        waitUntil("recording") {
            // _binding is nullable, so the check tolerates a dialog whose view is not created yet.
            // The label switching to 停止录制 marks that recording has begun.
            activity.supportFragmentManager.fragments.filterIsInstance<RecordPetVoiceDialog>().any { it._binding?.tvRecordState?.text?.toString() == "停止录制" }
        }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RecordPetVoiceDialog>().single()

        // Robolectric 的 MediaRecorder 不写真的文件: 告诉它的 MediaPlayer 这段录音有多长, 停止后弹窗读时长用
        val recording = File(AppDir.voiceCacheDir(), "PetVoice.m4a").absolutePath
        // Registers a 2300 ms duration with no preparation delay for this data source, so a player
        // opened on it after stopping reports that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), ShadowMediaPlayer.MediaInfo(2300, 0))
        dialog.binding.llRecordState.tapInWindow()
        waitUntil("stopped") { dialog.binding.llSend.isShown }
        // 录音文件也没有: 放一段 4000 字节的, 上传后服务器据它转译
        File(recording).writeBytes(ByteArray(4000))
        dialog.binding.llSend.tapInWindow()

        val list = activity.findViewById<RecyclerView>(R.id.rv_chat)
        val items = (list.adapter as ChatAdapter).items
        // 上传后服务器回这条语音的转译 (App 换上录音的网址和服务器算的时长), 宠物随后回答
        waitUntil("translation in the voice row, then the pet's answer") {
            // Advances the fake clock 20 ms per round on top of the idle in waitUntil, so delayed
            // UI updates get their turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // When no item has uiType 15 yet, indexOfFirst gives -1, no holder exists for that
            // position, and row stays null.
            val row = list.findViewHolderForAdapterPosition(items.indexOfFirst { it.uiType == 15 }) as? ChatAdapter.PetAudioResponseHolder
            items.any { it.uiType == 22 && it.content!!.contains("一段叫声") } && row?.binding?.tvContent?.text?.contains("4000字节") == true
        }
        // 转译成功的行不显示「重新加载」
        val row = list.findViewHolderForAdapterPosition(items.indexOfFirst { it.uiType == 15 }) as ChatAdapter.PetAudioResponseHolder
        // A translated voice row must not show 重新加载.
        assertFalse(row.binding.tvReload.isShown)
        // 播放键画出它的播放图标 (没有着色属性时不被染成透明)
        val play = Bitmap.createBitmap(row.binding.pivPlay.width, row.binding.pivPlay.height, Bitmap.Config.ARGB_8888)
        row.binding.pivPlay.draw(Canvas(play))
        // The centre pixel must be exactly this opaque colour. A transparent or differently tinted
        // icon fails.
        assertEquals(0xFF8668F9.toInt(), play.getPixel(play.width / 2, play.height / 2))
        activity.finish()
        service.onDestroy()
    }

    /** 签到弹窗「今天弹过」按账号记: A 今天看过签到弹窗后退出, B 在同一部手机登录打开聊天, 仍有今天的签到弹窗 */
    @Test
    fun theNextAccountOnThePhoneStillGetsTodaysCheckIn() {
        AppSp.showedGuideMask = true
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        val service = Robolectric.buildService(ImMessageService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ImMessageService::class.java), service.onBind(null))
        // Both accounts run on the same app prefs. The second passes only if the first one's
        // shown-today record does not suppress its dialog.
        for (phone in listOf("13900000402", "13900000403")) {
            runBlocking {
                val users = RepositoryFactory.userRepository
                users.requestVerCode(phone)
                val user = (users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone))) as Result.Success).data
                AccountManager.updateLoginUserInfo(user)
                val category = (RepositoryFactory.petRepository.getPetCategoryList(1) as Result.Success).data.first()
                AccountManager.updateLoginUserInfo((users.initPetInfo(RequestInitPetInfo(user.userId, category.categoryId, 1)) as Result.Success).data)
            }
            val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
            waitUntil("check-in dialog for $phone") {
                activity.supportFragmentManager.fragments.filterIsInstance<CheckInDialog>().any { it.dialog?.isShowing == true }
            }
            // Finishing the chat and logging out before the next login makes the second pass start
            // like a fresh sign-in on the same phone.
            activity.finish()
            AccountManager.logout()
        }
        // The service is shared by both iterations and destroyed once at the end.
        service.onDestroy()
    }
}
