/*
 * Shows the signed-in user's profile: a header with avatar, name, bio and follow, fan and like
 * counts, and under it a tabbed list of the user's own, liked or collected posts. onViewCreated
 * binds the views, builds the tabs, the adapter and pull-to-refresh, then requests the header data
 * and, 100 ms later, the first page of own posts; onResume then runs refreshData. Each list
 * request goes through one of three loader methods. They share the paging fields currentPage,
 * hasNext and isLoading, map the response rows to PetPost, and either replace or append the
 * adapter's contents. refreshData runs the header and list requests side by side and reports
 * completion only after both have answered. Tapping the like count fetches like and collect totals
 * and shows them in a dialog.
 */
package com.quanoto.pet.ui.module.community.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.quanoto.baselib.Logger
import com.quanoto.pet.R
import com.quanoto.pet.bean.community.UserCommunityListRequest
import com.quanoto.pet.bean.community.UserCommunityListResponse
import com.quanoto.pet.bean.community.UserHomePageData
import com.quanoto.pet.bean.community.UserHomePageRequest
import com.quanoto.pet.bean.community.UserHomePageResponse
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.user.edit.EditUserInfoActivity
import com.quanoto.pet.ui.module.community.CommunityRefreshManager
import com.quanoto.pet.ui.module.community.adapter.UserPostsAdapter
import com.quanoto.pet.ui.module.community.api.ApiService
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.CommunityCollectListRequest
import com.quanoto.pet.ui.module.community.model.CommunityCollectListResponse
import com.quanoto.pet.ui.module.community.model.CommunityLikeListRequest
import com.quanoto.pet.ui.module.community.model.CommunityLikeListResponse
import com.quanoto.pet.ui.module.community.model.LikeAndCollectRequest
import com.quanoto.pet.ui.module.community.model.LikeAndCollectResponse
import com.quanoto.pet.ui.module.community.model.PetPost
import com.quanoto.pet.ui.module.community.ui.FansListActivity
import com.quanoto.pet.ui.module.community.ui.FollowListActivity
import com.quanoto.pet.ui.module.community.ui.PostDetailActivity
import com.quanoto.pet.ui.module.community.ui.VideoDetailActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 用户主页Fragment
 *
 * 功能：
 * 1. SwipeRefreshLayout + RecyclerView
 * 2. 支持下拉刷新和加载更多
 * 3. 三个Tab切换：创作、喜欢、收藏
 */
class UserProfileFragment : Fragment() {

    companion object {
        /**
         * Checked in onActivityResult: a result reloads the header only when its request code
         * equals this value and the result code is RESULT_OK.
         */
        private const val REQUEST_CODE_EDIT_PROFILE = 1001

        // 是否使用真实接口
        private const val USE_REAL_API = true

        // 是否使用真实的帖子接口
        private const val USE_REAL_POSTS_API = true

        /**
         * Returns a plain instance with no arguments bundle; all data is loaded from
         * AccountManager and the network once the view exists.
         */
        fun newInstance(): UserProfileFragment {
            return UserProfileFragment()
        }
    }

    // UI组件
    private lateinit var ivAvatar: ImageView
    private lateinit var tvUsername: TextView
    private lateinit var ivUpdateName: ImageView
    private lateinit var tvFollowingCount: TextView
    private lateinit var tvFollowersCount: TextView
    private lateinit var tvLikesCount: TextView
    private lateinit var tvBio: TextView
    private lateinit var tabLayout: TabLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    // 网络相关
    private lateinit var apiService: ApiService

    // 数据相关
    private lateinit var postsAdapter: UserPostsAdapter
    /**
     * Sent as pageNum, starting at 1. refreshData and a tab change reset it to 1, and the scroll
     * listener raises it by one just before each load-more request.
     */
    private var currentPage = 1
    /**
     * Shared by all three list loaders: each returns at once while it is true, sets it before
     * enqueueing, and clears it first in both callbacks. refreshData and the tab listener set it
     * to false directly so their own request is not skipped.
     */
    private var isLoading = false
    /**
     * Copied from the server on each successful page, and set to false when a like or collect
     * response has no data. Load-more fires only while it is true, and the adapter receives
     * !hasNext as its second argument.
     */
    private var hasNext = true
    /**
     * Set only by the tab listener and read by loadMoreData to choose which loader fetches the
     * next page; refreshData reads tabLayout.selectedTabPosition instead.
     */
    private var currentTabType = 0 // 0=创作, 1=喜欢, 2=收藏

    // 刷新状态
    private var isRefreshing = false

    // 格式化数字显示
    private fun formatCount(count: Int): String {
        // Truncates rather than rounds. For example, 15300 gives 1.53, shown as 1w; 2500 gives 2k.
        // Values below 1000, including negatives, fall through to the plain number.
        return when {
            count >= 10000 -> "${(count / 10000.0).toInt()}w"
            count >= 1000 -> "${(count / 1000.0).toInt()}k"
            else -> count.toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only inflates the layout; every view lookup and listener is set up in onViewCreated once
        // the hierarchy exists.
        return inflater.inflate(R.layout.fragment_user_profile, container, false)
    }

    /**
     * Runs each time the fragment becomes visible, including right after the first onViewCreated.
     * It reloads the header and the selected tab's list without a completion callback, so the
     * swipe spinner is not touched.
     */
    override fun onResume() {
        super.onResume()
        // 页面可见时自动刷新数据
        refreshData()

        // 检查是否需要刷新社区数据（用户从其他地方返回）
        if (CommunityRefreshManager.shouldRefreshCommunityOnResume) {
            // Only cleared here: refreshData above has already reloaded everything, whether or not
            // the flag was set.
            CommunityRefreshManager.shouldRefreshCommunityOnResume = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the lateinit view fields must be bound before the listeners and tabs use
        // them, and apiService must be set before any load, because reading an uninitialised
        // lateinit property throws.
        initViews(view)
        setupClickListeners()

        // 初始化网络服务
        initApiService()

        // 设置Tab和RecyclerView
        setupTabs()
        // The adapter and its scroll listener are created after setupTabs. The tab listener added
        // there fires only on later selections, so no list load needs postsAdapter before this
        // point.
        setupRecyclerView()
        // Pull-to-refresh calls refreshData and stops the spinner from its completion callback.
        setupSwipeRefresh()

        // 加载用户主页信息
        loadUserHomePageData()

        // 延迟加载默认的创作内容，确保适配器已经设置
        Handler(Looper.getMainLooper()).postDelayed({
            // Posted to the main looper so it runs 100 ms after onViewCreated returns; it loads
            // page 1 of the user's own posts unless another list request already holds isLoading.
            loadUserPosts()
        }, 100)

        // 设置点击事件
        val tvFollowingCountView = view.findViewById<TextView>(R.id.tv_following_count)
        // The count and its label share one listener, so tapping either opens the follow list.
        val tvFollowingLabel = view.findViewById<TextView>(R.id.tv_following_label)
        val followListClick = View.OnClickListener {
            startActivity(Intent(requireContext(), FollowListActivity::class.java))
        }
        tvFollowingCountView.setOnClickListener(followListClick)
        tvFollowingLabel.setOnClickListener(followListClick)

        val tvFollowersCountView = view.findViewById<TextView>(R.id.tv_followers_count)
        // The fans count and label likewise share one listener that opens the fans list.
        val tvFollowersLabel = view.findViewById<TextView>(R.id.tv_followers_label)
        val fansListClick = View.OnClickListener {
            startActivity(Intent(requireContext(), FansListActivity::class.java))
        }
        tvFollowersCountView.setOnClickListener(fansListClick)
        tvFollowersLabel.setOnClickListener(fansListClick)

        // tvLikesCount was already bound in initViews, so only the label needs a lookup here;
        // tapping either fetches totals and shows the dialog.
        val tvLikesLabel = view.findViewById<TextView>(R.id.tv_likes_label)
        val likesClick = View.OnClickListener {
            Logger.debug("点击获赞区域", "UserProfileFragment")
            showLikesCollectionsDialog()
        }
        tvLikesCount.setOnClickListener(likesClick)
        tvLikesLabel.setOnClickListener(likesClick)
    }

    private fun initViews(view: View) {
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvUsername = view.findViewById(R.id.tv_username)
        ivUpdateName = view.findViewById(R.id.iv_update_name)
        tvFollowingCount = view.findViewById(R.id.tv_following_count)
        tvFollowersCount = view.findViewById(R.id.tv_followers_count)
        tvLikesCount = view.findViewById(R.id.tv_likes_count)
        tvBio = view.findViewById(R.id.tv_bio)
        tabLayout = view.findViewById(R.id.tab_layout)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    private fun setupClickListeners() {
        ivUpdateName.clickNoRepeat {
            // activity?.let skips the launch when the fragment has no host activity; the current
            // stored user is handed to the edit screen.
            activity?.let {
                EditUserInfoActivity.start(it, 1, AccountManager.getUserInfo())
            }
        }
    }

    /**
     * 初始化网络服务
     */
    private fun initApiService() {
        // The list loaders for liked and collected posts call NetworkService.getInstance again
        // instead of using the apiService field set here.
        val networkService = NetworkService.getInstance(requireContext())
        apiService = networkService.apiService
    }

    /**
     * 加载用户主页数据
     * 从真实接口获取用户信息
     */
    private fun loadUserHomePageData() {
        // Variant without a callback, used at first load and after a profile edit; only
        // refreshData needs to know when the header request ends.
        loadUserHomePageDataWithCallback()
    }

    /**
     * 加载用户主页数据(带回调)
     * 用于下拉刷新时的数据加载完成通知
     */
    private fun loadUserHomePageDataWithCallback(onComplete: (() -> Unit)? = null) {
        // 从AccountManager获取userId，如果没有则使用默认值1
        val userId = AccountManager.getUserInfo()?.userId?.toString() ?: "1"
        val request = UserHomePageRequest(userId)

        // Success needs an HTTP 2xx status, a parsed body and non-null data. Any other response,
        // or a transport failure, falls back to loadLocalUserData. onComplete runs once on every
        // path, and refreshData relies on that to end the refresh.
        apiService.getUserHomePage(request).enqueue(object : Callback<UserHomePageResponse> {
            override fun onResponse(
                call: Call<UserHomePageResponse>,
                response: Response<UserHomePageResponse>
            ) {
                val body = response.body()
                val data = body?.data
                if (response.isSuccessful && body != null && data != null) {
                    // 更新UI
                    updateUserUI(data)
                    Logger.debug("获取用户主页信息成功: $data", "UserProfileFragment")
                } else {
                    Logger.error(
                        "获取用户主页信息失败: ${response.code()} ${response.message()}，body=$body",
                        "UserProfileFragment",
                        null
                    )
                    // 显示本地用户数据（如果有）
                    loadLocalUserData()
                }
                // 调用完成回调
                onComplete?.invoke()
            }

            override fun onFailure(call: Call<UserHomePageResponse>, t: Throwable) {
                Logger.error("获取用户主页信息失败: ${t.message}", "UserProfileFragment", t)
                // 显示本地用户数据（如果有）
                loadLocalUserData()
                // 调用完成回调
                onComplete?.invoke()
            }
        })
    }

    /**
     * 加载本地用户数据
     * 显示AccountManager中的用户信息，如果没有则显示默认信息
     */
    private fun loadLocalUserData() {
        // Fills the header from the stored account when the server gives no usable data. If no
        // user is stored, name, bio and avatar keep whatever they showed before.
        val currentUser = AccountManager.getUserInfo()
        if (currentUser != null) {
            // 更新用户名
            val displayName = currentUser.nickName ?: "我的名字很好听"
            tvUsername.text = displayName

            // 更新简介
            val introduce = currentUser.introduce ?: "这个人很懒,什么都没留下~"
            tvBio.text = introduce

            // 更新用户头像
            if (!currentUser.userProfileUrl.isNullOrEmpty()) {
                // A remote avatar is cropped to a circle, with the same drawable as placeholder
                // and error image. Without a URL, the drawable itself is loaded so that any
                // earlier avatar is replaced.
                Glide.with(ivAvatar.context)
                    .load(currentUser.userProfileUrl)
                    .placeholder(R.drawable.bg_avatar_circle)
                    .error(R.drawable.bg_avatar_circle)
                    .circleCrop()
                    .into(ivAvatar)
            } else {
                // 如果没有头像URL，使用默认头像
                Glide.with(ivAvatar.context)
                    .load(R.drawable.bg_avatar_circle)
                    .circleCrop()
                    .into(ivAvatar)
            }
        }

        // 显示默认统计信息
        tvFollowingCount.text = "765"
        // The three counts get fixed text on every call, whether or not a stored user was found.
        tvFollowersCount.text = "1033"
        tvLikesCount.text = "1.2w"
    }

    /**
     * 更新用户UI界面
     */
    private fun updateUserUI(userData: UserHomePageData) {
        // 检查Fragment是否还存活
        if (isDetached || activity == null || 
            (activity?.isFinishing == true) || 
            (activity?.isDestroyed == true)) {
            // Reached when the response arrives after the fragment was detached or its activity is
            // finishing or destroyed; returning keeps the callback away from the views of a closed
            // screen.
            KLLog.d("Fragment 已经销毁，跳过 UI 更新")
            return
        }
        
        // 更新用户名
        val nickName = userData.nickName
        // Empty strings, not null, select the placeholder text here, since nickName and introduce
        // are read without null checks.
        tvUsername.text = if (nickName.isEmpty()) "我的名字很好听" else nickName

        // 更新简介
        val introduce = userData.introduce
        tvBio.text = if (introduce.isEmpty()) "这个人很懒,什么都没留下~" else introduce

        // 更新简介到本地
        if (userData.introduce.isNotEmpty()) {
            // A non-empty server introduce is written onto the user object returned by
            // AccountManager.getUserInfo(); this method makes no other call to store it.
            val updateUserInfo = AccountManager.getUserInfo()
            updateUserInfo?.introduce = userData.introduce
        }

        // 更新关注数量
        tvFollowingCount.text = userData.focusCount.toString()

        // 更新粉丝数量
        tvFollowersCount.text = userData.fansCount.toString()

        // 更新获赞数量（格式化显示）
        tvLikesCount.text = formatCount(userData.collectCount)

        // 更新用户头像
        if (userData.profileUrl.isNotEmpty()) {
            // The same circular Glide load as in loadLocalUserData, this time from the server's
            // profileUrl; the counts above come from focusCount, fansCount and a formatted
            // collectCount.
            Glide.with(ivAvatar.context)
                .load(userData.profileUrl)
                .placeholder(R.drawable.bg_avatar_circle)
                .error(R.drawable.bg_avatar_circle)
                .circleCrop()
                .into(ivAvatar)
        } else {
            // 如果没有头像URL，使用默认头像
            Glide.with(ivAvatar.context)
                .load(R.drawable.bg_avatar_circle)
                .circleCrop()
                .into(ivAvatar)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, or a result code other than RESULT_OK, is ignored.
        if (requestCode == REQUEST_CODE_EDIT_PROFILE && resultCode == Activity.RESULT_OK) {
            // 编辑个人资料成功，刷新用户数据
            Logger.debug("编辑个人资料成功，刷新用户数据", "UserProfileFragment")
            loadUserHomePageData()
        }
    }

    /**
     * 页面返回结果后刷新用户主页数据
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.data != null && result.resultCode == Activity.RESULT_OK) {
            //刷新当前页面数据
            loadUserHomePageData()
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // A post click needs a stored, non-empty userId, otherwise a toast asks the user to log
        // in. Type 2 opens the video screen and every other type opens the picture-and-text
        // screen, both keyed by communityId.
        postsAdapter = UserPostsAdapter({ post ->
            // 检查用户登录状态
            val userId = AccountManager.getUserInfo()?.userId?.toString() ?: ""
            if (userId.isEmpty()) {
                Toast.makeText(requireContext(), "请先登录", Toast.LENGTH_SHORT).show()
            } else if (post.type == 2) {
                // 视频帖子，跳转到视频详情页面
                VideoDetailActivity.start(requireContext(), post.communityId)
            } else {
                // 图文帖子，跳转到图文详情页面
                PostDetailActivity.start(requireContext(), post.communityId)
            }
        }, recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // The scroll listener is attached after the adapter is set, so load-more always has an
        // adapter to append to.
        recyclerView.adapter = postsAdapter

        // 设置加载更多
        setupLoadMore()
    }

    /**
     * 设置加载更多监听
     */
    private fun setupLoadMore() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only downward scrolls are checked, so scrolling up or a layout pass with dy of 0
                // never requests another page.
                if (dy > 0) { // 向下滚动
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is StaggeredGridLayoutManager) {
                        // 获取最后一个可见item的position
                        val lastPositions = layoutManager.findLastVisibleItemPositions(null as IntArray?)
                        val lastVisibleItem = lastPositions.maxOrNull() ?: 0
                        val totalItemCount = layoutManager.itemCount

                        Logger.debug(
                            "滚动检查: lastVisibleItem=$lastVisibleItem, totalItemCount=$totalItemCount, isLoading=${isLoading}, hasNext=${hasNext}",
                            "UserProfileFragment"
                        )

                        // 当滚动到倒数第3项时开始加载更多
                        if (!isLoading && hasNext && lastVisibleItem >= totalItemCount - 3) {
                            Logger.debug(
                                "触发加载更多: currentPage=${currentPage} -> ${currentPage + 1}, currentTabType=${currentTabType}",
                                "UserProfileFragment"
                            )
                            // The threshold is three items from the end: with 20 items loaded, a
                            // last visible position of 17 or more triggers it. The page number is
                            // raised before loadMoreData so the request asks for the next page; if
                            // that request fails, the number stays raised.
                            currentPage++
                            loadMoreData()
                        }
                    }
                }
            }
        })
    }

    /**
     * 设置SwipeRefreshLayout
     */
    private fun setupSwipeRefresh() {
        // The spinner is stopped only from refreshData's completion callback, which fires once
        // both the header and list requests have answered.
        swipeRefreshLayout.setOnRefreshListener {
            // 刷新完成后停止刷新
            refreshData {
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * 刷新(下拉刷新)
     */
    fun refreshData(onRefreshComplete: (() -> Unit)? = null) {
        // 标记正在刷新
        isRefreshing = true
        
        // 重置分页状态
        currentPage = 1
        // Clearing isLoading means the list loader called below never returns early, even if an
        // older page request is still pending.
        hasNext = true
        isLoading = false
        
        // 用于跟踪异步任务完成状态，两个都完成后才结束刷新
        var userRefreshFlag = false
        // Each flag is set by its own callback, and whichever callback finishes second sees the
        // other flag set and ends the refresh. For example, if the header answers first it only
        // sets userRefreshFlag; the posts callback then finds it set, clears isRefreshing and
        // calls onRefreshComplete.
        var postsLoadFlag = false
        
        // 1. 刷新用户主页数据
        loadUserHomePageDataWithCallback {
            userRefreshFlag = true
            if (postsLoadFlag) {
                isRefreshing = false
                onRefreshComplete?.invoke()
            }
        }
        
        // 2. 刷新帖子列表数据
        when (tabLayout.selectedTabPosition) {
            // The list is chosen from the tab widget's selected position rather than
            // currentTabType, and any other position falls back to own posts; isLoadMore is false,
            // so page 1 replaces the list.
            0 -> {
                // 创作：用户自己的帖子列表
                loadUserPostsWithCallback(false) {
                    postsLoadFlag = true
                    if (userRefreshFlag) {
                        isRefreshing = false
                        onRefreshComplete?.invoke()
                    }
                }
            }
            1 -> {
                loadLikedPostsWithCallback(false) {
                    postsLoadFlag = true
                    if (userRefreshFlag) {
                        isRefreshing = false
                        onRefreshComplete?.invoke()
                    }
                }
            }
            2 -> {
                loadCollectedPostsWithCallback(false) {
                    postsLoadFlag = true
                    if (userRefreshFlag) {
                        isRefreshing = false
                        onRefreshComplete?.invoke()
                    }
                }
            }
            else -> {
                loadUserPostsWithCallback(false) {
                    postsLoadFlag = true
                    if (userRefreshFlag) {
                        isRefreshing = false
                        onRefreshComplete?.invoke()
                    }
                }
            }
        }
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {

        // Passes isLoadMore true so results are appended, with no completion callback; a
        // currentTabType other than 0, 1 or 2 starts nothing.
        when (currentTabType) {
            0 -> {
                // 创作：用户自己的帖子列表
                loadUserPostsWithCallback(true, null)
            }
            1 -> {
                // 喜欢：使用 getCommunityLikeList 接口
                loadLikedPostsWithCallback(true, null)
            }
            2 -> {
                // 收藏：使用 getCommunityCollectList 接口
                loadCollectedPostsWithCallback(true, null)
            }
        }
    }

    /**
     * 加载用户帖子列表
     */
    private fun loadUserPosts() {
        // Uses the default arguments: page currentPage replaces the list and no callback is
        // called.
        loadUserPostsWithCallback()
    }

    /**
     * 加载用户帖子列表（带回调）
     * 用于下拉刷新时的数据加载完成通知
     */
    private fun loadUserPostsWithCallback(isLoadMore: Boolean = false, onComplete: (() -> Unit)? = null) {
        // Returns at once while another list request is pending, and onComplete is not called in
        // that case, so callers that wait on it clear isLoading first, as refreshData does.
        if (isLoading) return

        isLoading = true

        // 获取当前用户 ID
        val userId = AccountManager.getUserInfo()?.userId?.toString() ?: ""

        // 构建请求
        val request = UserCommunityListRequest(
            pageNum = currentPage,
            pageSize = 20,
            userId = userId
        )

        // The request asks for 20 rows of currentPage; when no user is stored, userId is sent as
        // an empty string.
        apiService.getUserCommunityList(request).enqueue(object : Callback<UserCommunityListResponse> {
            override fun onResponse(
                call: Call<UserCommunityListResponse>,
                response: Response<UserCommunityListResponse>
            ) {
                // Cleared before any branch, so every outcome, including the early return for
                // missing data, frees the guard for the next request.
                isLoading = false

                // 添加更详细的日志
                Log.d("UserProfileFragment", "communityList接口返回: ${response.body()}")

                // Success here is only an HTTP 2xx with a parsed body; unlike the like and collect
                // loaders, the body's code is not checked.
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()!!.data
                    if (data == null) {
                        // A body without data empties the list on a first-page load, or appends
                        // nothing with true on load-more. hasNext is left unchanged, and
                        // onComplete is called here because the return skips the call at the end.
                        if (!isLoadMore) {
                            postsAdapter.updatePosts(emptyList())
                        } else {
                            postsAdapter.appendPosts(emptyList(), true)
                        }
                        onComplete?.invoke()
                        return
                    }
                    // isCommunityLike arrives as text and becomes an Int: "1" becomes 1, and text
                    // that is not a number becomes 0. The PetPost arguments after likeCount are
                    // filled with fixed zeros, null and an empty list.
                    val rows = data.rows
                    hasNext = data.hasNext

                    // 将接口数据转换为 PetPost
                    val posts = rows.map { item ->
                        PetPost(
                            item.communityId.toString(),
                            item.isCommunityLike.toIntOrNull() ?: 0,
                            item.userId,
                            item.nickName,
                            item.profileUrl,
                            item.title,
                            item.type,
                            item.source,
                            item.coverUrl,
                            item.fileWidth,
                            item.fileHeight,
                            item.browseCount,
                            item.likeCount,
                            0, 0, 0, 0, 0, null, emptyList(), null
                        )
                    }

                    // Load-more appends to the rows already shown, while a first page replaces
                    // them. The second argument is true when the server reports no further page.
                    if (isLoadMore) {
                        postsAdapter.appendPosts(posts, !hasNext)
                    } else {
                        postsAdapter.updatePosts(posts, !hasNext)
                    }

                    Logger.debug("获取用户帖子列表成功，共${posts.size}条，hasNext=$hasNext", "UserProfileFragment")
                } else {
                    Logger.error(
                        "获取用户帖子列表失败: ${response.code()} ${response.message()}",
                        "UserProfileFragment",
                        null
                    )

                    // On an HTTP error only a first-page load clears the list; a failed load-more
                    // keeps the rows already shown.
                    if (!isLoadMore) {
                        postsAdapter.updatePosts(emptyList())
                    }
                }

                // 调用完成回调
                onComplete?.invoke()
            }

            override fun onFailure(call: Call<UserCommunityListResponse>, t: Throwable) {
                isLoading = false

                Logger.error("获取用户帖子列表失败: ${t.message}", "UserProfileFragment", t)

                // A transport failure follows the same rule: only a first-page load empties the
                // list.
                if (!isLoadMore) {
                    postsAdapter.updatePosts(emptyList())
                }

                // 调用完成回调
                onComplete?.invoke()
            }
        })
    }

    /**
     * 加载喜欢的帖子
     */
    private fun loadLikedPosts() {
        loadLikedPostsWithCallback()
    }

    /**
     * 加载喜欢的帖子（带回调）
     * 用于下拉刷新时的数据加载完成通知
     */
    private fun loadLikedPostsWithCallback(isLoadMore: Boolean = false, onComplete: (() -> Unit)? = null) {
        // The same guard as in loadUserPostsWithCallback, shared through the single isLoading
        // flag, so a like request and an own-posts request never both pass it.
        if (isLoading) return

        isLoading = true

        // 使用真实接口获取点赞列表
        val userId = AccountManager.getUserInfo()?.userId ?: ""
        // userId is taken from the stored user as is, and is an empty string when no user is
        // stored; the page size is again 20.
        val request = CommunityLikeListRequest(
            userId = userId,
            pageNum = currentPage,
            pageSize = 20
        )

        // Obtains the service through NetworkService.getInstance again rather than using the
        // apiService field.
        NetworkService.getInstance(requireContext()).apiService.getCommunityLikeList(request)
            .enqueue(object : Callback<CommunityLikeListResponse> {
                override fun onResponse(
                    call: Call<CommunityLikeListResponse>,
                    response: Response<CommunityLikeListResponse>
                ) {
                    isLoading = false

                    // 接受 code=0 或 code=200 作为成功
                    if (response.isSuccessful &&
                        (response.body()?.code == 0 || response.body()?.code == 200)
                    ) {
                        // Counts as success only with an HTTP 2xx and a body code of 0 or 200.
                        // Missing data gives an empty page and sets hasNext to false, which stops
                        // load-more for this tab.
                        val data = response.body()?.data
                        val rows = data?.rows ?: emptyList()
                        // The nullable text fields below map to empty strings and an unparsable or
                        // null isCommunityLike maps to 0, so PetPost always receives non-null
                        // values.
                        hasNext = data?.hasNext ?: false

                        // 将接口数据转换为 PetPost
                        val posts = rows.map { item ->
                            PetPost(
                                item.communityId.toString(),
                                item.isCommunityLike?.toIntOrNull() ?: 0,
                                item.userId,
                                item.nickName ?: "",
                                item.profileUrl ?: "",
                                item.title ?: "",
                                item.type,
                                item.source,
                                item.coverUrl ?: "",
                                item.fileWidth,
                                item.fileHeight,
                                item.browseCount,
                                item.likeCount,
                                0, 0, 0, 0, 0, null, emptyList(), null
                            )
                        }

                        // The same append-or-replace rule as the own-posts loader; a rejected code
                        // or a failure clears the list only on a first-page load.
                        if (isLoadMore) {
                            postsAdapter.appendPosts(posts, !hasNext)
                        } else {
                            postsAdapter.updatePosts(posts, !hasNext)
                        }
                    } else {
                        if (!isLoadMore) {
                            postsAdapter.updatePosts(emptyList())
                        }
                    }

                    // 调用完成回调
                    onComplete?.invoke()
                }

                override fun onFailure(call: Call<CommunityLikeListResponse>, t: Throwable) {
                    isLoading = false

                    if (!isLoadMore) {
                        postsAdapter.updatePosts(emptyList())
                    }

                    // 调用完成回调
                    onComplete?.invoke()
                }
            })
    }

    /**
     * 加载收藏的帖子
     */
    private fun loadCollectedPosts() {
        loadCollectedPostsWithCallback()
    }

    /**
     * 加载收藏的帖子（带回调）
     * 用于下拉刷新时的数据加载完成通知
     */
    private fun loadCollectedPostsWithCallback(isLoadMore: Boolean = false, onComplete: (() -> Unit)? = null) {
        // Mirrors the liked-posts loader step by step, differing only in the endpoint and the
        // request and response types.
        if (isLoading) return

        isLoading = true

        // 使用真实接口获取收藏列表
        val userId = AccountManager.getUserInfo()?.userId ?: ""
        val request = CommunityCollectListRequest(
            userId = userId,
            pageNum = currentPage,
            pageSize = 20
        )

        NetworkService.getInstance(requireContext()).apiService.getCommunityCollectList(request)
            .enqueue(object : Callback<CommunityCollectListResponse> {
                override fun onResponse(
                    call: Call<CommunityCollectListResponse>,
                    response: Response<CommunityCollectListResponse>
                ) {
                    isLoading = false

                    // 接受 code=0 或 code=200 作为成功
                    if (response.isSuccessful &&
                        (response.body()?.code == 0 || response.body()?.code == 200)
                    ) {
                        // Success again needs an HTTP 2xx and a body code of 0 or 200; without
                        // data the page is empty and hasNext becomes false.
                        val data = response.body()?.data
                        val rows = data?.rows ?: emptyList()
                        hasNext = data?.hasNext ?: false

                        // 将接口数据转换为 PetPost
                        val posts = rows.map { item ->
                            PetPost(
                                item.communityId.toString(),
                                item.isCommunityLike?.toIntOrNull() ?: 0,
                                item.userId,
                                item.nickName ?: "",
                                item.profileUrl ?: "",
                                item.title ?: "",
                                item.type,
                                item.source,
                                item.coverUrl ?: "",
                                item.fileWidth,
                                item.fileHeight,
                                item.browseCount,
                                item.likeCount,
                                0, 0, 0, 0, 0, null, emptyList(), null
                            )
                        }

                        if (isLoadMore) {
                            // Appends or replaces by isLoadMore, as in the other two loaders;
                            // !hasNext tells the adapter whether this was the last page.
                            postsAdapter.appendPosts(posts, !hasNext)
                        } else {
                            postsAdapter.updatePosts(posts, !hasNext)
                        }
                    } else {
                        if (!isLoadMore) {
                            postsAdapter.updatePosts(emptyList())
                        }
                    }

                    // 调用完成回调
                    onComplete?.invoke()
                }

                override fun onFailure(call: Call<CommunityCollectListResponse>, t: Throwable) {
                    isLoading = false

                    if (!isLoadMore) {
                        postsAdapter.updatePosts(emptyList())
                    }

                    // 调用完成回调
                    onComplete?.invoke()
                }
            })
    }

    /**
     * 设置Tab
     */
    private fun setupTabs() {
        // 添加标签
        tabLayout.apply {
            // Tabs are added in this order because positions 0, 1 and 2 are mapped elsewhere in
            // the class to own, liked and collected posts.
            addTab(newTab().setText("创作"))
            addTab(newTab().setText("喜欢"))
            addTab(newTab().setText("收藏"))

            // 为每个Tab设置长按监听器，防止触发forward菜单
            for (i in 0 until tabCount) {
                // Each tab view loses its background and foreground, and its long-click listener
                // returns true, so the press is consumed and goes no further.
                val tab = getTabAt(i)
                val tabView = tab?.view
                tabView?.apply {
                    background = null
                    isLongClickable = false  // 禁用长按
                    // 禁用水波纹效果
                    foreground = null
                    // 消费长按事件
                    setOnLongClickListener { true }
                }
            }
            // The first tab is selected before the listener is attached, so this selection
            // triggers no load; the first list comes from the delayed loadUserPosts in
            // onViewCreated.
            selectTab(getTabAt(0), true)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // During a refresh a selection is ignored: the indicator moves, but
                    // currentTabType keeps its old value and nothing loads.
                    if (!isRefreshing) {
                        // 只有在非刷新状态下才允许切换tab，并重置分页状态
                        currentPage = 1
                        hasNext = true
                        isLoading = false
                        // Paging is reset and isLoading cleared before loading, so the new tab's
                        // page-1 request is not blocked by a pending request from the previous
                        // tab. A null tab counts as position 0.
                        currentTabType = tab?.position ?: 0
                        when (tab?.position) {
                            0 -> loadUserPosts()
                            1 -> loadLikedPosts()
                            2 -> loadCollectedPosts()
                        }
                    }
                }

                // Reselecting the current tab does nothing; reloading is left to pull-to-refresh
                // and onResume.
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

    }


    /**
     * 显示点赞、收藏数据
     */
    private fun showLikesCollectionsDialog() {
        Logger.debug("开始显示点赞收藏弹窗", "UserProfileFragment")
        
        // A missing stored user falls back to the id string "1", as in the header request.
        val userId = AccountManager.getUserInfo()?.userId?.toString() ?: "1"
        
        val request = LikeAndCollectRequest(userId = userId)
        val networkService = NetworkService.getInstance(requireContext())
        
        // The dialog appears only once the request ends. A response shows the fetched totals, or
        // "0" for each when the HTTP status, body, isSuccess flag or data is missing; a transport
        // failure shows the same layout with fixed zeros.
        networkService.apiService.getLikeAndCollectCount(request).enqueue(object : Callback<LikeAndCollectResponse> {
            override fun onResponse(call: Call<LikeAndCollectResponse>, response: Response<LikeAndCollectResponse>) {
                var likeCount = "0"
                var collentCount = "0"
                
                if (response.isSuccessful && response.body() != null) {
                    val apiResponse = response.body()!!
                    Logger.debug("获取点赞收藏数据响应: $apiResponse", "UserProfileFragment")
                    
                    // Both checks must pass before the counts are read, so the !! below runs only
                    // after data has been checked for null.
                    if (apiResponse.isSuccess && apiResponse.data != null) {
                        val data = apiResponse.data!!
                        likeCount = data.likeCount.toString()
                        collentCount = data.collentCount.toString()
                        
                        Logger.debug("获取数据成功: 点赞数=${likeCount}, 收藏数=${collentCount}", "UserProfileFragment")
                    } else {
                        Logger.error("获取点赞收藏数据失败: ${apiResponse.message}", "UserProfileFragment", null)
                    }
                } else {
                    Logger.error("网络请求失败: ${response.code()}", "UserProfileFragment", null)
                }
                
                KLAlertDialog.Builder(requireContext())
                    .setTitle("赞与收藏")
                    .setContentCompose {
                        // Each row has a weighted Spacer at both ends; they share the leftover
                        // width equally and so centre the icon, label and number.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 17.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally 
                        ) {
                            Spacer(modifier = Modifier.height(15.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(modifier = Modifier.weight(1f))
                                Image(
                                    painter = painterResource(R.drawable.ic_like_count),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp)
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = "当前作品点赞数",
                                    color = Color(0xFF1C0739),
                                    fontSize = 13.sp 
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = likeCount,
                                    color = Color(0xFF1C0739),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium
                                )
                                Spacer(modifier = Modifier.weight(1f))
                            }
                            Spacer(modifier = Modifier.height(15.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(modifier = Modifier.weight(1f))
                                Image(
                                    painter = painterResource(R.drawable.ic_favorite_count),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp)
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = "当前作品收藏数",
                                    color = Color(0xFF1C0739),
                                    fontSize = 13.sp 
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = collentCount,
                                    color = Color(0xFF1C0739),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium 
                                )
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                    .addButton("我知道了") {
                        // The single button only dismisses the dialog; nothing is reloaded.
                        it.dismiss()
                    }
                    .build()
                    .show()
            }
            
            override fun onFailure(call: Call<LikeAndCollectResponse>, t: Throwable) {
                Logger.error("获取点赞收藏数据网络错误: ${t.message}", "UserProfileFragment", t)
                
                // The same layout as the response path, with both numbers fixed at "0" because no
                // data was received.
                KLAlertDialog.Builder(requireContext())
                    .setTitle("赞与收藏")
                    .setContentCompose {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 17.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(15.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(modifier = Modifier.weight(1f))
                                Image(
                                    painter = painterResource(R.drawable.ic_like_count),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp)
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = "当前作品点赞数",
                                    color = Color(0xFF1C0739),
                                    fontSize = 13.sp
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = "0",
                                    color = Color(0xFF1C0739),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium
                                )
                                Spacer(modifier = Modifier.weight(1f))
                            }
                            Spacer(modifier = Modifier.height(15.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(modifier = Modifier.weight(1f))
                                Image(
                                    painter = painterResource(R.drawable.ic_favorite_count),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp)
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = "当前作品收藏数",
                                    color = Color(0xFF1C0739),
                                    fontSize = 13.sp
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = "0",
                                    color = Color(0xFF1C0739),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium
                                )
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                    .addButton("我知道了") {
                        it.dismiss()
                    }
                    .build()
                    .show()
            }
        })
    }
}
