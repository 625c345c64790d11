/*
 * Checks that several list screens actually lay out and draw their rows on a phone-sized screen,
 * each against a local BackendServer started once for the whole class. Each test first logs a user
 * in through the real repositories, which stores the account in AccountManager so the screen under
 * test loads that user's data. The test then builds the activity with Robolectric and polls with
 * waitUntil. waitUntil advances the main looper's clock and sleeps between checks, so network
 * callbacks and timer-driven UI can both finish. showsRow is the shared check: a row counts only
 * if it has a height and holds a shown view with the expected id.
 */
package com.quanoto.pet.module

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import com.quanoto.pet.R
import com.quanoto.pet.tapInWindow
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.request.RequestPostAddComment
import com.quanoto.pet.deps.service.model.request.RequestUploadPost
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.request.UploadAttachment
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.community.circle.message.InteractiveMessageActivity
import com.quanoto.pet.module.community.qa.PetQaConversationActivity
import com.quanoto.pet.module.conversation.list.ConversationPetListActivity
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.ui.module.chat.ImMessageService
import com.quanoto.pet.widdget.dialog.VoiceChooseDialog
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * 列表在手机尺寸的屏幕上画出行（不只是适配器里有数据）：会话宠物列表、依次点开的互动消息四个tab、宠物问答的对话（用户的问题在末端一侧）
 */
@RunWith(RobolectricTestRunner::class)
class ListRowsTest {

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
     * Unwraps a repository Result and fails the test with the whole Result in the message when it
     * is not Success. The cast only runs once the assert has passed.
     */
    private fun <T> Result<T>.ok(): T {
        assertTrue("request failed: $this", this is Result.Success)
        return (this as Result.Success).data
    }

    /** 验证码登录并建一只宠物，保存为当前用户 */
    private fun login(phone: String): UserInfo = runBlocking {
        val users = RepositoryFactory.userRepository
        users.requestVerCode(phone).ok()
        var user = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone))).ok()
        AccountManager.updateLoginUserInfo(user)
        if (user.petId.isNullOrEmpty()) {
            val category = RepositoryFactory.petRepository.getPetCategoryList(1).ok().first()
            user = users.initPetInfo(RequestInitPetInfo(user.userId, category.categoryId, 1)).ok()
            AccountManager.updateLoginUserInfo(user)
        }
        user
    }

    /**
     * Polls for at most 15 s of wall-clock time. Each round moves the looper's fake clock 100 ms
     * and then tests cond. The 20 ms real sleep leaves time for background threads such as HTTP
     * calls to deliver. At most about 15000 / 20 = 750 rounds run, and fewer when each round takes
     * longer.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // the streamed answer is shown on timers: let the main looper's clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** 列表里有一行被画出来（有高度），且它含有 id 为 [rowView] 的控件 */
    private fun showsRow(list: RecyclerView?, rowView: Int) = list != null &&
        (0 until list.childCount).map { list.getChildAt(it) }.any { it.height > 0 && it.findViewById<View>(rowView)?.isShown == true }

    @Test
    fun petListShowsThePets() {
        login("13900000501")
        val activity = Robolectric.buildActivity(ConversationPetListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_pet_list)
        // The screen loads its pets on its own after setup, so the row appears some time later
        // rather than right after setup().
        waitUntil("pet row drawn") { showsRow(list, R.id.iv_pet_avatar) }
    }

    @Test
    fun everyMessageTabShowsItsMessages() {
        // The author publishes one image post, and its id is read back as the first row of the
        // author's first page of posts. This relies on the new post being on top.
        val author = login("13900000502")
        val post = runBlocking {
            val repo = RepositoryFactory.communityRepository
            val attachment = UploadAttachment("${server.url()}/oss/a.jpg", 1, "", "", "a", 1, "", 640, 480, 0, "", "", "", "", "")
            repo.uploadPost(RequestUploadPost(author.userId, "晒猫", "内容", 1, 1, emptyList(), listOf(attachment), 640, 480)).ok()
            repo.userPostList(author.userId, 1, 20).ok().rows!!.first().communityId
        }
        // 另一个用户点赞、收藏、评论、关注
        val fan = login("13900000503")
        runBlocking {
            val repo = RepositoryFactory.communityRepository
            repo.likePost(fan.userId, post).ok()
            repo.favoritePost(fan.userId, post).ok()
            repo.addPostComment(RequestPostAddComment(fan.userId, post, "好可爱")).ok()
            repo.focusUser(fan.userId, author.userId).ok()
        }
        // Switches back to the author, because the message screen shows the stored user's
        // messages.
        login("13900000502")

        val activity = Robolectric.buildActivity(InteractiveMessageActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.vp_message)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_message)
        // 像用户一样依次点 赞、收藏、关注、评论
        for (tab in 0 until 4) {
            tabs.getTabAt(tab)!!.view.tapInWindow()
            waitUntil("tab $tab shows its message") {
                // ViewPager2's only child is its internal RecyclerView, so the page for a tab is
                // the view holder at the adapter position equal to the tab index. It stays null
                // until that page has been created.
                val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(tab)?.itemView
                showsRow(page?.findViewById(R.id.rv_content), R.id.tv_name)
            }
        }
    }

    @Test
    fun qaConversationShowsQuestionsAndTheAnswer() {
        val user = login("13900000504")
        // 发送前会检查网络：当前网络可联网
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Without this capability on the active network, the pre-send check in the screen would
        // treat the device as offline.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // The screen receives its module as JSON in the "KEY_MODULE_JSON" extra, built from the
        // pet's first QA module.
        val module = runBlocking { RepositoryFactory.communityRepository.petQAModules(user.petId!!).ok().first() }
        val intent = Intent(RuntimeEnvironment.getApplication(), PetQaConversationActivity::class.java)
            .putExtra("KEY_MODULE_JSON", module.toJson())
        val activity = Robolectric.buildActivity(PetQaConversationActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_question_chat)
        waitUntil("recommended questions drawn") { showsRow(list, R.id.tv_question) }

        activity.findViewById<EditText>(R.id.et_input).setText("狗狗掉毛怎么办")
        // The answer row is the only one expected to carry iv_dislike, so its drawing marks that
        // the streamed answer has arrived.
        activity.findViewById<View>(R.id.iv_send).performClick()
        waitUntil("answer drawn") { showsRow(list, R.id.iv_dislike) }
        // 用户的问题靠末端一侧
        val question = activity.findViewById<View>(R.id.tv_send_text)
        // getLocationInWindow fills [x, y]. With a list 1080 px wide, the question's left edge
        // must be past 540.
        val at = IntArray(2).also { question.getLocationInWindow(it) }
        assertTrue("the question starts at x=${at[0]}", at[0] > list.width / 2)
    }

    @Test
    fun voiceChoicesInTheTwoColumnGridHaveAGapBetweenThem() {
        login("13900000506")
        // Marking the guide as shown and the last check-in time as now keeps those overlays from
        // covering the chat screen.
        AppSp.showedGuideMask = true
        AppSp.lastShowCheckInDialogTime = System.currentTimeMillis()
        // 聊天页会绑定 ImMessageService: 测试替系统把服务交给它
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(ImMessageService::class.java).create().get()
        // Robolectric does not start bound services on its own, so a manually created service's
        // binder is handed to any bindService call for ImMessageService.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ImMessageService::class.java), service.onBind(null))
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        waitUntil("sounds loaded") { activity.viewModel.petSoundList.value?.isNotEmpty() == true }
        activity.findViewById<View>(R.id.bt_chat_set_pet_voice).tapInWindow()
        // Looks the dialog up again on every call, so it returns null until exactly one
        // VoiceChooseDialog is attached and its dialog is built.
        fun list() = activity.supportFragmentManager.fragments.filterIsInstance<VoiceChooseDialog>().singleOrNull()
            ?.dialog?.findViewById<RecyclerView>(R.id.rv_voice)
        waitUntil("two voices drawn side by side") { (list()?.childCount ?: 0) >= 2 && list()!!.getChildAt(1).width > 0 }
        val (first, second) = list()!!.getChildAt(0) to list()!!.getChildAt(1)
        // The horizontal gap is the second child's left minus the first child's right, and it must
        // equal dp_10 in pixels.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.dp_10), second.left - first.right)
        activity.finish()
        // The service was created by hand, so the test destroys it itself after finishing the
        // activity.
        service.onDestroy()
    }
}
