/*
 * Shows the posts of one topic in a two-column staggered grid and lets the user open any of them.
 * Callers use start, which stores the topic id and name as extras; onCreate reads them and
 * requests the topic's posts. The response replaces the contents of postList, the list shared with
 * PetPostAdapter, and the header shows browse and comment totals summed over those posts. Tapping
 * a post fetches its full detail, then opens the video screen, the post screen or the error page.
 * Between onCreate and onDestroy the activity is registered on EventBus, and "POST_LIKE_RESULT"
 * events update the like state of a matching post in the grid.
 */
package com.quanoto.pet.ui.module.community.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.quanoto.netlib.TokenManager
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.infra.event.bus.EventBus
import com.quanoto.pet.infra.event.bus.EventDispatcher
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.ui.module.chat.ShareHelp
import com.quanoto.pet.ui.module.community.adapter.PetPostAdapter
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.CommunityResponse
import com.quanoto.pet.ui.module.community.model.PetPost
import com.quanoto.pet.ui.module.community.model.PostDetail
import com.quanoto.pet.ui.module.community.model.PostDetailRequest
import com.quanoto.pet.ui.module.community.model.PostDetailResponse
import com.quanoto.pet.ui.module.community.model.SearchCommunityWithTopicRequest
import com.quanoto.pet.util.wx.ShareUtils

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopicCommunityActivity : AppCompatActivity(), EventDispatcher {
    companion object {
        private const val EXTRA_TOPIC_ID = "extra_topic_id"
        private const val EXTRA_TOPIC_NAME = "extra_topic_name"

        /**
         * The topic id travels as a string and is parsed to Int only when posts are loaded, so a
         * non-numeric id ends up querying topic 0.
         */
        fun start(context: Context, topicId: String, topicName: String) {
            val intent = Intent(context, TopicCommunityActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_ID, topicId)
            intent.putExtra(EXTRA_TOPIC_NAME, topicName)
            context.startActivity(intent)
        }
    }

    private lateinit var tvTitle: TextView
    private lateinit var tvBrowseCount: TextView
    private lateinit var tvCommentCount: TextView
    private lateinit var rvPosts: RecyclerView
    private lateinit var adapter: PetPostAdapter
    /**
     * The adapter is built around this same instance, which is cleared and refilled in place;
     * reassigning the field would disconnect it from the grid.
     */
    private val postList = ArrayList<PetPost>()
    private var topicId: String = ""
    private var topicName: String = ""

    /**
     * These names are passed to EventBus.register in onCreate, and onEvent compares against the
     * same literal, so a rename has to change both places.
     */
    fun topics(): Array<String> {
        return arrayOf("POST_LIKE_RESULT")
    }

    override fun onEvent(event: EventObtain) {
        if (event.name == "POST_LIKE_RESULT" && event.value is CommunityPostLikeResult) {
            checkUpdateLikeState(event.value as CommunityPostLikeResult)
        }
    }

    /**
     * Updates the local copy rather than reloading. The post is found by communityId, and a
     * negative position means it is not loaded, so nothing changes. With likeCount 5,
     * isCommunityLike 1 gives 6 and any other value gives 4. An unlike at 0 stays at 0.
     */
    private fun checkUpdateLikeState(result: CommunityPostLikeResult) {
        val pos = adapter.getPosition(result.communityId)
        if (pos < 0) return
        val post = adapter.petPosts[pos]
        if (post != null) {
            post.isCommunityLike = result.isCommunityLike
            if (result.isCommunityLike == 1) {
                post.likeCount += 1
            } else {
                post.likeCount = if (post.likeCount > 0) post.likeCount - 1 else 0
            }
            adapter.notifyItemChanged(pos)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_community)
        // This runs before initViews, but adapter is only assigned in initViews, and onEvent reads
        // adapter.
        EventBus.get.register(topics(), this)
        // initViews must come first, because initTopicData writes tvTitle and the post callback
        // uses adapter.
        initViews()
        initTopicData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onCreate, so the bus drops its reference to this
        // activity once it is destroyed.
        EventBus.get.unregister(this)
    }

    private fun initViews() {
        tvTitle = findViewById(R.id.tv_topic_title)
        tvBrowseCount = findViewById(R.id.tv_topic_browse)
        tvCommentCount = findViewById(R.id.tv_topic_comment)
        rvPosts = findViewById(R.id.rv_topic_posts)
        adapter = PetPostAdapter(this, postList)
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        rvPosts.setLayoutManager(layoutManager)
        rvPosts.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // This is 1dp in pixels, truncated. At density 3.0 it gives 3px on the left and
                // right and 6px at the bottom; at density 1.5 it gives 1px and 2px.
                val spacing = (1 * resources.displayMetrics.density).toInt()
                outRect.left = spacing
                outRect.right = spacing
                outRect.bottom = spacing * 2
            }
        })
        rvPosts.setAdapter(adapter)
        // Only communityId is forwarded, and the screen to open is chosen from the freshly fetched
        // detail, not from the list item.
        adapter.setOnPostClickListener(object : PetPostAdapter.OnPostClickListener {
            override fun onPostClick(post: PetPost) {
                loadPostDetailAndNavigate(post.communityId)
            }
        })
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_topic_more).setOnClickListener {
            // Shares the raw topic id string, with the name prefixed by "#" and no space, unlike
            // the title.
            ShareHelp.chantShare(
                this,
                topicId,
                ShareUtils.ShareFrom.TOPIC,
                "#$topicName"
            )
        }
    }

    private fun initTopicData() {
        // A missing extra becomes an empty string; an empty id then fails toIntOrNull and falls
        // back to 0.
        topicId = intent.getStringExtra(EXTRA_TOPIC_ID) ?: ""
        topicName = intent.getStringExtra(EXTRA_TOPIC_NAME) ?: ""
        tvTitle.text = "# $topicName"
        loadTopicPosts(topicId.toIntOrNull() ?: 0)
    }

    private fun loadTopicPosts(topicId: Int) {
        // Without a stored user the request still goes out, with an empty uid; opening a post, by
        // contrast, requires login.
        val uid = TokenManager.getInstance(this).getUserId() ?: ""
        // The fixed values 1 and 20 are sent with every call, and this is the only place posts are
        // requested.
        val request = SearchCommunityWithTopicRequest(uid, topicId, 1, 20)
        NetworkService.getInstance(this).apiService.searchCommunityWithTopic(request)
            .enqueue(object : Callback<CommunityResponse> {
                override fun onResponse(
                    call: Call<CommunityResponse>,
                    response: Response<CommunityResponse>
                ) {
                    val code = response.body()?.code
                    val communities = response.body()?.data?.rows
                    Log.d("TopicCommunity", "rows: $communities")
                    // Both HTTP success and a body code of 0 or 200 are required. A null body
                    // makes code null, so it goes to the toast branch.
                    if (response.isSuccessful && (code == 0 || code == 200)) {
                        // A successful response without rows still clears the list, so the grid
                        // and the header show an empty topic.
                        val rows = communities ?: emptyList()
                        postList.clear()
                        postList.addAll(rows)
                        adapter.notifyDataSetChanged()
                        updateTopicStats(rows)
                    } else {
                        Toast.makeText(this@TopicCommunityActivity, response.body()?.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<CommunityResponse>, t: Throwable) {
                    Toast.makeText(this@TopicCommunityActivity, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * The totals cover only the posts returned by the single request, not the whole topic, and are
     * summed as Int.
     */
    private fun updateTopicStats(posts: List<PetPost>) {
        var totalBrowseCount = 0
        var totalDiscussCount = 0
        for (post in posts) {
            totalBrowseCount += post.browseCount
        }
        for (post in posts) {
            totalDiscussCount += post.commentCount
        }
        tvBrowseCount.text = "${formatCount(totalBrowseCount)}浏览"
        tvCommentCount.text = "${formatCount(totalDiscussCount)}讨论"
        Log.d("TopicCommunityActivity", "更新话题统计: 总浏览数=$totalBrowseCount, 总讨论数=$totalDiscussCount")
    }

    /**
     * Picks a unit by magnitude and drops ".0" for whole values: 999 gives "999", 3000 gives "3千",
     * 1500 gives "1.5千", 12345 gives "1.2万" and 150000000 gives "1.5亿". Rounding happens after the
     * branch is chosen, so 9999 becomes 9.999 and prints "10.0千". String.format uses the default
     * locale.
     */
    private fun formatCount(count: Int): String {
        return when {
            count < 1000 -> count.toString()
            count < 10000 -> {
                val k = count / 1000.0
                if (k == k.toInt().toDouble()) "${k.toInt()}千" else String.format("%.1f千", k)
            }
            count < 100000000 -> {
                val w = count / 10000.0
                if (w == w.toInt().toDouble()) "${w.toInt()}万" else String.format("%.1f万", w)
            }
            else -> {
                val e = count / 100000000.0
                if (e == e.toInt().toDouble()) "${e.toInt()}亿" else String.format("%.1f亿", e)
            }
        }
    }

    private fun loadPostDetailAndNavigate(communityId: String) {
        val userId = TokenManager.getInstance(this).getUserId()
        // No request is made without a logged-in user.
        if (userId == null) {
            Toast.makeText(this, "用户未登录", Toast.LENGTH_SHORT).show()
            return
        }
        val request = PostDetailRequest(userId, communityId)
        NetworkService.getInstance(this).apiService.getPostDetail(request)
            .enqueue(object : Callback<PostDetailResponse> {
                override fun onResponse(
                    call: Call<PostDetailResponse>,
                    response: Response<PostDetailResponse>
                ) {
                    if (!response.isSuccessful) {
                        // Only HTTP 400 leads to the error page, using the "message" field of the
                        // JSON error body. Any other non-2xx status just shows a toast with the
                        // code.
                        if (response.code() == 400) {
                            // A read or parse exception, an empty body or an absent field all fall
                            // back to the same default text.
                            val errorBody = try {
                                val errorString = response.errorBody()?.string()
                                if (errorString.isNullOrEmpty()) "糟糕! 作者被外星人抓走了, 再看看吧..."
                                else JSONObject(errorString).optString("message", "糟糕! 作者被外星人抓走了, 再看看吧...")
                            } catch (e: Exception) {
                                "糟糕! 作者被外星人抓走了, 再看看吧..."
                            }
                            ErrorPageActivity.start(this@TopicCommunityActivity, errorBody)
                            return
                        }
                        Toast.makeText(this@TopicCommunityActivity, "加载失败：${response.code()}", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val responseBody = response.body()
                    Log.d("TopicCommunityActivity", "响应体: $responseBody")
                    // An HTTP success can still be a business failure, decided by isSuccess on the
                    // body; that case is handled in the else branch below.
                    if (responseBody != null && responseBody.isSuccess()) {
                        val data: PostDetail? = responseBody.data
                        if (data != null) {
                            // Type 2 passes the whole PostDetail to the video screen. Any other
                            // type is converted to a PetPost for PostDetailActivity.
                            if (data.type == 2) {
                                VideoDetailActivity.start(this@TopicCommunityActivity, data)
                            } else {
                                val firstImage = data.coverUrl
                                val imageUrls = ArrayList<String>()
                                for (photo in data.attachments) imageUrls.add(photo.url)
                                // The arguments are positional. The fields taken from the detail
                                // are id, user, nickname, avatar, title, type, cover and
                                // likeCount; every other position gets a fixed 0.
                                val petPost = PetPost(
                                    data.communityId.toString(),
                                    0,
                                    data.userId,
                                    data.nickName,
                                    data.profileUrl,
                                    data.title,
                                    data.type,
                                    0,
                                    firstImage,
                                    0,
                                    0,
                                    0,
                                    data.likeCount,
                                    images = imageUrls
                                )
                                // Like state is set after construction so the detail screen opens
                                // with the current liked flag.
                                petPost.isCommunityLike = data.isCommunityLike
                                PostDetailActivity.start(this@TopicCommunityActivity, petPost)
                            }
                        } else {
                            Toast.makeText(this@TopicCommunityActivity, "帖子不存在或已被删除", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val errorMessage = responseBody?.message ?: "未知错误"
                        val errorCode = responseBody?.code ?: 0
                        Log.d("TopicCommunityActivity", "错误码: $errorCode, 错误消息: $errorMessage")
                        // The error page is chosen by any of three checks on the business error: a
                        // code of 400, a message containing "400" or a message containing the
                        // alien text. Only this path passes userId to ErrorPageActivity.
                        if (errorCode == 400 || errorMessage.contains("400") || errorMessage.contains("作者被外星人抓走了")) {
                            Log.d("TopicCommunityActivity", "检测到400错误，跳转到错误页面")
                            ErrorPageActivity.start(this@TopicCommunityActivity, errorMessage, userId)
                        } else {
                            Toast.makeText(this@TopicCommunityActivity, "加载失败：$errorMessage", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFailure(call: Call<PostDetailResponse>, t: Throwable) {
                    // Covers transport failures such as no connection; the exception message may
                    // be null and then prints as "null".
                    Toast.makeText(this@TopicCommunityActivity, "网络请求失败：${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
