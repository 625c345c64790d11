/*
 * Drives the pet-circle screens under Robolectric against a shared BackendServer. Data is created
 * through the repositories, the activity is built, and the test then taps views and waits for
 * results. Server replies arrive off the main thread, so waitUntil repeatedly drains the main
 * looper and polls a condition for up to 15 seconds. login stores the user through
 * AccountManager.updateLoginUserInfo, and publish returns the new post's communityId, found by
 * title. Each test logs in with its own phone number.
 */
package com.quanoto.pet.module.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestUploadPost
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.request.UploadAttachment
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment
import com.quanoto.pet.module.community.circle.tab.PetCircleTabActivity
import com.quanoto.pet.module.community.circle.tab.PetCircleTabFragment
import com.quanoto.pet.tapInWindow
import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog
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
import org.robolectric.shadows.ShadowDialog

/**
 * 宠物圈: tab页打开后有 关注/发现/我的 三个tab, 发现列表显示服务器上的帖子; 视频帖详情里发一条评论, 评论列表出现它;
 * 图片帖的菜单: 别人的帖子能分享、举报, 自己的帖子能删除
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CommunityScreensTest {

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
     * Each round runs pending main-thread work, then checks the condition, then sleeps 20 ms so
     * background calls can progress. After 15000 ms it throws with the given name.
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
     * runBlocking returns the lambda's last value. A failed login throws a ClassCastException.
     */
    private fun login(phone: String): UserInfo = runBlocking {
        val users = RepositoryFactory.userRepository
        assertTrue(users.requestVerCode(phone) is Result.Success)
        val login = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone)))
        (login as Result.Success).data.also { AccountManager.updateLoginUserInfo(it) }
    }

    private fun publish(user: UserInfo, title: String, type: Int): String = runBlocking {
        val repo = RepositoryFactory.communityRepository
        // type is used both as the attachment type and as the post type. The tests pass 1 for
        // posts opened as image posts and 2 for the post opened as a video post.
        val attachment = UploadAttachment("${server.url()}/oss/a.mp4", type, "", "", "a", 1, "", 640, 480, 0, "", "", "", "", "")
        assertTrue(repo.uploadPost(RequestUploadPost(user.userId, title, "内容", type, 1, emptyList(), listOf(attachment), 640, 480)) is Result.Success)
        (repo.userPostList(user.userId, 1, 20) as Result.Success).data.rows!!.first { it.title == title }.communityId
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly, which includes
     * EditText and Button subclasses.
     */
    private fun findText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { findText(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun circleTabShowsThreeTabsAndTheDiscoverListShowsServerPosts() {
        val user = login("13900000001")
        publish(user, "第一次遛狗", 1)

        val activity = Robolectric.buildActivity(PetCircleTabActivity::class.java).setup().get()
        // single() fails unless exactly one PetCircleTabFragment is attached.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PetCircleTabFragment>().single()
        val tabs = fragment.binding.tabCommunity
        assertEquals(3, tabs.tabCount)
        assertEquals(listOf("关注", "发现", "我的"), (0 until 3).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title).text.toString()
        })
        // The tab at index 1, the middle one, must be selected when the screen opens.
        assertEquals(1, fragment.binding.vpCommunity.currentItem)
        // The post reaches the list over the network, so the test waits for it instead of checking
        // once.
        waitUntil("discover list shows the post") { findText(fragment.binding.root, "第一次遛狗") }
    }

    @Test
    fun aCommentPostedOnAVideoPostAppearsInItsComments() {
        val user = login("13900000002")
        val id = publish(user, "视频帖", 2)

        val intent = Intent(RuntimeEnvironment.getApplication(), PostVideoDetailActivity::class.java)
            .putExtra("community_id", id)
        val activity = Robolectric.buildActivity(PostVideoDetailActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PostVideoDetailFragment>().single()
        // The holder for position 0 stays null until the post has been loaded and bound.
        waitUntil("video post shown") { fragment.getCurrentViewHolder(0) != null }

        // 点评论按钮打开评论弹层, 再点"说点什么"打开输入框, 输入并发送
        fragment.getCurrentViewHolder(0)!!.binding.llComment.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the newest dialog is not the comment sheet.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.tv_add_comment)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the add-comment row makes the input dialog the newest one.
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.et_popup_comment).setText("好可爱")
        input.findViewById<View>(R.id.iv_send).performClick()

        waitUntil("comment listed") {
            // The adapter only gains the comment after the server accepts it.
            fragment.postCommentsAdapter.items.any { it.commentContent == "好可爱" }
        }
        val post = runBlocking { (RepositoryFactory.communityRepository.postDetail(user.userId, id) as Result.Success).data }
        // The server-side count confirms that the comment was stored, not just shown locally.
        assertEquals(1, post.commentCount)
    }

    private fun openImagePost(id: String): PostImageDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostImageDetailActivity::class.java).putExtra("community_id", id)
        val activity = Robolectric.buildActivity(PostImageDetailActivity::class.java, intent).setup().get()
        // A non-empty title means the post detail has loaded.
        waitUntil("post shown") { activity.findViewById<TextView>(R.id.tv_post_title).text.isNotEmpty() }
        return activity
    }

    /** 点右上角的更多, 再点菜单里的 [entry] */
    private fun tapMenu(activity: PostImageDetailActivity, entry: Int) {
        // For a viewer who is not the author, the menu is read as the application's latest popup
        // window. The owner's menu in the delete test is instead read as a dialog.
        activity.findViewById<View>(R.id.iv_more).tapInWindow()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(entry).tapInWindow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anotherUsersPostIsSharedAndReportedFromItsMenu() {
        // One user publishes and a second user views, so the menu shows the entries for someone
        // else's post.
        val id = publish(login("13900000003"), "晒猫", 1)
        login("13900000004")
        val activity = openImagePost(id)

        tapMenu(activity, R.id.ll_share)
        waitUntil("share sheet shown") { (ShadowDialog.getLatestDialog() as? ShareBottomSheetDialog)?.isShowing == true }
        // Dismissed so that getLatestDialog next returns the report sheet.
        ShadowDialog.getLatestDialog().dismiss()

        Thread.sleep(600) // 更多按钮防连点
        tapMenu(activity, R.id.ll_report_post)
        val sheet = ShadowDialog.getLatestDialog()
        // Taps the first reason row in the report sheet.
        sheet.findViewById<RecyclerView>(R.id.rv_report_reason).getChildAt(0).tapInWindow()
        sheet.findViewById<View>(R.id.btn_submit).tapInWindow()
        // The server records each report as a path plus a query string; the query must contain the
        // post id.
        waitUntil("report received") { server.state.reports.any { it["path"].asString == "/report/post" && it["query"].asString.contains(id) } }
    }

    @Test
    fun theOwnerDeletesTheirPostFromItsMenu() {
        val owner = login("13900000005")
        val id = publish(owner, "要删的帖子", 1)
        val activity = openImagePost(id)

        activity.findViewById<View>(R.id.iv_more).tapInWindow()
        shadowOf(Looper.getMainLooper()).idle()
        // For the owner, the menu is the latest dialog, and it carries the delete entry.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete_post).tapInWindow()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog() as KLAlertDialog
        // The confirm item is chosen by its app_confirm text, and its click handler is called
        // directly with the dialog.
        confirm.builder.items.first { it.text == activity.getString(R.string.app_confirm) }.onClick(confirm)
        // The screen finishing is the signal that the delete completed.
        waitUntil("post deleted") { activity.isFinishing }
        val rows = runBlocking { (RepositoryFactory.communityRepository.userPostList(owner.userId, 1, 20) as Result.Success).data.rows }
        // rows may be null when the user has no posts, hence orEmpty.
        assertTrue(rows.orEmpty().none { it.communityId == id })
    }
}
