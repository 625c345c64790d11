/*
 * Shows another user's profile screen. It reads a user id from the launching intent, fetches that
 * user's header data and a paged two-column list of their posts, and lets the viewer follow or
 * unfollow, like posts, share the page or report the user. onCreate builds the views, wires the
 * click handlers and requests the profile. The profile response fills the header and requests a
 * post page, while onResume separately resets paging and reloads from page one. Post rows live in
 * postsList, which the adapter displays, and currentPage, hasNext and isLoading gate every page
 * request, whether it comes from refresh, the profile load or scrolling near the bottom.
 */
package com.quanoto.pet.ui.module.community.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.ui.module.chat.ShareHelp
import com.quanoto.pet.ui.module.community.adapter.PetPostAdapter
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.FocusUserRequest
import com.quanoto.pet.ui.module.community.model.LikeCommunityRequest
import com.quanoto.pet.ui.module.community.model.OthersHomePageCommunityListRequest
import com.quanoto.pet.ui.module.community.model.OthersHomePageCommunityListResponse
import com.quanoto.pet.ui.module.community.model.OthersHomePageData
import com.quanoto.pet.ui.module.community.model.OthersHomePageRequest
import com.quanoto.pet.ui.module.community.model.OthersHomePageResponse
import com.quanoto.pet.ui.module.community.model.PetPost
import com.quanoto.pet.ui.module.community.model.PostDetail
import com.quanoto.pet.ui.module.community.model.PostDetailRequest
import com.quanoto.pet.ui.module.community.model.PostDetailResponse
import com.quanoto.pet.ui.module.community.model.ReportReasonListResponse
import com.quanoto.pet.ui.module.community.model.ReportUserRequest
import com.quanoto.pet.util.GlideUtils
import com.quanoto.pet.util.wx.ShareUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Must be opened with an othersUserId extra, normally through start; onCreate closes the screen at
 * once when that extra is missing or empty.
 */
class OtherUserProfileActivity : AppCompatActivity() {

    private lateinit var ivBack: ImageView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvUsername: TextView
    private lateinit var btnFollow: TextView
    private lateinit var ivMore: ImageView
    private lateinit var rvPosts: RecyclerView
    private lateinit var layoutEmptyState: View
    /**
     * Assigned in setupRecyclerView during onCreate, so reading it before initViews has run throws
     * an uninitialized-property error.
     */
    lateinit var postsAdapter: PetPostAdapter

    /**
     * Local copy of the follow relation. updateUI sets it from the profile data, and it flips only
     * after a follow or unfollow call succeeds. It decides both the button style and which
     * endpoint toggleFollowState calls.
     */
    private var isFollowed = false
    /**
     * Id of the profile owner, taken from the intent. It is non-empty once onCreate passes its
     * check, and every request on this screen sends it.
     */
    private var othersUserId: String = ""
    /**
     * Header data from the last successful profile request, or null before one arrives.
     * shareToWechat reads the avatar URL, nickname and introduce from it.
     */
    var userInfo: OthersHomePageData? = null

    /**
     * Backing rows for the post grid. The same list instance is handed to PetPostAdapter, and this
     * class mutates it in place and then notifies the adapter.
     */
    private val postsList = mutableListOf<PetPost>()
    /**
     * One-based number of the page most recently requested. The scroll listener increments it
     * before asking for the next page, and refreshPostsList resets it to 1.
     */
    private var currentPage = 1
    /**
     * True while a post-list request is in flight. Both callbacks of that request clear it, and
     * loadOthersCommunityList refuses to start another request while it is set.
     */
    private var isLoading = false
    /**
     * Copied from the server's hasNext on each successful page. Once it is false, no further page
     * is requested until refreshPostsList sets it back to true.
     */
    private var hasNext = true

    companion object {
        /**
         * The extra key written here must match the one onCreate reads, or the screen closes with
         * the empty-id toast.
         */
        fun start(context: Context, othersUserId: String) {
            val intent = Intent(context, OtherUserProfileActivity::class.java)
            intent.putExtra("othersUserId", othersUserId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_user_profile)

        // orEmpty turns a missing extra into an empty string, so the single isEmpty check covers
        // both the absent and the blank case.
        othersUserId = intent.getStringExtra("othersUserId").orEmpty()
        if (othersUserId.isEmpty()) {
            Toast.makeText(this, "用户ID不能为空", Toast.LENGTH_SHORT).show()
            // When finish is called inside onCreate, the activity goes straight to onDestroy
            // without onStart or onResume. refreshPostsList therefore never runs against the
            // uninitialized adapter.
            finish()
            return
        }
        // Order matters: initViews assigns the view fields that setupClickListeners attaches to
        // and that the profile callback writes into.
        initViews()
        setupClickListeners()
        loadOthersHomePageData()
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first show, right after onCreate, so page one is requested both
        // here and from updateUI. A call made while the other is still loading returns early, and
        // a page-one response clears the list before adding, so a repeated page-one load replaces
        // rows instead of duplicating them. It also reloads from page one each time the screen
        // returns to the foreground, for example when coming back from a detail page.
        refreshPostsList()
    }

    private fun initViews() {
        // The status bar takes a light colour with dark font, and the navigation bar gets dark
        // icons; init applies these settings.
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(com.quanoto.pet.infra.base.ui.R.color.color_F8F7F9)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.init()

        ivBack = findViewById(R.id.iv_back)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvUsername = findViewById(R.id.tv_username)
        btnFollow = findViewById(R.id.btn_follow)
        ivMore = findViewById(R.id.iv_more)
        rvPosts = findViewById(R.id.rv_posts)
        layoutEmptyState = findViewById(R.id.layout_empty_state)

        // Needs rvPosts, so it must come after the findViewById calls above.
        setupRecyclerView()
    }


    private fun setupRecyclerView() {
        postsAdapter = PetPostAdapter(this, postsList)

        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout manager does not move items between the two columns to
        // close gaps, so each card stays in the column where it was first laid out.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rvPosts.layoutManager = staggeredGridLayoutManager
        rvPosts.adapter = postsAdapter


        postsAdapter.setOnPostClickListener(object : PetPostAdapter.OnPostClickListener {
            override fun onPostClick(post: PetPost) {
                // Type 2 opens the video screen and any other type opens the post detail screen;
                // both receive only the communityId.
                if (post.type == 2) {
                    VideoDetailActivity.start(this@OtherUserProfileActivity, post.communityId)
                } else {
                    PostDetailActivity.start(this@OtherUserProfileActivity, post.communityId)
                }
            }
        })


        postsAdapter.setOnLikeClickListener(object : PetPostAdapter.OnLikeClickListener {
            override fun onLikeClick(post: PetPost, position: Int, previousLikeState: Int) {
                // The adapter passes the like state from before the tap so that handlePostLike can
                // restore it if the request cannot be sent or fails.
                handlePostLike(post, position, previousLikeState)
            }
        })


        setupLoadMore()
    }

    private fun setupLoadMore() {
        rvPosts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                // Only downward scrolls, where dy is positive, can trigger a load.
                if (dy <= 0) return

                val layoutManager =
                    recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
                // The result holds one position per column, and the largest is the item furthest
                // down. For example, [17, 18] gives 18. An empty array falls back to 0.
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                val lastVisibleItem = lastVisibleItemPositions.maxOrNull() ?: 0
                val totalItemCount = layoutManager.itemCount


                Log.d(
                    "OtherUserProfileActivity",
                    "滚动检查: lastVisibleItem=$lastVisibleItem, totalItemCount=$totalItemCount, isLoading=$isLoading, hasNext=$hasNext"
                )


                // Loads when the furthest visible item is within three of the end. With 20 items,
                // position 17 satisfies 17 >= 17 and triggers. The non-empty check keeps scrolling
                // from loading before the first page arrives, and currentPage is raised first so
                // the request carries the next page number.
                if (!isLoading && hasNext && postsList.isNotEmpty() && lastVisibleItem >= totalItemCount - 3) {
                    Log.d(
                        "OtherUserProfileActivity",
                        "✅ 触发加载更多: currentPage=$currentPage -> ${currentPage + 1}"
                    )
                    currentPage++
                    loadOthersCommunityList()
                } else if (postsList.isNotEmpty() && lastVisibleItem >= totalItemCount - 3) {

                    Log.d(
                        "OtherUserProfileActivity",
                        "❌ 未触发加载更多: isLoading=$isLoading, hasNext=$hasNext"
                    )
                }
            }
        })
    }

    private fun refreshPostsList() {
        // hasNext is set to true and isLoading to false so that the guard in
        // loadOthersCommunityList lets this request through. The list is cleared, the footer
        // hidden and the adapter notified, so old rows disappear before the response arrives.
        currentPage = 1
        hasNext = true
        isLoading = false
        postsList.clear()
        postsAdapter.setShowNoMoreData(false)
        postsAdapter.notifyDataSetChanged()
        loadOthersCommunityList()
        Log.d("OtherUserProfileActivity", "刷新帖子列表")
    }


    private fun loadOthersHomePageData() {
        // The profile endpoint needs the viewer's id, so without a logged-in user the screen
        // closes instead of loading.
        val currentUser = AccountManager.currentUser
        if (currentUser == null) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        val request = OthersHomePageRequest(
            ownUserId = currentUser.userId.toString(),
            othersUserId = othersUserId
        )

        NetworkService.getInstance(this).apiService.getOthersHomePage(request)
            .enqueue(object : Callback<OthersHomePageResponse> {
                override fun onResponse(
                    call: Call<OthersHomePageResponse>,
                    response: Response<OthersHomePageResponse>
                ) {
                    Log.d(
                        "OtherUserProfileActivity",
                        "接口响应 - code: ${response.code()}, body: ${response.body()}"
                    )
                    // Success needs two levels: an HTTP success with a body, then an app-level
                    // code of 200 with non-null data. Only then is the header filled. Otherwise
                    // the server message is shown, or a fallback when that message is empty.
                    if (response.isSuccessful && response.body() != null) {
                        val apiResponse = response.body()!!
                        Log.d(
                            "OtherUserProfileActivity",
                            "API响应 - code: ${apiResponse.code}, message: ${apiResponse.message}, data: ${apiResponse.data}"
                        )
                        if (apiResponse.code == 200 && apiResponse.data != null) {
                            Log.d("OtherUserProfileActivity", "开始更新UI")
                            updateUI(apiResponse.data)
                        } else {
                            Log.e(
                                "OtherUserProfileActivity",
                                "API返回错误 - code: ${apiResponse.code}, message: ${apiResponse.message}"
                            )
                            Toast.makeText(
                                this@OtherUserProfileActivity,
                                apiResponse.message.ifEmpty { "获取用户信息失败" },
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Log.e(
                            "OtherUserProfileActivity",
                            "网络请求失败 - code: ${response.code()}"
                        )
                        Toast.makeText(
                            this@OtherUserProfileActivity,
                            "网络请求失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Transport failures only produce a toast; the activity stays open and no post
                // load is started from here.
                override fun onFailure(call: Call<OthersHomePageResponse>, t: Throwable) {
                    Toast.makeText(
                        this@OtherUserProfileActivity,
                        "网络连接失败: ${t.message ?: "未知错误"}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun updateUI(userInfo: OthersHomePageData) {
        Log.d("OtherUserProfileActivity", "开始更新UI - userData: $userInfo")

        // Kept for later use by the share action.
        this.userInfo = userInfo


        // An empty nickname falls back to a fixed prefix followed by the id. For example, nickName
        // "" with userId 42 displays the prefix plus 42.
        val displayName = userInfo.nickName.ifEmpty { "用户${userInfo.userId}" }
        tvUsername.text = displayName
        Log.d("OtherUserProfileActivity", "设置用户名: $displayName")


        // A non-empty URL is loaded circle-cropped, with the circle drawable as both placeholder
        // and error image. With no URL, that drawable itself is shown.
        if (userInfo.profileUrl.isNotEmpty()) {
            Log.d("OtherUserProfileActivity", "加载头像: ${userInfo.profileUrl}")
            Glide.with(this)
                .load(userInfo.profileUrl)
                .placeholder(R.drawable.bg_avatar_circle)
                .error(R.drawable.bg_avatar_circle)
                .circleCrop()
                .into(ivAvatar)
        } else {
            Log.d("OtherUserProfileActivity", "使用默认头像")
            Glide.with(this)
                .load(R.drawable.bg_avatar_circle)
                .circleCrop()
                .into(ivAvatar)
        }


        val currentUser = AccountManager.currentUser
        val currentUserId = currentUser?.userId?.toString()

        // Viewing one's own profile hides the follow button. When nobody is logged in,
        // currentUserId is null and never equals the non-empty othersUserId, so the button stays
        // visible.
        if (currentUserId == othersUserId) {

            btnFollow.visibility = View.GONE
            Log.d("OtherUserProfileActivity", "这是自己的页面，隐藏关注按钮")
        } else {

            btnFollow.visibility = View.VISIBLE

            // isUserFocus values 1 and 3 count as followed; any other value counts as not
            // followed.
            isFollowed = userInfo.isUserFocus == 1 || userInfo.isUserFocus == 3
            Log.d("OtherUserProfileActivity", "设置关注状态: $isFollowed")
            updateFollowButtonState()
        }


        // Uses the current paging state. It returns early if the refresh request from onResume is
        // still in flight.
        loadOthersCommunityList()

        Log.d("OtherUserProfileActivity", "UI更新完成")
    }

    private fun updateFollowButtonState() {
        Log.d("OtherUserProfileActivity", "更新关注按钮状态 - isFollowed: $isFollowed")
        // Switches text, outline background and text colour together between the followed and
        // not-followed styles.
        if (isFollowed) {
            btnFollow.text = "已关注"
            btnFollow.setBackgroundResource(R.drawable.shape_radius_20_stroke_a498b5)
            btnFollow.setTextColor(ContextCompat.getColor(this, R.color.color_A498B5))
        } else {
            btnFollow.text = "关注"
            btnFollow.setBackgroundResource(R.drawable.shape_radius_30_stroke_a254ff)
            btnFollow.setTextColor(ContextCompat.getColor(this, R.color.color_A254FF))
        }
    }

    private fun loadOthersCommunityList() {
        // Allows one page request at a time and none after the server has reported the last page.
        if (isLoading || !hasNext) return

        isLoading = true
        Log.d("OtherUserProfileActivity", "开始加载社区列表 - 页码: $currentPage")

        val currentUser = AccountManager.currentUser
        // The viewer id is optional for this endpoint, and an empty string is sent when no user is
        // logged in.
        val userId = currentUser?.userId?.toString() ?: ""


        // Asks for 20 rows of the page numbered currentPage.
        val request = OthersHomePageCommunityListRequest(
            userId = userId,
            othersUserId = othersUserId,
            pageNum = currentPage,
            pageSize = 20
        )

        NetworkService.getInstance(this).apiService.getOthersHomePageCommunityList(request)
            .enqueue(object : Callback<OthersHomePageCommunityListResponse> {
                override fun onResponse(
                    call: Call<OthersHomePageCommunityListResponse>,
                    response: Response<OthersHomePageCommunityListResponse>
                ) {
                    // Cleared before anything else on every response, so the next scroll or
                    // refresh can request again whatever the outcome.
                    isLoading = false
                    Log.d(
                        "OtherUserProfileActivity",
                        "社区列表接口响应 - code: ${response.code()}, body: ${response.body()}"
                    )

                    if (response.isSuccessful && response.body() != null) {
                        val apiResponse = response.body()!!
                        if (apiResponse.code == 200 && apiResponse.data != null) {
                            val responseData = apiResponse.data


                            hasNext = responseData.hasNext


                            // Page one replaces the rows, and any later page appends to them.
                            if (currentPage == 1) {
                                postsList.clear()
                            }


                            postsList.addAll(responseData.rows)


                            postsAdapter.notifyDataSetChanged()


                            // The empty state and the footer are updated on success and on both
                            // error branches, so the views always match postsList. For example,
                            // after a refresh clears the list and the request then fails, the
                            // empty-state layout is shown.
                            updateEmptyState()


                            updateNoMoreDataState()

                            Log.d(
                                "OtherUserProfileActivity",
                                "社区列表加载成功 - 总数: ${responseData.total}, 当前页: ${responseData.rows.size}, 是否有下一页: $hasNext, 当前页码: $currentPage"
                            )
                        } else {
                            Log.e(
                                "OtherUserProfileActivity",
                                "社区列表API返回错误 - code: ${apiResponse.code}, message: ${apiResponse.message}"
                            )
                            updateEmptyState()
                            updateNoMoreDataState()
                            Toast.makeText(
                                this@OtherUserProfileActivity,
                                apiResponse.message.ifEmpty { "获取社区列表失败" },
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Log.e(
                            "OtherUserProfileActivity",
                            "社区列表网络请求失败 - code: ${response.code()}"
                        )
                        updateEmptyState()
                        updateNoMoreDataState()
                        Toast.makeText(
                            this@OtherUserProfileActivity,
                            "获取社区列表失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<OthersHomePageCommunityListResponse>, t: Throwable) {
                    // Transport failure only clears isLoading and shows a toast; the empty state
                    // and the footer are left as they were.
                    isLoading = false
                    Log.e("OtherUserProfileActivity", "社区列表网络连接失败: ${t.message}", t)
                    Toast.makeText(
                        this@OtherUserProfileActivity,
                        "网络连接失败: ${t.message ?: "未知错误"}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun updateNoMoreDataState() {

        // The no-more-data footer appears only when there are posts and the server reported no
        // next page. For example, 12 posts with hasNext false gives true. With 0 posts it gives
        // false, because the empty-state layout covers that case.
        val shouldShowNoMoreData = postsList.isNotEmpty() && !hasNext
        postsAdapter.setShowNoMoreData(shouldShowNoMoreData)
        Log.d(
            "OtherUserProfileActivity",
            "更新没有更多数据状态: 帖子数=${postsList.size}, hasNext=$hasNext, 显示没有更多数据=$shouldShowNoMoreData"
        )
    }

    /**
     * Assumes the adapter has already applied the tap, toggling isCommunityLike and moving
     * likeCount by one, before calling with the prior state. Each failure path undoes that: it
     * restores previousLikeState, raises the count back when the post was liked before, and lowers
     * it otherwise. For example, a liked post with 5 likes shows 0 and 4 after the tap, and a
     * failure puts back 1 and 5.
     */
    private fun handlePostLike(post: PetPost, position: Int, previousLikeState: Int) {

        val currentUser = AccountManager.currentUser
        if (currentUser == null) {

            // No logged-in user, so the tap is undone and nothing is sent.
            post.isCommunityLike = previousLikeState
            if (previousLikeState == 1) {
                post.likeCount++
            } else {
                post.likeCount--
            }


            postsAdapter.notifyItemChanged(position)

            Toast.makeText(this@OtherUserProfileActivity, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }

        // LikeCommunityRequest takes integer ids, so a user id or community id that does not parse
        // as an Int is undone and reported instead of sent.
        val userId = currentUser.userId.toIntOrNull()
        if (userId == null) {

            post.isCommunityLike = previousLikeState
            if (previousLikeState == 1) {
                post.likeCount++
            } else {
                post.likeCount--
            }


            postsAdapter.notifyItemChanged(position)

            Toast.makeText(this@OtherUserProfileActivity, "用户信息异常", Toast.LENGTH_SHORT).show()
            return
        }

        val communityId = post.communityId.toIntOrNull()
        if (communityId == null) {

            post.isCommunityLike = previousLikeState
            if (previousLikeState == 1) {
                post.likeCount++
            } else {
                post.likeCount--
            }


            postsAdapter.notifyItemChanged(position)

            Toast.makeText(this@OtherUserProfileActivity, "帖子信息异常", Toast.LENGTH_SHORT).show()
            return
        }

        // The state after the tap picks the endpoint: 1 means the user has just liked, so the like
        // call is made; anything else sends unlike. action is used only in the success log.
        val action = if (post.isCommunityLike == 1) "点赞" else "取消点赞"
        val request = LikeCommunityRequest(userId, communityId)


        val call: Call<ApiResponse<Any>> =
            if (post.isCommunityLike == 1) {
                NetworkService.getInstance(this).apiService.likeCommunity(request)
            } else {
                NetworkService.getInstance(this).apiService.unlikeCommunity(request)
            }

        call.enqueue(object : Callback<ApiResponse<Any>> {
            override fun onResponse(
                call: Call<ApiResponse<Any>>,
                response: Response<ApiResponse<Any>>
            ) {
                // An HTTP error or a missing body undoes the tap at the position captured when it
                // was made.
                if (!response.isSuccessful || response.body() == null) {

                    post.isCommunityLike = previousLikeState
                    if (previousLikeState == 1) {
                        post.likeCount++
                    } else {
                        post.likeCount--
                    }


                    postsAdapter.notifyItemChanged(position)

                    Toast.makeText(
                        this@OtherUserProfileActivity,
                        "网络请求失败",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                val apiResponse = response.body()!!
                // An app-level code other than 200 also undoes the tap and shows the server
                // message.
                if (apiResponse.code != 200) {

                    post.isCommunityLike = previousLikeState
                    if (previousLikeState == 1) {
                        post.likeCount++
                    } else {
                        post.likeCount--
                    }


                    postsAdapter.notifyItemChanged(position)

                    Toast.makeText(
                        this@OtherUserProfileActivity,
                        apiResponse.message ?: "操作失败",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }


                // On success the state the adapter already shows is kept, and only a log line is
                // written.
                Log.d(
                    "OtherUserProfileActivity",
                    "帖子${action}成功"
                )
            }

            // Transport failure undoes the tap the same way as the response-level failures.
            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {

                post.isCommunityLike = previousLikeState
                if (previousLikeState == 1) {
                    post.likeCount++
                } else {
                    post.likeCount--
                }


                postsAdapter.notifyItemChanged(position)

                Toast.makeText(
                    this@OtherUserProfileActivity,
                    "网络错误: ${t.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    // 获取帖子详情后跳转到对应的详情页
    private fun loadPostDetailAndNavigate(communityId: String) {
        // Needs the viewer id for the detail request, so nothing is sent without a logged-in user.
        val currentUser = AccountManager.currentUser
        if (currentUser == null) {
            Toast.makeText(this, "用户未登录", Toast.LENGTH_SHORT).show()
            return
        }

        val request = PostDetailRequest(currentUser.userId.toString(), communityId)
        NetworkService.getInstance(this).apiService.getPostDetail(request)
            .enqueue(object : Callback<PostDetailResponse> {
                override fun onResponse(
                    call: Call<PostDetailResponse>,
                    response: Response<PostDetailResponse>
                ) {
                    // A non-2xx response shows the HTTP status code.
                    if (!response.isSuccessful) {
                        Toast.makeText(
                            this@OtherUserProfileActivity,
                            "加载失败：${response.code()}",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    val body = response.body()
                    // body.isSuccess decides acceptance. An accepted body with null data is
                    // treated as a missing or deleted post.
                    if (body != null && body.isSuccess()) {
                        val data: PostDetail? = body.data
                        if (data == null) {
                            Toast.makeText(
                                this@OtherUserProfileActivity,
                                "帖子不存在或已被删除",
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        // Type 2 hands the whole PostDetail to the video screen. Other types are
                        // converted into a PetPost for the post detail screen.
                        if (data.type == 2) {
                            VideoDetailActivity.start(this@OtherUserProfileActivity, data)
                            return
                        }
                        // fileWidth and fileHeight are set to 0, and images takes each
                        // attachment's url in order.
                        val post = PetPost(
                            communityId = data.communityId.toString(),
                            userId = data.userId,
                            nickName = data.nickName,
                            profileUrl = data.profileUrl,
                            title = data.title,
                            coverUrl = data.coverUrl,
                            fileWidth = 0,
                            fileHeight = 0,
                            likeCount = data.likeCount,
                            images = data.attachments.map { attachment -> attachment.url }
                        )
                        // isCommunityLike is not a constructor argument here, so it is set on the
                        // built object before navigating.
                        post.isCommunityLike = data.isCommunityLike
                        PostDetailActivity.start(this@OtherUserProfileActivity, post)
                        return
                    }

                    // Reached when the body is null or isSuccess is false; the server message is
                    // used when present.
                    val message = body?.message ?: "未知错误"
                    Toast.makeText(
                        this@OtherUserProfileActivity,
                        "加载失败：$message",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onFailure(call: Call<PostDetailResponse>, t: Throwable) {
                    Toast.makeText(
                        this@OtherUserProfileActivity,
                        "网络请求失败：${t.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun updateEmptyState() {
        // Exactly one of the grid and the empty-state layout is visible, chosen by whether
        // postsList has rows.
        if (postsList.isEmpty()) {
            rvPosts.visibility = View.GONE
            layoutEmptyState.visibility = View.VISIBLE
            Log.d("OtherUserProfileActivity", "显示空状态")
        } else {
            rvPosts.visibility = View.VISIBLE
            layoutEmptyState.visibility = View.GONE
            Log.d("OtherUserProfileActivity", "隐藏空状态，显示帖子列表")
        }
    }


    /**
     * Attaches to views assigned in initViews, so it must run after that method.
     */
    private fun setupClickListeners() {

        ivBack.setOnClickListener { finish() }


        btnFollow.setOnClickListener {
            toggleFollowState()
        }

        ivMore.setOnClickListener {
            showOtherUserProfileMenu()
        }
    }


    private fun toggleFollowState() {
        // This check reads AccountManager.userInfo, unlike the other methods here, which use
        // AccountManager.currentUser. Without it, only a toast is shown and no request is made.
        val userInfo = AccountManager.userInfo
        if (userInfo == null) {
            KLCustomToast.showToast("请先登录")
            return
        }

        val userId: String = userInfo.userId
        val request = FocusUserRequest(userId = userId, focusUserId = othersUserId)

        val apiService = NetworkService.getInstance(this).apiService
        // The current isFollowed picks unfollow or follow; both endpoints receive the same request
        // body.
        val call: Call<ApiResponse<Any>> = if (isFollowed) {

            apiService.unfocusUser(request)
        } else {

            apiService.focusUser(request)
        }

        call.enqueue(object : Callback<ApiResponse<Any>> {
            override fun onResponse(
                call: Call<ApiResponse<Any>>,
                response: Response<ApiResponse<Any>>
            ) {

                if (response.isSuccessful && response.body() != null) {
                    val apiResponse = response.body()!!
                    // The state flips only after the server returns code 200, with no change made
                    // in advance, so the failure branches leave the button as it was. The toast
                    // text follows the new state.
                    if (apiResponse.code == 200) {


                        isFollowed = !isFollowed


                        updateFollowButtonState()


                        val message = if (isFollowed) "关注成功" else "已取消关注"
                        Toast.makeText(this@OtherUserProfileActivity, message, Toast.LENGTH_SHORT)
                            .show()
                    } else {

                        Toast.makeText(
                            this@OtherUserProfileActivity,
                            apiResponse.message ?: "操作失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {

                    Toast.makeText(this@OtherUserProfileActivity, "网络请求失败", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {

                Toast.makeText(
                    this@OtherUserProfileActivity,
                    "网络连接失败: ${t.message ?: "未知错误"}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    private fun showOtherUserProfileMenu() {
        // The popup is sized to its content. Being focusable and outside-touchable, it closes when
        // the user taps outside it.
        val popupView =
            LayoutInflater.from(this).inflate(R.layout.popup_other_user_profile_menu, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )


        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true


        val llShareHome = popupView.findViewById<LinearLayout>(R.id.ll_share_home)
        llShareHome.setOnClickListener {
            // Each menu item closes the popup before starting its action.
            popupWindow.dismiss()

            shareToWechat()
        }


        val llReportPost = popupView.findViewById<LinearLayout>(R.id.ll_report_post)
        llReportPost.setOnClickListener {
            popupWindow.dismiss()

            showReportReasonDialog()
        }


        // Anchored directly below the more icon with zero offsets.
        popupWindow.showAsDropDown(ivMore, 0, 0)
    }


    private fun shareToWechat() {

        // lifecycleScope cancels this coroutine when the activity is destroyed, so the share step
        // does not run if the screen goes away while the thumbnail is loading.
        lifecycleScope.launch {
            // If the profile has not loaded yet, calling toString on the null value yields the
            // text "null", which is what goes to the thumbnail loader. The resulting bitmap may be
            // null and is passed on as it is.
            var profileUrl: String = userInfo?.profileUrl.toString()

            val bitmap: Bitmap? = GlideUtils.glideWithThumbBitmap(profileUrl)

            // The share targets othersUserId. Its title is the nickname plus a fixed suffix, and
            // its description is the user's introduce text.
            withContext(Dispatchers.Main) {
                //分享
                ShareHelp.chantShare(
                    this@OtherUserProfileActivity,
                    othersUserId,
                    ShareUtils.ShareFrom.USER_HOME_PAGE,
                    userInfo?.nickName + "的个人主页",
                    userInfo?.introduce,
                    bitmap
                )
            }
        }
    }

    // 显示举报原因选择对话框
    private fun showReportReasonDialog() {
        // A new bottom sheet and reason adapter are created each time the report item is chosen.
        val dialogView = layoutInflater.inflate(R.layout.dialog_report_reason, null)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(dialogView)

        val rvReasons = dialogView.findViewById<RecyclerView>(R.id.rv_report_reason)
        val btnSubmit = dialogView.findViewById<TextView>(R.id.btn_submit)

        // Reuses the reason-list adapter defined in PostDetailActivity; it reports selection
        // changes through onCheckedChanged.
        val adapter = PostDetailActivity.ReportReasonAdapter()
        rvReasons.layoutManager = LinearLayoutManager(this)
        rvReasons.adapter = adapter

        // 初始禁用提交按钮
        btnSubmit.isEnabled = false

        // 获取举报原因列表
        NetworkService.getInstance(this).apiService
            .getReportReasonList().enqueue(object : Callback<ReportReasonListResponse> {
                override fun onResponse(
                    call: Call<ReportReasonListResponse>,
                    response: Response<ReportReasonListResponse>
                ) {
                    // Reasons are shown only when the body code is 0 or 200 and the HTTP call
                    // succeeded, and null data becomes an empty list. In any other case the list
                    // stays empty and submit stays disabled.
                    if (response.body()?.code == 0 || response.body()?.code == 200) {
                        if (response.isSuccessful) {
                            val reasons = response.body()?.data ?: emptyList()
                            adapter.submitList(reasons)
                        }
                    }
                }

                // Failure leaves the sheet open with no reasons, so the submit button stays
                // disabled.
                override fun onFailure(call: Call<ReportReasonListResponse>, t: Throwable) {
                    // 网络请求失败
                }
            })

        // 设置选项点击监听
        adapter.onCheckedChanged = { reason ->
            btnSubmit.isEnabled = reason != null
        }

        // 提交按钮点击监听
        btnSubmit.setOnClickListener {
            // Selection is checked again here even though the button is enabled only while a
            // reason is selected.
            val selectedReason = adapter.getSelectedReason()
            if (selectedReason == null) {
                Toast.makeText(this, "请选择举报原因", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // 构建请求对象
            // 使用AccountManager.getCurrentUser().userId（UserInfo.userId是String类型）
            val currentUser = AccountManager.currentUser
            // The reporter id falls back to an empty string when no user is logged in.
            val userId: String = currentUser?.userId?.toString() ?: ""
            val othersId: String = othersUserId
            val reportId: Int = selectedReason.reportId

            val request = ReportUserRequest(
                activeUserId = userId,
                passiveUserId = othersId,
                reportId = reportId
            )

            // 调用API
            NetworkService.getInstance(this).apiService.reportUser(request).enqueue(object : Callback<ApiResponse<Any>> {
                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    // The report succeeds when HTTP succeeds and the body code is 0 or 200; the
                    // sheet then closes and a confirmation alert opens. Otherwise the server
                    // message, or a fallback, is shown as a toast.
                    if (response.isSuccessful && (response.body()?.code == 0 || response.body()?.code == 200)) {
                        dialog.dismiss()
                        KLAlertDialog.Builder(this@OtherUserProfileActivity)
                            .setTitle("举报成功")
                            .setMessage("我们将会对内容进行严格审核!")
                            .addButton("确定") { alertDialog ->
                                alertDialog.dismiss()
                            }
                            .build().show()
                    } else {
                        val errorMessage = response.body()?.message ?: "举报失败"
                        Toast.makeText(this@OtherUserProfileActivity, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    // Runs in every response branch, as onFailure does too, so the sheet closes
                    // whatever the outcome; on success it was already dismissed before the alert.
                    dialog.dismiss()
                }

                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    Toast.makeText(this@OtherUserProfileActivity, "举报失败: ${t.message}", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
            })
        }

        // Shown at once; the reasons fill in when the list request returns.
        dialog.show()
    }
}
