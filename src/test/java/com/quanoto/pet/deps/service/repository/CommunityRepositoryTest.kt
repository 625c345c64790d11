/*
 * Exercises CommunityRepository end to end against a BackendServer shared by the class. Identity
 * switches by dispatching a UserInfo to AccountManager, so each request after login or actAs runs
 * as that user until the next switch. The main test publishes one post with an OSS-uploaded image
 * and a topic. A second user then likes, comments on, favourites and follows it, and the test
 * checks the author's counters and message lists, including that reading them clears the unread
 * count. Two smaller tests cover commenting on a deleted post and counting a training-video view.
 */
package com.quanoto.pet.deps.service.repository

import backend.BackendServer
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestPostAddComment
import com.quanoto.pet.deps.service.model.request.RequestUploadPost
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.request.UploadAttachment
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssResult
import java.io.File
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 社区：发帖、点赞、评论、收藏、关注，以及作者收到的互动消息，经 RepositoryFactory 的仓库请求测试启动的服务器
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CommunityRepositoryTest {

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

    /** 验证码登录：先请求短信，再用服务器记下的验证码登录，令牌像登录成功后那样放进请求头 */
    private suspend fun login(phone: String): UserInfo {
        val users = RepositoryFactory.userRepository
        // Asserting here reports a failed SMS request directly, instead of as a null code on the
        // next line.
        assertTrue(users.requestVerCode(phone) is Result.Success)
        val result = users.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, server.state.smsCodes[phone]!!))
        // Logging in also switches identity, so whoever logged in last is the active user.
        return (result as Result.Success).data.also { actAs(it) }
    }

    /** 之后的请求以该用户的身份发出 */
    private fun actAs(user: UserInfo) = AccountManager.dispatchUserInfo(user)

    /**
     * Any non-success Result fails with the whole Result printed in the message.
     */
    private fun <T> Result<T>.ok(): T {
        assertTrue("request failed: $this", this is Result.Success)
        return (this as Result.Success).data
    }

    @Test
    fun interactionsOnAPostReachTheAuthorsMessages() = runBlocking {
        // The fan logs in first and the author second, so the upload below runs as the author.
        val fan = login("13800000002")
        val author = login("13800000001")
        val repo = RepositoryFactory.communityRepository

        // 图片经 OSS 上传，帖子带上它的地址和一个话题
        val image = File.createTempFile("post", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // last() collects the upload flow to its final emission, and that emission must be a
        // Success.
        val uploaded = OssManager.upload(image.path, 2).last()
        assertTrue("oss upload: $uploaded", uploaded is OssResult.Success)
        val oss = (uploaded as OssResult.Success).data
        val url = oss.attachmentsUrl!!
        val topic = repo.topicList(author.userId).ok().first()
        // Missing etag or request id values are sent as empty strings.
        val attachment = UploadAttachment(url, 1, oss.urlEtag ?: "", oss.urlRequestId ?: "", image.name, 64,
            "image/jpeg", 640, 480, 0, oss.urlEtag ?: "", oss.urlRequestId ?: "", "", "", "")
        repo.uploadPost(
            RequestUploadPost(author.userId, "第一次遛狗", "天气很好", 1, 1, listOf(topic), listOf(attachment), 640, 480)
        ).ok()
        // single() holds because this phone number has posted nothing else; the cover must be the
        // uploaded image's url.
        val post = repo.userPostList(author.userId, 1, 20).ok().rows!!.single()
        assertEquals(url, post.coverUrl)
        // The post must also be the only one listed under its topic when queried as the fan.
        assertEquals(post.communityId, repo.postListByTopic(fan.userId, topic.topicId, 1, 20).ok().rows!!.single().communityId)

        // 第二个用户点赞、评论、收藏并关注作者
        val id = post.communityId
        actAs(fan)
        repo.likePost(fan.userId, id).ok()
        repo.addPostComment(RequestPostAddComment(fan.userId, id, "好可爱")).ok()
        repo.favoritePost(fan.userId, id).ok()
        repo.focusUser(fan.userId, author.userId).ok()

        val detail = repo.postDetail(fan.userId, id).ok()
        // Each value is 1: one like, one comment and one favourite, plus the fan's own liked and
        // following flags.
        assertEquals(listOf(1, 1, 1, 1, 1), listOf(detail.likeCount, detail.commentCount, detail.collectCount,
            detail.isCommunityLike, detail.isUserFocus))
        assertEquals("好可爱", repo.postCommentList(fan.userId, id, 1, 20).ok().rows!!.single().commentContent)

        // 作者的互动消息数与各消息列表
        actAs(author)
        val count = repo.interactiveMessageCount(author.userId).ok()
        // The total of 4 is the sum of the four single interactions, 1+1+1+1.
        assertEquals(listOf(4, 1, 1, 1, 1), listOf(count.totalCount, count.likeCount, count.collectCount,
            count.commentCount, count.focusCount))
        assertEquals(fan.userId, repo.messageLikeList(author.userId, 1, 20).ok().rows!!.single().userId)
        assertEquals(id, repo.messageFavoriteList(author.userId, 1, 20).ok().rows!!.single().communityId)
        val comment = repo.messageCommentAndReplyList(author.userId, 1, 20).ok().rows!!.single()
        assertEquals(listOf(1, "好可爱"), listOf(comment.commentType, comment.commentContent))
        assertEquals(fan.userId, repo.messageFansList(author.userId, 1, 20).ok().rows!!.single().userId)
        // 看过的消息不再计入未读
        assertEquals(0, repo.interactiveMessageCount(author.userId).ok().totalCount)

        val likes = repo.getLikeAndCollectCount(author.userId).ok()
        // collentCount is the field name as declared in the model.
        assertEquals(listOf(1, 1), listOf(likes.likeCount, likes.collentCount))
        assertEquals(1, repo.userHomePage(author.userId).ok().fansCount)
        actAs(fan)
        assertEquals(author.userId, repo.userFollowList(fan.userId, 1, 20).ok().rows!!.single().userId)

        // 作者回关粉丝后，粉丝列表里是互相关注（2）
        actAs(author)
        // 0 means the author does not yet follow this fan.
        assertEquals(0, repo.userFansList(author.userId, 1, 20).ok().rows!!.single().isUserFocus)
        repo.focusUser(author.userId, fan.userId).ok()
        assertEquals(2, repo.userFansList(author.userId, 1, 20).ok().rows!!.single().isUserFocus)
    }

    @Test
    fun commentOnADeletedPostIsRefused() = runBlocking {
        val user = login("13800000003")
        val repo = RepositoryFactory.communityRepository
        // A post without topics or attachments, using the constructor without width and height.
        repo.uploadPost(RequestUploadPost(user.userId, "标题", "内容", 1, 1, emptyList(), emptyList())).ok()
        val id = repo.userPostList(user.userId, 1, 20).ok().rows!!.single().communityId
        repo.deletePost(id).ok()
        val result = repo.addPostComment(RequestPostAddComment(user.userId, id, "还在吗"))
        assertTrue(result is Result.Error)
        // The message is the server's error text, carried on the Error's exception.
        assertEquals("该作品已删除", (result as Result.Error).exception.message)
    }

    @Test
    fun trainingVideoViewsAreCounted() = runBlocking {
        login("13800000004")
        val repo = RepositoryFactory.communityRepository
        val video = repo.trainVideoList(1, 0, 1, 20).ok().rows!!.first()
        repo.trainVideoUpdateViewCount(video.trainId).ok()
        val again = repo.trainVideoList(1, 0, 1, 20).ok().rows!!.first { it.trainId == video.trainId }
        // The video is matched by trainId rather than list position. One update must raise viewNum
        // by exactly 1.
        assertEquals(video.viewNum + 1, again.viewNum)
    }
}
