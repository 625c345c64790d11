/*
 * Drives the chat screen end to end against the in-process BackendServer. Each test first logs in
 * with its own phone number through the repositories and stores the user in AccountManager, which
 * is shared by the whole process. It then calls openChat, which marks the network usable, binds
 * ImMessageService by hand, delivers its start command and waits for the socket to connect. The
 * tests act through views and event posts and poll with waitUntil, because answers come back on
 * other threads. Each test ends by finishing its activities and destroying the service.
 */
package com.quanoto.pet.ui.module.chat

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.app.NotificationManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.quanoto.pet.R
import com.quanoto.pet.tapInWindow
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.module.pet.edit.EditPetInfoActivity
import com.quanoto.pet.module.pet.info.PetInfoActivity
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.widdget.dialog.CheckInDialog
import com.quanoto.pet.widdget.dialog.UpdateVersionDialog
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * 聊天主页: 登录且有宠物的用户发一条文字, 经 ImMessageService 的 WebSocket 发到服务器, 宠物的回答出现在列表里并存入 Room,
 * 重新打开时显示; 启动弹窗流程(版本更新 → 通知权限 → 签到); 切换宠物; 当前宠物改名后标题随之改变
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h780dp-xxhdpi")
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

    /**
     * Fails the test at the request that went wrong, with the Result in the message, instead of at
     * some later null.
     */
    private fun <T> Result<T>.ok(): T {
        assertTrue("request failed: $this", this is Result.Success)
        return (this as Result.Success).data
    }

    /**
     * Polls for up to 15 s. Each round drains the main looper first, so callbacks posted from
     * network threads run before cond is checked. The 20 ms sleep then gives those threads time to
     * deliver more work.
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

    /** 验证码登录并建一只宠物，像登录页和建宠物页一样存进 AccountManager */
    private fun loginWithPet(phone: String) = runBlocking {
        val users = RepositoryFactory.userRepository
        // Must come before smsCode: BackendServer.smsCode returns null until a code has been
        // logged for the phone.
        users.requestVerCode(phone).ok()
        val user = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone))).ok()
        AccountManager.updateLoginUserInfo(user)
        // first() throws if the category list is empty, so the server must offer at least one
        // category.
        val category = RepositoryFactory.petRepository.getPetCategoryList(1).ok().first()
        // The user returned by initPetInfo replaces the stored one; it is the record whose petId
        // the later tests read with petId!!.
        AccountManager.updateLoginUserInfo(
            users.initPetInfo(RequestInitPetInfo(user.userId, category.categoryId, 1)).ok()
        )
        AppSp.showedGuideMask = true
    }

    private fun openChat(): Pair<ChatActivity, ImMessageService> {
        val app = RuntimeEnvironment.getApplication()
        // 系统的网络状态: 当前网络可联网（发送消息前 NetWorkUtils 会检查）
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        // Robolectric runs no services by itself: the test plays the system, handing the view model this
        // service on bind and delivering the start command it sent.
        val service = Robolectric.buildService(ImMessageService::class.java).create().get()
        // Registered before the activity is built, so the binder is in place when setup binds to
        // the service.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ImMessageService::class.java), service.onBind(null)
        )

        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // peek only looks without consuming; the next line takes the intent off the queue so it
        // can be checked and handed to the service.
        waitUntil("service started") { shadowOf(app).peekNextStartedService() != null }
        val start = shadowOf(app).nextStartedService
        assertEquals(ImMessageService::class.java.name, start.component!!.className)
        // Flags 0 and startId 1 stand for a first, plain start.
        service.onStartCommand(start, 0, 1)
        // Sending before the socket is CONNECT would race the connection, so every test starts
        // from an open socket.
        waitUntil("socket open") { service.socketState == WsSockState.CONNECT }
        return activity to service
    }

    private fun send(activity: ChatActivity, text: String) {
        activity.findViewById<EditText>(R.id.et).setText(text)
        // The send button takes whatever text is in the field, so the text is set first.
        activity.findViewById<android.view.View>(R.id.iv_send).performClick()
    }

    /**
     * The adapter's items are what the list currently shows. uiType 22 is what these tests treat
     * as the pet's answer, and 11 as the user's own sent text.
     */
    private fun items(activity: ChatActivity) = (activity.findViewById<RecyclerView>(R.id.rv_chat).adapter as ChatAdapter).items

    /**
     * Returns null until a fragment of type D exists and its dialog is showing, which lets
     * waitUntil poll for the dialog to appear.
     */
    private inline fun <reified D : DialogFragment> dialog(activity: ChatActivity): D? =
        activity.supportFragmentManager.fragments.filterIsInstance<D>().firstOrNull { it.dialog?.isShowing == true }

    @Test
    fun sentTextGetsThePetsAnswerAndShowsAgainOnReopen() {
        loginWithPet("13900000301")
        val (activity, service) = openChat()
        // 输入框最多 20 字: 28 个字只留 20, 计数 20/20, 第 21 个字打不进去
        val et = activity.findViewById<EditText>(R.id.et)
        // Twenty characters plus eight makes 28. The field keeps only the first 20, and the extra
        // append at 198 is rejected, so the text stays at 20 and the counter reads 20/20.
        et.setText("一二三四五六七八九十".repeat(2) + "甲乙丙丁戊己庚辛")
        et.text!!.append("多")
        assertEquals("一二三四五六七八九十".repeat(2), et.text.toString())
        assertEquals("20/20", activity.findViewById<TextView>(R.id.tv_count).text.toString())
        send(activity, "你好")

        waitUntil("pet answer shown") { items(activity).any { it.uiType == 22 } }
        val answer = items(activity).first { it.uiType == 22 }
        // The answer is only expected to contain the question, not to equal any fixed text.
        assertTrue(answer.content!!, answer.content!!.contains("你好"))
        assertTrue(items(activity).any { it.uiType == 11 && it.content == "你好" })

        // 历史记录存在 Room 里
        val userInfo = AccountManager.getUserInfo()!!
        val dao = com.quanoto.pet.PetCircleApp.instance.dataBase.messageItemDao()
        waitUntil("answer stored") {
            // Rows are keyed by user and pet, so the lookup uses the ids that loginWithPet stored.
            runBlocking { dao.getMessagesSync(userInfo.userId, userInfo.petId!!) }.any { it.content == answer.content }
        }
        activity.finish()

        // 重新打开聊天: 之前的问与答从 Room 显示出来
        val reopened = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        waitUntil("history shown") { items(reopened).any { it.uiType == 22 && it.content == answer.content } }
        assertTrue(items(reopened).any { it.uiType == 11 && it.content == "你好" })
        reopened.finish()
        service.onDestroy()
    }

    @Test
    fun startDialogsOfferUpdateThenNotificationsThenCheckIn() {
        loginWithPet("13900000302")
        AppSp.lastShowCheckInDialogTime = 0 // 进程里记着别的测试弹过签到的时间
        // A version above the app's makes the update check offer the update dialog. It is cleared
        // at 238, after the dialog is closed, so later checks offer nothing.
        server.state.latestVersion = "9.9.9"
        val app = RuntimeEnvironment.getApplication()
        // Notifications off is the condition for the permission guide that follows the update
        // dialog.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val (activity, service) = openChat()

        // 服务器有新版本: 更新弹窗
        waitUntil("update dialog") { dialog<UpdateVersionDialog>(activity) != null }
        val update = dialog<UpdateVersionDialog>(activity)!!
        assertEquals("发现新版本 9.9.9", update.binding.tvTitle.text.toString())
        update.binding.ivClose.performClick()
        server.state.latestVersion = null

        // 通知关着且从没问过: 通知权限引导, 取消
        waitUntil("notification guide") { (ShadowDialog.getLatestDialog() as? KLAlertDialog)?.isShowing == true }
        val guide = ShadowDialog.getLatestDialog() as KLAlertDialog
        assertEquals(activity.getString(R.string.request_notifications), guide.builder.title)
        // Picks the cancel entry by its text and runs its click handler directly on the dialog, as
        // a tap would.
        guide.builder.items.first { it.text == activity.getString(R.string.common_cancel) }.onClick(guide)

        // 签到弹窗: 签到后翻到已签到
        waitUntil("check-in dialog") { dialog<CheckInDialog>(activity) != null }
        val checkIn = dialog<CheckInDialog>(activity)!!
        assertFalse(checkIn.binding.llSavePic.isShown) // 分享入口签到翻面后才出现
        checkIn.binding.llCheckIn.tapInWindow()
        waitUntil("checked in") { checkIn.binding.tvState.text.toString() == "已签到" }
        // Advances the main looper's clock by 3 s, so work delayed after the check-in runs before
        // the share entry is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        checkIn.binding.llSavePic.tapInWindow()

        // 同一天再签: 显示服务器的拒绝
        Thread.sleep(600)
        checkIn.binding.llCheckIn.performClick()
        waitUntil("refusal shown") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_message)?.text?.toString() == "今天已经签到过了"
        }
        activity.finish()
        service.onDestroy()
    }

    @Test
    fun switchedPetTitlesTheChatAndAnswers() {
        loginWithPet("13900000303")
        val (activity, service) = openChat()
        val user = AccountManager.getUserInfo()!!
        // createTempPet gives the pet a server id that is different from the current one.
        val pet = runBlocking {
            RepositoryFactory.petRepository.createTempPet(PetInfo(userId = user.userId, petName = "豆豆")).ok()
        }

        // 宠物信息页「开始聊天」/ 新建宠物后发出的切换事件
        postEvent("SWITCH_CONVERSATION_PET", pet)
        waitUntil("title is the new pet") { activity.findViewById<TextView>(R.id.tv_name).text.toString() == "豆豆" }
        // The switch event also changes the pet in AccountManager, not only the title.
        assertEquals(pet.petId, AccountManager.getUserInfo()!!.petId)

        send(activity, "你好")
        // The answer for the new pet is recognised by its content starting with the pet's name.
        waitUntil("new pet answers") { items(activity).any { it.uiType == 22 && it.content!!.startsWith("豆豆") } }
        activity.finish()
        service.onDestroy()
    }

    @Test
    fun renamingTheCurrentPetRetitlesTheChat() {
        loginWithPet("13900000304")
        val (activity, service) = openChat()
        val petId = AccountManager.getUserInfo()!!.petId!!
        runBlocking { // 档案已填全, 编辑页才可保存
            val pet = RepositoryFactory.petRepository.getPetInfo(petId).ok()
            // The copy fills in birthday, neuter, raise length and a tag, as the note above says
            // the edit page needs a complete profile before it will save.
            RepositoryFactory.petRepository.updatePetInfo(pet.copy(petName = "球球", petBirthday = "2020-01-01", neuter = 1,
                raiseLength = "2020-02-01", petTagList = listOf(PetTag(1, "活泼")))).ok()
        }

        // 宠物信息 → 编辑 → 改名 → 保存
        val info = Robolectric.buildActivity(PetInfoActivity::class.java,
            Intent(activity, PetInfoActivity::class.java).putExtra("pet_id", petId)).setup().get()
        waitUntil("pet shown") { info.findViewById<TextView>(R.id.tv_name).text.toString() == "球球" }
        info.findViewById<android.view.View>(R.id.tv_edit).tapInWindow()
        // The intent that PetInfoActivity started when tv_edit was tapped is taken from its shadow
        // and used to build the edit page, since Robolectric does not launch it.
        val edit = Robolectric.buildActivity(EditPetInfoActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.et_nick).setText("毛毛")
        edit.findViewById<android.view.View>(R.id.btn_save).tapInWindow()

        // The chat stays open throughout, so the new name has to reach it without the chat being
        // reopened.
        waitUntil("chat titled with the new name") { activity.findViewById<TextView>(R.id.tv_name).text.toString() == "毛毛" }
        activity.finish()
        service.onDestroy()
    }
}
