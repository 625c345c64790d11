/*
 * Shows community posts as a two-column staggered feed, loaded 20 per page from the community API,
 * with pull-to-refresh, load-more on scroll, like toggling and in-place post updates from
 * CommunityRefreshManager when the screen resumes. Every list load goes through
 * loadRealDataWithCallback, which the isLoading flag guards. It either replaces petPosts (first
 * load or refresh) or appends to it (load-more), then recomputes the adapter's no-more-data
 * footer. petPosts is the same list object the adapter was built with, so each change to it here
 * is followed by a matching adapter notify call. The scroll listener advances currentPage before
 * requesting, and the failure paths step it back so the same page is asked for again.
 */
package com.quanoto.pet.ui.module.community.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quanoto.netlib.TokenManager
import com.quanoto.pet.R
import com.quanoto.pet.ui.module.community.CommunityRefreshManager
import com.quanoto.pet.ui.module.community.adapter.PetPostAdapter
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.CommunityRequest
import com.quanoto.pet.ui.module.community.model.CommunityResponse
import com.quanoto.pet.ui.module.community.model.LikeCommunityRequest
import com.quanoto.pet.ui.module.community.model.PetPost
import com.quanoto.pet.ui.module.community.model.PostDetailRequest
import com.quanoto.pet.ui.module.community.model.PostDetailResponse
import com.quanoto.pet.ui.module.community.ui.ErrorPageActivity
import com.quanoto.pet.ui.module.community.ui.PostDetailActivity
import com.quanoto.pet.ui.module.community.ui.VideoDetailActivity

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DiscoverFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var adapter: PetPostAdapter
    
    // 数据和分页状态
    internal var currentPage = 1
    /**
     * Copied from the server's hasNext on each successful page; the scroll listener only requests
     * more while it is true, and it turning false (with posts present) shows the no-more-data
     * footer.
     */
    internal var hasNext = true
    /**
     * Set when a load starts and cleared in both Retrofit callbacks; a load requested while it is
     * set returns at once, and refreshData clears it so a refresh is never skipped.
     */
    private var isLoading = false
    /**
     * Stops retryLoadData from scheduling a second delayed load while one is still pending.
     */
    private var isRetrying = false
    /**
     * Handed to PetPostAdapter by reference in setupRecyclerView, so it must be changed in place
     * (clear, addAll, set) and never reassigned.
     */
    internal val petPosts = mutableListOf<PetPost>()
    
    companion object {
        // 调试开关
        private const val DEBUG_LOG = true

        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }
    }
    
    // 调试方法：检查token和用户信息
    private fun debugTokenInfo() {
        // Once the fragment is detached context is null and nothing is logged.
        val context = context ?: return
        val tokenManager = TokenManager.getInstance(context)
        
        if (DEBUG_LOG) {
            Log.d("DiscoverFragment", "=== 用户信息调试 ===")
            // Only whether a token exists is logged; its value is masked.
            Log.d("DiscoverFragment", "Token: ${if (tokenManager.getToken().isNullOrEmpty()) "null" else "******"}")
            Log.d("DiscoverFragment", "UserId: ${tokenManager.getUserId()}")
            Log.d("DiscoverFragment", "==================")
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_discover, container, false)
        
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        
        // Must run before the other setup calls and the first load: it initialises the lateinit
        // adapter that the load and refresh paths use.
        setupRecyclerView()
        setupSwipeRefresh()
        setupLoadMore()
        
        // 加载真实API数据
        loadRealData()
        
        return view
    }
    
    override fun onResume() {
        super.onResume()
        // 检查是否有帖子状态更新
        val refreshManager = CommunityRefreshManager
        // when runs only the first matching branch, so if per-post updates are pending, a pending
        // full refresh is not started now; its flag stays set and is handled on a later resume.
        when {
            refreshManager.hasUpdates() -> {
                // 只更新特定的帖子，而不是刷新整个列表
                updateSpecificPosts()
                // Cleared only after applying, so the same updates are not applied twice; updates
                // for posts not in this list are dropped here too.
                refreshManager.clearUpdates()
            }
            refreshManager.shouldRefreshCommunityOnResume -> {
                // 检查是否需要刷新数据
                refreshData()
                // The flag is reset as soon as the refresh is started, not when its response
                // arrives.
                refreshManager.shouldRefreshCommunityOnResume = false
            }
        }
    }
    
    private fun setupRecyclerView() {
        // Two vertical spans, so findLastVisibleItemPositions in the scroll listener returns one
        // position per column.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        
        // The adapter gets petPosts itself, not a copy made here, so later changes to petPosts
        // show up in the adapter after a notify call.
        adapter = PetPostAdapter(recyclerView.context, petPosts)
        adapter.setOnPostClickListener(object : PetPostAdapter.OnPostClickListener {
            override fun onPostClick(post: PetPost) {
                // 点击帖子事件，跳转到对应的帖子详情页
                Log.d("DiscoverFragment", "点击帖子: id=${post.communityId}, title=${post.title}")
                
                // A post with no ID opens nothing and only shows a toast.
                if (post.communityId.isEmpty()) {
                    Toast.makeText(recyclerView.context, "该帖子不可用", Toast.LENGTH_SHORT).show()
                    return
                }
                
                if (recyclerView.context == null) return
                
                // Type 2 opens the video detail screen; every other type value opens the
                // image-and-text detail screen.
                if (post.type == 2) {
                    // 视频帖子，跳转到视频详情页
                    VideoDetailActivity.start(requireContext(), post.communityId)
                } else {
                    // 图文帖子，跳转到图文详情页
                    PostDetailActivity.start(requireContext(), post.communityId)
                }
            }
        })

        adapter.setOnLikeClickListener(object : PetPostAdapter.OnLikeClickListener {
            override fun onLikeClick(post: PetPost, position: Int, currentLikeStatus: Int) {
                // 调用API点赞或取消点赞
                val tokenManager = TokenManager.getInstance(recyclerView.context)
                // The stored user ID is a string; a missing or non-numeric value is treated as
                // logged out and no request is sent.
                val userId = tokenManager.getUserId()?.toIntOrNull()

                if (userId == null) {
                    Toast.makeText(recyclerView.context, "请先登录", Toast.LENGTH_SHORT).show()
                    return
                }

                // A missing or non-numeric community ID maps to 0, which the next check rejects.
                val communityId = post.communityId.toIntOrNull() ?: 0
                if (communityId == 0) {
                    Toast.makeText(recyclerView.context, "帖子信息异常", Toast.LENGTH_SHORT).show()
                    return
                }

                val request = LikeCommunityRequest(userId, communityId)
                val apiService = NetworkService.getInstance(recyclerView.context).apiService
                // currentLikeStatus 0 sends a like; any other value, such as 1, sends an unlike.
                val call = if (currentLikeStatus == 0) { // 当前未点赞时点赞
                    apiService.likeCommunity(request)
                } else {
                    apiService.unlikeCommunity(request)
                }

                call.enqueue(object : Callback<ApiResponse<Any>> {
                    // Every response that reaches this callback, including HTTP error statuses,
                    // leaves the post unchanged; only onFailure touches it.
                    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                        // 成功时无需处理
                    }

                    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                        // 请求失败，回滚UI
                        post.isCommunityLike = if (post.isCommunityLike == 1) 0 else 1
                        post.likeCount = if (post.isCommunityLike == 1) post.likeCount + 1 else post.likeCount - 1
                        // Rebinds only the row at the position captured when the like was clicked.
                        recyclerView.adapter?.notifyItemChanged(position)
                        Toast.makeText(recyclerView.context, "网络连接失败", Toast.LENGTH_SHORT).show()
                    }
                })
            }
        })
        
        recyclerView.adapter = adapter
    }
    
    private fun setupSwipeRefresh() {
        // The spinner is hidden through the completion callback, which the response, failure and
        // not-logged-in paths of the load each invoke.
        swipeRefreshLayout.setOnRefreshListener {
            Log.d("DiscoverFragment", "🔄 触发下拉刷新")
            // 调用刷新数据，并在完成后隐藏刷新图标
            refreshData {
                swipeRefreshLayout.isRefreshing = false
                Log.d("DiscoverFragment", "✅ 刷新完成，隐藏刷新图标")
            }
        }
    }
    
    private fun setupLoadMore() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                // Only downward scrolls are checked; upward scrolls never start a load.
                if (dy > 0) { // 向下滚动
                    val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager
                    if (layoutManager != null) {
                        // Passing null lets the layout manager allocate the array, one entry per
                        // span; lastOrNull takes the last column's entry, not the maximum, so
                        // positions [18, 17] give 17, and an empty array gives 0.
                        val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                        val lastVisibleItem = lastVisibleItemPositions.lastOrNull() ?: 0
                        // itemCount is the adapter's row count, logged next to petPosts.size for
                        // comparison.
                        val totalItemCount = layoutManager.itemCount
                        
                        Log.d("DiscoverFragment", "滚动检查: lastVisibleItem=$lastVisibleItem, totalItemCount=$totalItemCount, petPosts.size=${petPosts.size}, isLoading=$isLoading, hasNext=$hasNext")
                        
                        // 提前3个item就开始加载
                        if (!isLoading && hasNext && petPosts.isNotEmpty() && lastVisibleItem >= (totalItemCount - 3)) {
                            // With 20 rows, loading starts once lastVisibleItem reaches 17. The
                            // petPosts.isNotEmpty check keeps scrolling from paging an empty list.
                            Log.d("DiscoverFragment", "✅ 触发加载更多: currentPage=$currentPage -> ${currentPage + 1}")
                            // The page is advanced before the request so the request body asks for
                            // the next page; the failure branches of the load step it back.
                            currentPage++ // 立即更新页码
                            loadRealData(loadMore = true)
                        } else if (petPosts.isNotEmpty()) {
                            // 调试信息：为什么没有触发加载
                            if (lastVisibleItem >= (totalItemCount - 3)) {
                                Log.d("DiscoverFragment", "❌ 未触发加载更多: isLoading=$isLoading, hasNext=$hasNext")
                            }
                        }
                    }
                }
            }
        })
    }
    
    private fun loadRealData(loadMore: Boolean = false) {
        // Same load with no completion callback; used for the first load and for retries.
        loadRealDataWithCallback(loadMore = loadMore)
    }
    
    private fun loadRealDataWithCallback(loadMore: Boolean = false, onComplete: (() -> Unit)? = null) {
        // A call made while a request is in flight is dropped, not queued, and its onComplete is
        // not invoked.
        if (isLoading) {
            Log.d("DiscoverFragment", "已在加载中，跳过重复请求")
            return
        }
        
        isLoading = true
        Log.d("DiscoverFragment", "🚀 开始loadRealData(loadMore=$loadMore, currentPage=$currentPage, 设置 isLoading=true)")
        debugTokenInfo()
        val context = context ?: return
    
        val tokenManager = TokenManager.getInstance(context)
    
        val userId = tokenManager.getUserId()
        Log.d("DiscoverFragment", "UserId检查: userId=$userId")
        Log.d("DiscoverFragment", "开始发起API请求，userId: $userId, currentPage: $currentPage")
        // With no user, no request is sent; a load-more page is rolled back and onComplete still
        // runs, so a pull-to-refresh spinner is hidden.
        if (userId == null) {
            Log.w("DiscoverFragment", "用户未登录，重置加载状态")
            isLoading = false
            // 如果加载更多失败，回退页码
            if (loadMore && currentPage > 1) {
                currentPage--
                Log.d("DiscoverFragment", "用户未登录，回退页码到: $currentPage")
            }
            onComplete?.invoke()
            return
        }
        
        // Page size is fixed at 20; pageNum is the currentPage value at the moment of the call.
        val request = CommunityRequest(userId, currentPage, 20)
        Log.d("DiscoverFragment", "请求体: userId=$userId, pageNum=${request.pageNum}, pageSize=${request.pageSize}")

        val apiService = NetworkService.getInstance(requireContext()).apiService
        // Retrofit on Android delivers these callbacks on the main thread, so petPosts and the
        // adapter are changed on the UI thread.
        apiService.getCommunityPostsWithParams(request).enqueue(object : Callback<CommunityResponse> {
            override fun onResponse(call: Call<CommunityResponse>, response: Response<CommunityResponse>) {
                // Cleared before any branch, so each response, successful or not, lets the next
                // load start.
                isLoading = false
                Log.d("DiscoverFragment", "🔄 API响应完成，设置 isLoading = false")
                Log.d("DiscoverFragment", "API响应状态: ${response.code()} - ${response.message()}")
                
                val responseBody = response.body()
                // Two checks: the HTTP response must succeed with a body, and then isSuccess plus
                // non-null data must hold at the business level.
                if (response.isSuccessful && responseBody != null) {
                    Log.d("DiscoverFragment", "响应解析: success=${responseBody.isSuccess()}, code=${responseBody.code}, msg=${responseBody.msg}, data=${if (responseBody.data != null) "有数据" else "null"}")
                    
                    if (responseBody.isSuccess() && responseBody.data != null) {
                        val data = responseBody.data
                        if (data != null) {
                            // Null rows are treated as an empty page, while hasNext is still taken
                            // from the server.
                            val items = data.rows ?: emptyList()
                            
                            Log.d("DiscoverFragment", "服务器返回: hasNext=${data.hasNext}, total=${data.total}, items.size=${items.size}, 请求pageSize=20")
                            
                            // hasNext is stored before the list changes, so updateNoMoreDataState
                            // below sees the new value.
                            hasNext = data.hasNext
                            
                            try {
                                // 直接更新UI
                                if (!loadMore) {
                                    // 初次加载或刷新
                                    safelyUpdateAdapterData(items, true) // 替换数据
                                } else {
                                    // 加载更多
                                    val oldSize = petPosts.size
                                    // New rows go after the existing ones: with 20 loaded and 20
                                    // new, rows 20 to 39 are announced; an empty page announces
                                    // nothing.
                                    petPosts.addAll(items)
                                    if (items.isNotEmpty()) {
                                        adapter.notifyItemRangeInserted(oldSize, items.size)
                                    }
                                }
                                
                                // 更新"没有更多数据"状态
                                updateNoMoreDataState()
                                
                                Log.d("DiscoverFragment", "有效帖子数: ${items.size}")
                                // Logs every post in the list, not only the ones from this page.
                                petPosts.forEach { post ->
                                    Log.d("DiscoverFragment", "转换后帖子: id=${post.communityId}, title=${post.title}")
                                }
                                
                            } catch (e: Exception) {
                                Log.e("DiscoverFragment", "更新UI时出现异常", e)
                            }
                        }
                    } else {
                        val errorMsg = responseBody.msg
                        val errorCode = responseBody.code
                        Log.e("DiscoverFragment", "API返回失败: code=$errorCode, msg=$errorMsg")
                        // If the fragment is no longer attached to an activity, no toast is shown,
                        // but the list handling below still runs.
                        activity?.runOnUiThread {
                            // 根据错误码显示提示
                            val message = when (errorCode) {
                                // Business code 401 shows the session-expired message; code 500 is
                                // split on whether msg contains AuthUtil.
                                401 -> "登录已过期，请重新登录"
                                500 -> if (errorMsg != null && errorMsg.contains("AuthUtil")) {
                                    "认证失败，请重新登录"
                                } else {
                                    "服务器暂时无法响应，请稍后再试"
                                }
                                403 -> "没有权限查看该帖子"
                                404 -> "帖子不存在或已被作者删除"
                                else -> errorMsg ?: "获取数据失败，请稍后重试"
                            }
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }
                        // A business error replaces the whole list with an empty one on a first
                        // load or refresh; during load-more the loaded posts stay and currentPage
                        // is stepped back.
                        if (loadMore) {
                            if (currentPage > 1) currentPage--
                        } else {
                            petPosts.clear()
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    val errorMessage = "请求失败: ${response.code()} - ${response.message()}"
                    Log.e("DiscoverFragment", errorMessage)
                    activity?.runOnUiThread {
                        Toast.makeText(activity, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    }
                    
                    // An HTTP error or empty body also clears everything on a first load or
                    // refresh; during load-more the loaded posts stay and the page is stepped back.
                    if (loadMore) {
                        if (currentPage > 1) currentPage--
                    } else {
                        // Unlike the business-error branch, this clear notifies the adapter only
                        // if it still reported rows.
                        safelyClearData()
                    }
                }
                
                // 确保回调被调用
                onComplete?.invoke()
            }
            
            override fun onFailure(call: Call<CommunityResponse>, t: Throwable) {
                // Cleared first for the same reason as in onResponse.
                isLoading = false
                Log.e("DiscoverFragment", "❌ 网络请求失败，设置 isLoading = false")
                Log.e("DiscoverFragment", "网络请求失败", t)
                Log.e("DiscoverFragment", "错误类型: ${t.javaClass.simpleName}")
                Log.e("DiscoverFragment", "错误信息: ${t.message}")
                t.cause?.let { cause ->
                    Log.e("DiscoverFragment", "根本原因: ${cause.message}")
                }
                
                // 如果是加载更多失败，回退页码
                if (loadMore && currentPage > 1) {
                    currentPage--
                    Log.d("DiscoverFragment", "加载更多失败，回退页码到: $currentPage")
                }
                
                // Known connection, timeout and SSL handshake failures get their own messages;
                // every other throwable gets the generic one.
                val errorMessage = when {
                    t is java.net.ConnectException -> "无法连接到服务器，请检查网络设置"
                    t is java.net.SocketTimeoutException -> "连接服务器超时，请稍后重试"
                    t is javax.net.ssl.SSLHandshakeException -> "SSL证书验证失败"
                    else -> "网络请求失败，请稍后重试"
                }
                
                activity?.runOnUiThread {
                    // A failed load-more shows no toast; only its page is rolled back.
                    if (!loadMore) {
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
                
                // 非加载更多时清空数据
                if (!loadMore) {
                    // On a failed first load or refresh, the posts shown before are removed rather
                    // than kept.
                    petPosts.clear()
                    adapter.notifyDataSetChanged()
                }
                
                // 确保回调被调用
                onComplete?.invoke()
            }
        })
    }
    
    // 安全清空数据
    internal fun safelyClearData() {
        try {
            petPosts.clear()
            // The row count is read after the clear, so this checks the adapter's view of the
            // already-empty list.
            if (adapter.getItemCount() > 0) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Log.e("DiscoverFragment", "清空数据时出现异常", e)
        }
    }
    
    // 安全更新Adapter的数据，用于替换或添加
    internal fun safelyUpdateAdapterData(items: List<com.quanoto.pet.ui.module.community.model.PetPost>, isReplace: Boolean = true) {
        try {
            // With isReplace false the items are appended; the only call in this class passes
            // true.
            if (isReplace) {
                petPosts.clear()
            }
            petPosts.addAll(items)
            // An empty list is shown as one empty-state row, so that case is rebound in full too.
            adapter.notifyDataSetChanged()
        } catch (e: IndexOutOfBoundsException) {
            // The fallback always clears and refills with items, so even a call with isReplace
            // false ends up replacing the list here.
            Log.e("DiscoverFragment", "更新适配器数据时出现越界异常", e)
            try {
                petPosts.clear()
                petPosts.addAll(items)
                adapter.notifyDataSetChanged()
            } catch (e2: Exception) {
                Log.e("DiscoverFragment", "降级处理也失败", e2)
            }
        } catch (e: Exception) {
            // Any other exception is only logged; petPosts may then hold the new items while the
            // adapter was never notified.
            Log.e("DiscoverFragment", "更新适配器数据时出现其他异常", e)
        }
    }
    
    /**
     * Public entry used by onResume and pull-to-refresh; it resets paging to page 1 and clears
     * isLoading, so a refresh starts even while an earlier request is still outstanding.
     */
    fun refreshData(onComplete: (() -> Unit)? = null) {
        // 重置分页参数
        currentPage = 1
        hasNext = true
        isLoading = false
        
        // 重置"没有更多数据"状态
        adapter.setShowNoMoreData(false)
        
        loadRealDataWithCallback(loadMore = false, onComplete = onComplete)
    }
    
    /**
     * 更新"没有更多数据"状态
     */
    internal fun updateNoMoreDataState() {
        // 当有帖子数据且没有更多数据时显示"没有更多数据"
        val shouldShowNoMoreData = petPosts.isNotEmpty() && !hasNext
        // The footer shows only when posts are loaded and hasNext is false; an empty list never
        // shows it.
        adapter.setShowNoMoreData(shouldShowNoMoreData)
        Log.d("DiscoverFragment", "更新没有更多数据状态: 帖子数=${petPosts.size}, hasNext=$hasNext, 显示没有更多数据=$shouldShowNoMoreData")
    }
    
    /**
     * 更新特定的帖子，而不是刷新整个列表
     */
    private fun updateSpecificPosts() {
        // States carry optional like flag and count patches; updatedPosts carries whole
        // replacement posts, both keyed by community ID.
        val refreshManager = CommunityRefreshManager
        val updatedStates = refreshManager.getUpdatedPostStates()
        val updatedPosts = refreshManager.getUpdatedPosts() // 获取完整的帖子对象
        
        // With nothing pending, no lookup or notify happens.
        if (updatedStates.isEmpty() && updatedPosts.isEmpty()) {
            return
        }
        
        Log.d("DiscoverFragment", "开始精确更新帖子，状态更新数量: ${updatedStates.size}, 数据更新数量: ${updatedPosts.size}")
        var hasChanges = false
        
        // 1. 更新已存在的帖子状态（点赞状态和点赞数）
        updatedStates.forEach { (postId, state) ->
            val index = findPostPosition(postId)
            // Posts that are not in the loaded pages are skipped and only logged.
            if (index >= 0) {
                val post = petPosts[index]
                var updated = false
                // Null fields in a state leave that field of the post as it is; only non-null
                // values are written.
                state.isLiked?.let { newIsLiked ->
                    post.isCommunityLike = if (newIsLiked) 1 else 0
                    updated = true
                }

                state.likeCount?.let { newLikeCount ->
                    post.likeCount = newLikeCount.toInt()
                    updated = true
                }
                
                if (updated) {
                    adapter.notifyItemChanged(index)
                    hasChanges = true
                    Log.d("DiscoverFragment", "更新帖子状态: $postId at position $index")
                }
            } else {
                Log.w("DiscoverFragment", "未找到需要更新的帖子: $postId")
            }
        }
        
        // 2. 更新完整的帖子对象
        updatedPosts.forEach { (postId, newPost) ->
            val index = findPostPosition(postId)
            // Replacements run after the state patches, so for the same ID the new object wins and
            // any patch made to the old object is lost.
            if (index >= 0) {
                // 替换整个帖子对象
                petPosts[index] = newPost
                adapter.notifyItemChanged(index)
                hasChanges = true
                Log.d("DiscoverFragment", "更新帖子数据: $postId at position $index")
            } else {
                Log.w("DiscoverFragment", "未找到需要更新的帖子: $postId")
            }
        }
        
        if (hasChanges) {
            Log.d("DiscoverFragment", "帖子更新完成")
        } else {
            Log.w("DiscoverFragment", "没有找到任何需要更新的帖子")
        }
    }
    
    private fun findPostPosition(postId: String): Int {
        // First post whose communityId string matches exactly, or -1 if none matches.
        return petPosts.indexOfFirst { it.communityId == postId }
    }
    
    /**
     * 强制重置加载状态
     */
    fun forceResetLoadingState() {
        Log.d("DiscoverFragment", "🔧 强制重置加载状态: isLoading=$isLoading -> false")
        // Only the guard is cleared; a request already in flight still runs its callback and
        // changes the list.
        isLoading = false
    }
    
    // 重试加载数据
    fun retryLoadData() {
        // While a retry is pending, further calls are ignored.
        if (!isRetrying) {
            isRetrying = true
            // 延迟2秒重试
            activity?.let {
                // Runs the load on the main looper 2000 ms later, and only if an activity was
                // attached when it was scheduled.
                Handler(Looper.getMainLooper()).postDelayed({
                    loadRealData()
                    // The flag is cleared once the load has been started, not when its response
                    // arrives.
                    isRetrying = false
                }, 2000)
            }
        }
    }
    
    /**
     * 根据communityId查找帖子详情并跳转到对应详情页
     */
    private fun loadPostDetailAndNavigate(context: Context, communityId: String) {
        val tokenManager = TokenManager.getInstance(context)
        val userId = tokenManager.getUserId()
        // Without a stored user ID, no detail request is made.
        if (userId == null) {
            Toast.makeText(context, "用户未登录", Toast.LENGTH_SHORT).show()
            return
        }
        
        val request = PostDetailRequest(userId, communityId)
        
        NetworkService.getInstance(requireContext()).apiService.getPostDetail(request).enqueue(object : Callback<PostDetailResponse> {
            override fun onResponse(call: Call<PostDetailResponse>, response: Response<PostDetailResponse>) {
                if (!response.isSuccessful) {
                    // HTTP 400 opens the error page, using the error body's JSON message field
                    // when it parses and the default text otherwise.
                    if (response.code() == 400) {
                        var errorMessage = "糟糕! 作者被外星人抓走了, 再看看吧..."
                        try {
                            // errorBody().string() reads the stream once, so the body is parsed
                            // from this one string.
                            val errorBody = response.errorBody()?.string()
                            if (!errorBody.isNullOrEmpty()) {
                                val jsonObject = JSONObject(errorBody)
                                errorMessage = jsonObject.optString("message", "糟糕! 作者被外星人抓走了, 再看看吧...")
                            }
                        } catch (e: Exception) {
                            // JSON解析失败，使用默认消息
                        }
                        ErrorPageActivity.start(context, errorMessage)
                    } else {
                        Toast.makeText(context, "加载失败：${response.code()}", Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                
                val body = response.body()
                Log.d("DiscoverFragment", "响应体: $body")
                
                // A null body fails this check and falls into the else branch with message 未知错误
                // and code 0.
                if (body?.isSuccess() == true) {
                    val postDetail = body.data
                    if (postDetail == null) {
                        Toast.makeText(context, "帖子不存在或已被删除", Toast.LENGTH_SHORT).show()
                        return
                    }
                    
                    // 类型2为视频帖子
                    if (postDetail.type == 2) {
                        // Video posts pass the full detail object; other types are converted to a
                        // PetPost first.
                        VideoDetailActivity.start(context, postDetail)
                    } else {
                        // 转换为PetPost对象用于图文详情页
                        val petPost = com.quanoto.pet.ui.module.community.model.PetPost(
                            communityId = postDetail.communityId.toString(),
                            userId = postDetail.userId,
                            title = postDetail.title,
                            nickName = postDetail.nickName,
                            profileUrl = postDetail.profileUrl,
                            likeCount = postDetail.likeCount,
                            type = postDetail.type,
                            coverUrl = postDetail.coverUrl,
                            images = postDetail.attachments.map { it.url }
                        )
                        
                        // The PetPost built above has its communityId converted to a string, and
                        // images set to the URLs of the attachments.
                        PostDetailActivity.start(context, petPost)
                    }
                } else {
                    val errorMsg = body?.message ?: "未知错误"
                    val errorCode = body?.code ?: 0
                    
                    // 错误码400或错误消息匹配时跳转到错误页面
                    Log.d("DiscoverFragment", "错误码: $errorCode, 错误消息: $errorMsg")
                    // Opens the error page, with the user ID, when the code is 400 or the message
                    // contains 400 or the phrase that matches the default error text; any other
                    // business error shows a toast.
                    if (errorCode == 400 || errorMsg.contains("400") || errorMsg.contains("作者被外星人抓走了")) {
                        Log.d("DiscoverFragment", "检测到400错误，跳转到错误页面")
                        ErrorPageActivity.start(context, errorMsg, userId)
                    } else {
                        Toast.makeText(context, "加载失败：$errorMsg", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            
            override fun onFailure(call: Call<PostDetailResponse>, t: Throwable) {
                // A transport failure shows a toast with the throwable's message.
                Toast.makeText(context, "网络请求失败：${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
