/*
 * Reports another user's comment from the image-post detail screen and checks what the server
 * recorded. Setup runs through the repositories as the author. The test then logs in a second
 * user, opens PostImageDetailActivity with the post's community_id, waits for the comment to
 * appear, opens the reason sheet, taps a reason by its text and submits. The recorded query string
 * is parsed with OkHttp's HttpUrl to read the reportId and communityCommentId parameters.
 */
package com.quanoto.pet.module.community.circle.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestPostAddComment
import com.quanoto.pet.deps.service.model.request.RequestUploadPost
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.request.UploadAttachment
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailActivity
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailFragment
import com.quanoto.pet.tapInWindow
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * 举报别人的评论: 图片帖详情里在举报弹层选一个原因提交, 服务器收到该原因和这条评论的 id
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CommentReportTest {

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
     * Drains the main looper, checks the condition and sleeps 20 ms in a loop, throwing after 15
     * s.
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
     * Unchecked cast; a failed request shows up as a ClassCastException without the Result's
     * details.
     */
    private fun <T> ok(r: Result<T>): T = (r as Result.Success).data

    private fun login(phone: String): UserInfo = runBlocking {
        val users = RepositoryFactory.userRepository
        // The result is not checked. If no code was issued, smsCode has nothing to return for this
        // phone number.
        users.requestVerCode(phone)
        ok(users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.smsCode(phone)))).also { AccountManager.updateLoginUserInfo(it) }
    }

    @Test
    fun aReportedCommentReachesTheServerWithTheChosenReason() {
        // 别人发的图片帖和他的评论
        val author = login("13900000401")
        // Yields the post id together with the comment returned by addPostComment, whose commentId
        // identifies the row to report.
        val (id, comment) = runBlocking {
            val repo = RepositoryFactory.communityRepository
            val image = UploadAttachment("${server.url()}/oss/a.png", 1, "", "", "a", 1, "", 640, 480, 0, "", "", "", "", "")
            ok(repo.uploadPost(RequestUploadPost(author.userId, "晒猫", "内容", 1, 1, emptyList(), listOf(image), 640, 480)))
            // first() is this author's only post, since the phone number is used nowhere else.
            val id = ok(repo.userPostList(author.userId, 1, 20)).rows!!.first().communityId
            id to ok(repo.addPostComment(RequestPostAddComment(author.userId, id, "加我买猫粮")))
        }

        login("13900000402")
        val intent = Intent(RuntimeEnvironment.getApplication(), PostImageDetailActivity::class.java)
            .putExtra("community_id", id)
        val activity = Robolectric.buildActivity(PostImageDetailActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PostImageDetailFragment>().single()
        // Waits until the adapter holds the author's comment, which arrives from the server.
        waitUntil("comment listed") { fragment.postCommentsAdapter.items.any { it.commentId == comment.commentId } }

        // 举报弹层: 选"违法违规"(reportId 3), 提交
        fragment.showReportReasonDialog(fragment.postCommentsAdapter.items.first { it.commentId == comment.commentId })
        // Waits until all 5 reason rows are laid out as children, so the lookup by text below can
        // find any of them.
        waitUntil("reasons shown") { (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<RecyclerView>(R.id.rv_report_reason)!!.childCount == 5 }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val rows = sheet.findViewById<RecyclerView>(R.id.rv_report_reason)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it as TextView).text == "违法违规" }.tapInWindow()
        sheet.findViewById<View>(R.id.btn_submit)!!.tapInWindow()

        waitUntil("report received") { server.state.reports.any { it["path"].asString == "/report/post/comment" } }
        // The recorded query has no scheme or host, so it is prefixed with the server url and "/?"
        // to make a parseable URL, for example reportId=3&… becomes <server>/?reportId=3&….
        val sent = "${server.url()}/?" + server.state.reports.first { it["path"].asString == "/report/post/comment" }["query"].asString
        assertEquals("3", sent.toHttpUrl().queryParameter("reportId"))
        assertEquals(comment.commentId.toString(), sent.toHttpUrl().queryParameter("communityCommentId"))
    }
}
