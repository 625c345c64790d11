/*
 * Shows a two-column waterfall feed of posts from followed users. Pages of 20 are loaded into one
 * mutable list that the adapter reads directly. onCreateView wires up the list, pull-to-refresh
 * and scroll paging, then requests the first page. A refresh resets the paging state and replaces
 * the list, while scrolling near the bottom bumps currentPage and appends the next page. The
 * isLoading flag is set before each list request and cleared in both callbacks, so only one list
 * request is normally in flight. Like taps call like or unlike endpoints, and onResume applies
 * changes recorded in CommunityRefreshManager.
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
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.ui.module.community.CommunityRefreshManager
import com.quanoto.pet.ui.module.community.adapter.PetPostAdapter
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.FocusListRequest
import com.quanoto.pet.ui.module.community.model.FocusListResponse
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

/**
 * Keeps all paging state in plain fields touched from the main thread: the fragment callbacks, the
 * scroll listener and the Retrofit callbacks.
 */
class FocusFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any method touching the view, such as refreshData, must not run
     * before the view is created.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Built in setupRecyclerView around petPosts; refreshData and the load callbacks use it, so
     * calling them before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PetPostAdapter
    /**
     * This same list instance is handed to the adapter and never reassigned, so every clear, add
     * or replace here must be followed by a notify call on the adapter to show up.
     */
    private val petPosts = mutableListOf<PetPost>() // 初始为空
    
    // 网络请求相关
    private var currentPage = 1
    /**
     * Copied from the server's data.hasNext after each successful page. It gates load-more in the
     * scroll listener and decides whether the no-more-data footer shows. currentPage, declared
     * just above, is the 1-based pageNum sent with each request.
     */
    private var hasNext = true // 默认有下一页
    /**
     * True from the start of loadRealDataWithCallback until either Retrofit callback runs; a
     * second call made meanwhile returns without a request.
     */
    private var isLoading = false
    /**
     * Blocks repeat calls to retryLoadData during its 2-second delay; it is cleared only inside
     * the delayed block.
     */
    private var isRetrying = false // 重试状态标志
    
    companion object {
        /**
         * Takes no arguments, so the fragment starts with page 1 and an empty list.
         */
        fun newInstance(): FocusFragment {
            return FocusFragment()
        }
    }
    
    /**
     * 查找指定 communityId 的帖子在列表中的位置
     */
    private fun findPostPosition(communityId: String): Int {
        // Linear scan returning the first index whose communityId matches, so with duplicate ids
        // only the earliest post is found; returns -1 when nothing matches.
        for (i in petPosts.indices) {
            if (petPosts[i].communityId == communityId) {
                return i
            }
        }
        return -1
    }
    
    /**
     * 调用后台API获取帖子详情，然后跳转到详情页
     */
    private fun loadPostDetailAndNavigate(context: Context, postId: String) {
        // The user id here comes from TokenManager as a String, while the list request reads it
        // from AccountManager.
        val tokenManager = TokenManager.getInstance(context)
        val userId = tokenManager.getUserId()
        
        // Without a logged-in user no request is made; the user only sees a short toast.
        if (userId == null) {
            Toast.makeText(context, "用户未登录", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 构建请求
        val request = PostDetailRequest(userId, postId)
        
        // 调用API
        val apiService = NetworkService.getInstance(context).apiService
        // The request carries both the viewer's id and the post id, so the server can answer per
        // user.
        val call = apiService.getPostDetail(request)
        
        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why toasts
        // and activity starts run directly inside them.
        call.enqueue(object : Callback<PostDetailResponse> {
            override fun onResponse(call: Call<PostDetailResponse>, response: Response<PostDetailResponse>) {
                // A non-2xx HTTP status is handled here and never reaches body parsing: 400 opens
                // the error page, and any other code only shows a toast with the status.
                if (!response.isSuccessful) {
                    // 处理 400 错误
                    if (response.code() == 400) {
                        // This fixed text stays as the message unless the error body parses as
                        // JSON and has a message field.
                        var errorMessage = "糟糕! 作者被外星人抓走了, 再看看吧..."
                        try {
                            // string() reads the error body once; a null body or an empty string
                            // keeps the default message.
                            val errorBody = response.errorBody()?.string()
                            if (!errorBody.isNullOrEmpty()) {
                                val errorJson = JSONObject(errorBody)
                                // optString falls back to the same default when the key is absent,
                                // so the error page always gets some text.
                                errorMessage = errorJson.optString("message", "糟糕! 作者被外星人抓走了, 再看看吧...")
                            }
                        } catch (e: Exception) {
                        }
                        // Only the context and message are passed on this path, while the
                        // business-error path below also passes the user id.
                        ErrorPageActivity.start(context, errorMessage)
                    } else {
                        Toast.makeText(context, "加载失败：${response.code()}", Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                
                // A 2xx status can still carry a business failure, which body.isSuccess() tells
                // apart from a real result.
                val body = response.body()
                // 调试日志：打印接口返回的原始对象
                Log.d("FocusFragment", "响应体: $body")
                // A null body and an unsuccessful body both fall through to the else branch below,
                // where the null case gets code 0 and the fallback message.
                if (body != null && body.isSuccess()) {
                    // A success response whose data is null is treated as a missing or deleted
                    // post.
                    val postDetailData = body.data
                    if (postDetailData != null) {
                        // 根据类型跳转到不同的详情页
                        if (postDetailData.type == 2) {
                            // 视频类型，跳转到 VideoDetailActivity
                            VideoDetailActivity.start(context, postDetailData)
                        } else {
                            // 图片类型或其他，跳转到 PostDetailActivity
                            // 将 PostDetailData 转换为 PetPost
                            val attachmentUrls = postDetailData.attachments.map { it.url }
                            // The detail is rebuilt into the list's PetPost shape: size fields
                            // become 0, null profile and cover URLs become empty strings, and
                            // images are the attachment URLs in order. Type 2 skips this step and
                            // hands the detail data straight to VideoDetailActivity.
                            val petPost = PetPost(
                                communityId = postDetailData.communityId.toString(),
                                userId = postDetailData.userId,
                                nickName = postDetailData.nickName,
                                profileUrl = postDetailData.profileUrl ?: "",
                                title = postDetailData.title,
                                type = postDetailData.type,
                                coverUrl = postDetailData.coverUrl ?: "",
                                fileWidth = 0,
                                fileHeight = 0,
                                likeCount = postDetailData.likeCount,
                                images = attachmentUrls
                            )
                            PostDetailActivity.start(context, petPost)
                        }
                    } else {
                        Toast.makeText(context, "帖子不存在或已被删除", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A null body yields the fallback message and code 0; a body reporting failure
                    // supplies its own message and code.
                    val errorMessage = body?.message ?: "未知错误"
                    val errorCode = body?.code ?: 0
                    // 调试日志：打印错误码和错误消息
                    Log.d("FocusFragment", "错误码: $errorCode, 错误消息: $errorMessage")
                    // 如果 body.code 是 400，或者错误消息包含 400 相关信息，都触发跳转
                    val isError400 = errorCode == 400 || errorMessage.contains("400") || errorMessage.contains("作者被外星人抓走了")
                    // The error page opens on code 400 or on matching message text, so a body with
                    // code 500 whose message contains "400" still opens the error page instead of
                    // a toast.
                    if (isError400) {
                        Log.d("FocusFragment", "检测到400错误，跳转到错误页面")
                        ErrorPageActivity.start(context, errorMessage, userId)
                    } else {
                        Toast.makeText(context, "加载失败：$errorMessage", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            
            // Transport failures such as timeouts or no connection only show the throwable's
            // message in a toast.
            override fun onFailure(call: Call<PostDetailResponse>, t: Throwable) {
                Toast.makeText(context, "网络请求失败：${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
    
    /**
     * 加载真实数据
     */
    private fun loadRealData(loadMore: Boolean = false) {
        // Loads without a completion callback; used by first display, load-more and retry.
        loadRealDataWithCallback(loadMore)
    }
    
    /**
     * Flow: skip if busy, mark busy, read the user id, send one page request, then in either
     * callback clear busy, merge or report, and run onComplete. loadMore=false replaces the list
     * and loadMore=true appends to it.
     */
    private fun loadRealDataWithCallback(loadMore: Boolean = false, onComplete: (() -> Unit)? = null) {
        // 避免重复请求
        if (isLoading) {
            // Nothing is invoked on this path, including onComplete, so a caller waiting on it
            // gets no call.
            android.util.Log.d("FocusFragment", "已在加载中，跳过重复请求")
            return
        }
        
        // 设置加载状态
        isLoading = true
        android.util.Log.d("FocusFragment", "🚀 开始loadRealData(loadMore=$loadMore, currentPage=$currentPage, 设置 isLoading=true)")
        
        // 不显示加载动画，直接进行数据加载
        
        val context = context ?: return
        
        // 获取当前登录用户的userId
        val userInfo = com.quanoto.pet.common.AccountManager.getUserInfo()
        // A null userInfo or a null userId both lead to the not-logged-in branch below.
        val userId = userInfo?.userId
        
        // 调试userId检查逻辑
        android.util.Log.d("FocusFragment", "UserId检查: userId=$userId")
        
        android.util.Log.d("FocusFragment", "开始发起API请求，userId: $userId, currentPage: $currentPage")
        
        // 检查userId是否存在
        if (userId == null) {
            // isLoading is cleared and onComplete is called here so a pull-to-refresh spinner
            // stops even though no request was made.
            android.util.Log.w("FocusFragment", "用户未登录，重置加载状态")
            isLoading = false
            // 不显示加载动画，直接返回
            onComplete?.invoke()
            return
        }
        
        // 创建请求对象
        val request = FocusListRequest(
            userId = userId,
            pageNum = currentPage,
            pageSize = 20
        )
        
        // 发起API请求
        val apiService = NetworkService.getInstance(requireContext()).apiService
        // The page size is fixed at 20 and pageNum is currentPage, which the scroll listener has
        // already advanced for a load-more.
        val call = apiService.getFocusCommunityList(request)
        
        // Each outcome in both callbacks first clears isLoading and finally calls onComplete, so
        // the next scroll or refresh can start.
        call.enqueue(object : Callback<FocusListResponse> {
            // isLoading is cleared at the top, before any parsing, so any later branch leaves the
            // fragment ready for the next request.
            override fun onResponse(call: Call<FocusListResponse>, response: Response<FocusListResponse>) {
                // 不隐藏加载动画，因为没有显示
                isLoading = false
                
                val focusResponse = response.body()
                // A 2xx status with a parsed body goes on to the business check; anything else
                // counts as an HTTP failure.
                if (response.isSuccessful && focusResponse != null) {
                    // === 详细解析日志 ===
                    android.util.Log.d("FocusFragment", "=== 关注列表API响应 ===")
                    android.util.Log.d("FocusFragment", "响应解析: success=${focusResponse.isSuccess()}, code=${focusResponse.code}, message=${focusResponse.message}, data=${if (focusResponse.data != null) "有数据" else "null"}")
                    android.util.Log.d("FocusFragment", "完整响应体: $focusResponse")
                    
                    // 解析Data对象的详细信息
                    val data = focusResponse.data
                    if (data != null) {
                        android.util.Log.d("FocusFragment", "=== Data详情 ===")
                        android.util.Log.d("FocusFragment", "total: ${data.total}")
                        android.util.Log.d("FocusFragment", "hasNext: ${data.hasNext}")
                        android.util.Log.d("FocusFragment", "rows数量: ${data.rows?.size ?: 0}")
                        
                        // 解析每个帖子的详细信息
                        data.rows?.forEachIndexed { index, post ->
                            android.util.Log.d("FocusFragment", "=== 帖子${index + 1} ===")
                            android.util.Log.d("FocusFragment", "communityId: ${post.communityId}")
                            android.util.Log.d("FocusFragment", "isCommunityLike: ${post.isCommunityLike}")
                            android.util.Log.d("FocusFragment", "userId: ${post.userId}")
                            android.util.Log.d("FocusFragment", "nickName: ${post.nickName}")
                            android.util.Log.d("FocusFragment", "profileUrl: ${post.profileUrl}")
                            android.util.Log.d("FocusFragment", "title: ${post.title}")
                            android.util.Log.d("FocusFragment", "type: ${post.type}")
                            android.util.Log.d("FocusFragment", "coverUrl: ${post.coverUrl}")
                            android.util.Log.d("FocusFragment", "fileWidth: ${post.fileWidth}")
                            android.util.Log.d("FocusFragment", "fileHeight: ${post.fileHeight}")
                            android.util.Log.d("FocusFragment", "browseCount: ${post.browseCount}")
                            android.util.Log.d("FocusFragment", "likeCount: ${post.likeCount}")
                            android.util.Log.d("FocusFragment", "collectCount: ${post.collectCount}")
                            android.util.Log.d("FocusFragment", "commentCount: ${post.commentCount}")
                            android.util.Log.d("FocusFragment", "recommendCount: ${post.recommendCount}")
                            android.util.Log.d("FocusFragment", "forwardCount: ${post.forwardCount}")
                            android.util.Log.d("FocusFragment", "shareCount: ${post.shareCount}")
                        }
                    }
                    android.util.Log.d("FocusFragment", "=== 响应结束 ===")
                    
                    // Both isSuccess() and non-null data are needed before the list is touched;
                    // otherwise the list keeps its current contents.
                    if (focusResponse.isSuccess() && focusResponse.data != null) {
                        // data 已经在上面定义了，这里直接使用
                        if (data != null) {
                            // Null rows count as an empty page, so on a refresh the list is still
                            // cleared and hasNext is still taken from the server.
                            val items = data.rows ?: emptyList()
                            
                            android.util.Log.d("FocusFragment", "服务器返回: hasNext=${data.hasNext}, total=${data.total}, items.size=${items.size}, 请求pageSize=20")
                            
                            // 更新hasNext状态（接口返回的是hasNext字段）
                            hasNext = data.hasNext
                            
                            // 如果是刷新操作，清空现有数据
                            if (!loadMore) {
                                // Only a refresh clears; a load-more keeps earlier pages and
                                // appends, so page 2 of 20 items makes 40 posts.
                                petPosts.clear()
                            }
                            
                            // 转换数据格式
                            val newPosts = items.map { it.toPetPost() }
                            
                            // 将新数据添加到列表
                            petPosts.addAll(newPosts)
                            
                            // The logged total is petPosts.size after the merge, not the server's
                            // total field.
                            android.util.Log.d("FocusFragment", "处理后: hasNext=$hasNext, 添加帖子数=${newPosts.size}, 总帖子数=${petPosts.size}")
                            
                            // 详细打印转换后的PetPost数据
                            newPosts.forEach { post ->
                                android.util.Log.d("FocusFragment", "解析后的帖子: id=${post.communityId}, isCommunityLike=${post.isCommunityLike}, 点赞数=${post.likeCount}")
                            }
                            
                            // 刷新UI
                            android.util.Log.d("FocusFragment", "=== 数据转换完成，开始刷新UI ===")
                            
                            // 重新设置布局管理器，根据数据量决定列数
                            val spanCount = if (petPosts.isEmpty()) 1 else 2
                            // The column count follows the list: 0 posts gives 1 column, any posts
                            // give 2. For example, a first page of 5 items swaps 1 column for 2.
                            // Appending page 2 keeps the existing manager and so keeps the scroll
                            // position.
                            val currentLayoutManager = recyclerView.layoutManager
                            // A new manager is created only when the type or span count differs,
                            // since replacing it resets the layout.
                            if (currentLayoutManager !is StaggeredGridLayoutManager || currentLayoutManager.spanCount != spanCount) {
                                recyclerView.layoutManager = StaggeredGridLayoutManager(
                                    spanCount,
                                    StaggeredGridLayoutManager.VERTICAL
                                )
                            }
                            
                            // The whole list may have been cleared and refilled, so a full refresh
                            // is used instead of range notifications.
                            adapter.notifyDataSetChanged()
                            
                            // 更新"没有更多数据"的状态
                            updateNoMoreDataState()
                            
                            // 调试信息：记录最终刷新的 UI 列表
                            android.util.Log.d("FocusFragment", "有效帖子数: ${items.size}")
                            for (post in petPosts) {
                                android.util.Log.d("FocusFragment", "转换后帖子: id=${post.communityId}, title=${post.title}")
                            }
                        }
                    } else {
                        // API返回错误
                        val errorMsg = focusResponse.message
                        val errorCode = focusResponse.code
                        android.util.Log.e("FocusFragment", "=== API返回失败 ===")
                        android.util.Log.e("FocusFragment", "错误码: $errorCode")
                        android.util.Log.e("FocusFragment", "错误消息: $errorMsg")
                        android.util.Log.e("FocusFragment", "完整错误响应: $focusResponse")
                        // Business errors are shown only for a refresh; a failed load-more is
                        // logged but silent, and currentPage stays advanced on this path.
                        if (!loadMore) {
                            Toast.makeText(context, "加载关注列表失败: $errorMsg", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // HTTP响应失败
                    if (!loadMore) {
                        // Non-2xx responses also toast only on a refresh, showing the HTTP status
                        // code.
                        Toast.makeText(context, "网络请求失败: ${response.code()}", Toast.LENGTH_SHORT).show()
                    }
                }
                
                // 调用完成回调
                onComplete?.invoke()
            }
            
            // Transport failures clear isLoading first, like onResponse, so paging is not left
            // blocked.
            override fun onFailure(call: Call<FocusListResponse>, t: Throwable) {
                // 不隐藏加载动画，因为没有显示
                isLoading = false
                
                // 记录详细的错误信息
                android.util.Log.e("FocusFragment", "网络请求失败", t)
                android.util.Log.e("FocusFragment", "错误类型: ${t.javaClass.simpleName}")
                android.util.Log.e("FocusFragment", "错误信息: ${t.message}")
                
                // 如果是加载更多失败，回退页码
                if (loadMore && currentPage > 1) {
                    // Undoes the increment the scroll listener made before this load-more. For
                    // example, a failed request for page 3 sets currentPage back to 2, so the next
                    // scroll asks for page 3 again.
                    currentPage -= 1
                    android.util.Log.d("FocusFragment", "加载更多失败，回退页码到: $currentPage")
                }
                
                // Only refresh failures are shown to the user; load-more failures are logged only.
                if (!loadMore) {
                    Toast.makeText(context, "网络连接失败: ${t.message}", Toast.LENGTH_SHORT).show()
                }
                
                // 调用完成回调
                onComplete?.invoke()
            }
        })
    }
    
    /**
     * Order matters here: the views are found first, then setupRecyclerView builds the adapter
     * that the later steps use, and only then does the first load start.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates fragment_discover, which must contain the recycler_view and
        // swipe_refresh_layout ids.
        val view = inflater.inflate(R.layout.fragment_discover, container, false)
        
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        
        setupRecyclerView()
        setupSwipeRefresh()
        setupLoadMore()
        
        // 通过网络请求获取真实数据
        loadRealData()
        
        // The first page request is already queued when the view is returned, and its callback
        // fills petPosts later.
        return view
    }
    
    /**
     * Starts with 2 columns; the load callback swaps in a 1-column manager if a page leaves the
     * list empty.
     */
    private fun setupRecyclerView() {
        // 使用StaggeredGridLayoutManager实现瀑布流布局，初始设置为2列，数据加载后会按数据量更新
        recyclerView.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        
        // 设置适配器
        adapter = PetPostAdapter(recyclerView.context, petPosts)
        
        // 设置点击监听器 - 跳转到详情页面
        adapter.setOnPostClickListener(object : PetPostAdapter.OnPostClickListener {
            // Navigation passes only the communityId, so the detail screens receive an id rather
            // than this list's PetPost object.
            override fun onPostClick(post: PetPost) {
                // 调试日志：点击帖子时打印 CommunityId
                KLLog.d("FocusFragment", "点击帖子: id=${post.communityId}, title=${post.title}")
                
                // 点击保护：检查 communityId
                if (post.communityId.isEmpty()) {
                    // A post with an empty communityId cannot be opened, so the tap ends with a
                    // toast.
                    Toast.makeText(recyclerView.context, "该帖子不可用", Toast.LENGTH_SHORT).show()
                    return
                }
                
                // 检查 context 是否有效
                if (recyclerView.context == null) {
                    return
                }
                
                // 根据类型跳转到不同的详情页
                if (post.type == 2) {
                    // 视频类型，跳转到 VideoDetailActivity，传递 communityId
                    VideoDetailActivity.start(requireContext(), post.communityId)
                } else {
                    // 图片类型或其他，跳转到 PostDetailActivity
                    PostDetailActivity.start(requireContext(), post.communityId)
                }
            }
        })
        
        // 设置点赞监听器
        adapter.setOnLikeClickListener(object : PetPostAdapter.OnLikeClickListener {
            // likeState is the post's state before this tap: 0 sends a like request and any other
            // value sends an unlike request.
            override fun onLikeClick(post: PetPost, position: Int, likeState: Int) {
                // 1. 获取用户信息
                val userId = TokenManager.getInstance(recyclerView.context).getUserId()?.toIntOrNull()
                if (userId == null) {
                    Toast.makeText(recyclerView.context, "请先登录", Toast.LENGTH_SHORT).show()
                    return
                }

                // A non-numeric id and the id "0" both map to 0 and are rejected before any
                // request.
                val communityId = post.communityId.toIntOrNull() ?: 0
                if (communityId == 0) {
                    Toast.makeText(recyclerView.context, "帖子信息异常", Toast.LENGTH_SHORT).show()
                    return
                }

                // 2. 构建请求体
                val requestData = LikeCommunityRequest(userId, communityId)

                // 3. 调用接口
                val apiService = NetworkService.getInstance(recyclerView.context).apiService
                
                // Both endpoints take the same request body; only the chosen method differs.
                val callApi = if (likeState == 0) {
                    // 之前未点赞(0)，现在要点赞 -> 调用 like 接口
                    apiService.likeCommunity(requestData)
                } else {
                    // 之前已点赞(1)，现在要取消 -> 调用 unlike 接口
                    apiService.unlikeCommunity(requestData)
                }

                // 4. 处理响应结果
                callApi.enqueue(object : Callback<ApiResponse<Any>> {
                    override fun onResponse(
                        call: Call<ApiResponse<Any>>,
                        response: Response<ApiResponse<Any>>
                    ) {
                    }

                    // Network failures flip the post's current like flag and count. For example, a
                    // post showing 1 with 8 likes becomes 0 with 7, and one showing 0 with 8
                    // becomes 1 with 9.
                    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                        // 网络错误时回滚 Adapter 已做的乐观更新
                        
                        // 恢复状态（逆向操作）
                        if (post.isCommunityLike == 1) {
                             post.isCommunityLike = 0
                             post.likeCount -= 1
                        } else {
                             post.isCommunityLike = 1
                             post.likeCount += 1
                        }
                        
                        // 通知 Adapter 刷新界面显示正确的原始状态
                        val currentAdapter = recyclerView.adapter
                        // Refreshes the position captured when the tap happened; if the list
                        // changed since then, that index may now hold a different post.
                        if (currentAdapter != null) {
                            currentAdapter.notifyItemChanged(position)
                        }
                        
                        // The toast uses the RecyclerView's context instead of requireContext().
                        Toast.makeText(recyclerView.context, "网络连接失败", Toast.LENGTH_SHORT).show()
                    }
                })
            }
        })
        
        // Attached only after both listeners are set, so no tap can reach the adapter before it
        // has them.
        recyclerView.adapter = adapter
    }
    
    /**
     * Pull-to-refresh goes through refreshData, and its callback is the only place the spinner is
     * turned off.
     */
    private fun setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener {
            android.util.Log.d("FocusFragment", "🔄 触发下拉刷新")
            // 刷新逻辑，完成后隐藏刷新图标
            refreshData {
                // Runs from either Retrofit callback or from the not-logged-in return; it does not
                // run if the load was skipped because isLoading was still set.
                swipeRefreshLayout.isRefreshing = false
                android.util.Log.d("FocusFragment", "✅ 刷新完成，隐藏刷新图标")
            }
        }
    }
    
    /**
     * 公共刷新方法，供外部调用
     */
    fun refreshData(onComplete: (() -> Unit)? = null) {
        // 调试日志
        android.util.Log.d("FocusFragment", "refreshData被调用")
        
        // 刷新页码状态
        currentPage = 1
        // A refresh assumes more pages until the server answers, so load-more is allowed again.
        hasNext = true
        // Clearing isLoading lets this refresh start even while an earlier page request is still
        // pending.
        isLoading = false
        
        // 重置adapter的"没有更多数据"显示状态
        adapter.setShowNoMoreData(false)
        
        // 重新获取数据
        loadRealDataWithCallback(false, onComplete)
    }
    
    
    /**
     * 重试加载数据
     */
    fun retryLoadData() {
        // Calls made during the pending delay are ignored. The delayed load uses loadMore=false,
        // so a success replaces the list with the page at currentPage.
        if (!isRetrying) {
            isRetrying = true
            // 检查Fragment是否仍然有效
            if (activity != null) {
                // 添加延迟避免频繁重试
                val handler = Handler(Looper.getMainLooper())
                // Posted on the main looper so the load and the flag reset run on the UI thread
                // after 2000 ms.
                handler.postDelayed({
                    loadRealData()
                    // 重置重试状态
                    isRetrying = false
                }, 2000) // 2秒延迟
            }
        }
    }
    
    /**
     * Paging is driven only by downward scroll events; there is no trigger when the list is
     * already fully visible.
     */
    private fun setupLoadMore() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                // Upward scrolls and layout passes with dy of 0 never start a load.
                if (dy > 0) { // 向下滚动
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is StaggeredGridLayoutManager) {
                        // 对于瀑布流布局，需要获取所有列的最后一个可见项位置
                        val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                        // Takes the furthest visible index across all columns, so positions [17,
                        // 18] give 18; an empty array falls back to 0.
                        val lastVisibleItem = lastVisibleItemPositions.maxOrNull() ?: 0
                        // Taken from the layout manager, which gets it from the adapter, so it can
                        // differ from petPosts.size.
                        val totalItemCount = layoutManager.itemCount
                        
                        // With 20 items a load fires once lastVisibleItem reaches 17, but only if
                        // isLoading is false, hasNext is true and the list is not empty.
                        android.util.Log.d("FocusFragment", "滚动检查: lastVisibleItem=$lastVisibleItem, totalItemCount=$totalItemCount, petPosts.size=${petPosts.size}, isLoading=$isLoading, hasNext=$hasNext")
                        
                        // 当滚动到距离底部3个item时加载更多
                        if (!isLoading && hasNext && petPosts.isNotEmpty() && lastVisibleItem >= totalItemCount - 3) {
                            android.util.Log.d("FocusFragment", "✅ 触发加载更多: currentPage=$currentPage -> ${currentPage + 1}")
                            // The page is advanced before the request; onFailure steps it back for
                            // load-more requests.
                            currentPage++
                            loadRealData(true)
                        } else if (petPosts.isNotEmpty() && lastVisibleItem >= totalItemCount - 3) {
                            // 调试信息：为什么不触发加载更多
                            android.util.Log.d("FocusFragment", "❌ 未触发加载更多: isLoading=$isLoading, hasNext=$hasNext")
                        }
                    }
                }
            }
        })
    }
    
    /**
     * 更新"没有更多数据"的显示状态
     */
    private fun updateNoMoreDataState() {
        // The footer shows only when posts exist and the server reported no next page, so an empty
        // list never shows it.
        val shouldShowNoMoreData = petPosts.isNotEmpty() && !hasNext
        adapter.setShowNoMoreData(shouldShowNoMoreData)
        android.util.Log.d("FocusFragment", "更新没有更多数据状态: 帖子数=${petPosts.size}, hasNext=$hasNext, 显示没有更多数据=$shouldShowNoMoreData")
    }
    
    /**
     * 强制重置加载状态
     */
    fun forceResetLoadingState() {
        // Clears only the flag; a request already sent still runs its callback, which updates the
        // list.
        android.util.Log.d("FocusFragment", "🔧 强制重置加载状态: isLoading=$isLoading -> false")
        isLoading = false
    }
    
    /**
     * 页面恢复时检查是否需要更新或刷新数据
     */
    override fun onResume() {
        // Per-post updates take priority, so when both kinds are pending this resume applies only
        // the targeted changes and skips the full refresh.
        super.onResume()
        
        // 检查CommunityRefreshManager中的全局标志
        val refreshManager = CommunityRefreshManager
        
        // 调试日志：每次 onResume 时输出标志
        android.util.Log.d("FocusFragment", "onResume被调用，shouldRefreshCommunityOnResume=${refreshManager.shouldRefreshCommunityOnResume}")
        
        // Targeted changes are applied in place and then cleared, so each recorded change is
        // applied once.
        if (refreshManager.hasUpdates()) {
            // 精确更新特定帖子
            updateSpecificPosts()
            refreshManager.clearUpdates()
        } else if (refreshManager.shouldRefreshCommunityOnResume) {
            // 重新请求接口获取列表数据
            android.util.Log.d("FocusFragment", "开始刷新数据...")
            // Runs without a callback, and the flag below is cleared right away instead of after
            // the request finishes.
            refreshData()
            // 重置标志位
            refreshManager.shouldRefreshCommunityOnResume = false
            android.util.Log.d("FocusFragment", "刷新完成，重置标志位")
        }
    }
    
    /**
     * 精确更新特定的帖子
     */
    private fun updateSpecificPosts() {
        // Applies two maps keyed by communityId: partial like-state changes first, then full post
        // replacements.
        val refreshManager = CommunityRefreshManager
        val postStateUpdates = refreshManager.getUpdatedPostStates()
        // Both maps are read before either is applied, so a post present in both ends up as the
        // full replacement, which is written last.
        val postUpdates = refreshManager.getUpdatedPosts()
        
        // 如果没有任何更新，直接返回
        if (postStateUpdates.isEmpty() && postUpdates.isEmpty()) {
            return
        }
        
        android.util.Log.d("FocusFragment", "开始精确更新帖子，状态更新数量: ${postStateUpdates.size}, 数据更新数量: ${postUpdates.size}")
        
        var hasUpdates = false
        
        // 更新帖子状态（如点赞数、点赞状态）
        for ((communityId, stateData) in postStateUpdates) {
            // Posts that are not in this tab's list are logged and skipped.
            val position = findPostPosition(communityId)
            if (position >= 0) {
                val post = petPosts[position]
                var needUpdate = false
                
                // Null fields in the state data leave the current value as it is; a true flag
                // becomes 1 and a false flag becomes 0.
                val isLiked = stateData.isLiked
                if (isLiked != null) {
                    post.isCommunityLike = if (isLiked) 1 else 0
                    needUpdate = true
                }
                val likeCount = stateData.likeCount
                if (likeCount != null) {
                    // The stored count is converted with toInt() to fit the post's field.
                    post.likeCount = likeCount.toInt()
                    needUpdate = true
                }

                // A state entry with neither field set causes no notify call and does not count as
                // an update.
                if (needUpdate) {
                    adapter.notifyItemChanged(position)
                    android.util.Log.d("FocusFragment", "更新帖子状态: $communityId at position $position")
                    hasUpdates = true
                }
            } else {
                android.util.Log.w("FocusFragment", "未找到需要更新的帖子: $communityId")
            }
        }
        
        // 更新帖子完整数据
        for ((communityId, updatedPost) in postUpdates) {
            val position = findPostPosition(communityId)
            if (position >= 0) {
                // The new object replaces the list slot, so later edits to the old instance no
                // longer affect what is displayed.
                petPosts[position] = updatedPost
                adapter.notifyItemChanged(position)
                android.util.Log.d("FocusFragment", "更新帖子数据: $communityId at position $position")
                hasUpdates = true
            } else {
                android.util.Log.w("FocusFragment", "未找到需要更新的帖子: $communityId")
            }
        }
        
        // Only logging depends on hasUpdates; the adapter has already been notified per position.
        if (hasUpdates) {
            android.util.Log.d("FocusFragment", "帖子更新完成")
        } else {
            android.util.Log.w("FocusFragment", "没有找到任何需要更新的帖子")
        }
    }
    

}
