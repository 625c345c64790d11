/*
 * Shows a paged, two-column staggered list of one user's community posts, selected by userId and
 * postScene from the arguments bundle. onViewCreated sets up the views, observes the view model's
 * postListResult, wires item clicks and requests page 1. Later pages come through the load-more
 * wrapper, which raises currentPage. Each Data result either replaces the list (first page) or
 * appends to it, then clears the spinners, passes hasNext to the wrapper and switches the empty
 * view. Like, favorite and post-created events either patch an item in place or start a full
 * reload, depending on postScene.
 */
package com.quanoto.pet.module.user.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentUserPostBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.CommunityPostCollectResult
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.deps.service.model.response.PetCirclePost
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.common.kts.scrollToTop
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.module.community.circle.PetCirclePostListAdapter
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailActivity

class UserPostFragment() : KLBaseVBFragment<FragmentUserPostBinding>() {

    /**
     * Read from arguments on every access rather than cached; a missing bundle or key yields an
     * empty string.
     */
    val userId: String
        get() = arguments?.getString("userId") ?: ""

    /**
     * A missing value reads as 0, so onEvent treats it like an explicit 0 when deciding whether a
     * post-created event reloads the list.
     */
    val postScene: Int
        get() = arguments?.getInt("postScene") ?: 0

    /**
     * These values live in the arguments bundle, so a fragment the system recreates through the
     * no-arg constructor gets them back.
     */
    constructor(userId: String, postScene: Int = 0) : this() {
        arguments = Bundle().apply {
            putString("userId", userId)
            putInt("postScene", postScene)
        }
    }

    override val viewModel by viewModels<UserPostViewModel>()

    /**
     * Number of the last requested page. refreshData resets it to 1, and the load-more callback
     * pre-increments it, so the first load-more asks for page 2.
     */
    private var currentPage = 1

    private val postListAdapter: PetCirclePostListAdapter by lazy { PetCirclePostListAdapter() }

    /**
     * The RecyclerView gets this wrapper in initView rather than postListAdapter, and subData
     * reports page results to it through loadCompleted. The predicate passed in is false while the
     * pull-to-refresh spinner is showing.
     */
    private val loadMoreAdapter by lazy {
        postListAdapter.enableLoadMore(true, {
            !binding.refreshLayout.isRefreshing
        }) {
            viewModel.getPostList(userId, postScene, ++currentPage)
        }
    }

    /**
     * Adds the three event names that onEvent handles to the base class's topic list.
     */
    override fun topics(): Array<String> {
        val topics = super.topics().toMutableList()
        topics.add("POST_LIKE_RESULT")
        topics.add("POST_FAVORITE_RESULT")
        topics.add("POST_CREATE_SUCCESS_RESULT")
        return topics.toTypedArray()
    }

    /**
     * A favorite result reloads only when postScene is 2 and userId is the signed-in account. A
     * post-created event carries a user id as its value and reloads only when that id equals
     * userId and postScene is 0. Values of any other type are ignored.
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        if (event.name == "POST_LIKE_RESULT") {
            val result = event.value
            if (result is CommunityPostLikeResult) {
                checkUpdateLikeState(result)
            }
        } else if (event.name == "POST_FAVORITE_RESULT") {
            val result = event.value
            if (result is CommunityPostCollectResult && postScene == 2) {
                val userInfo = AccountManager.getUserInfo()
                if (userId == userInfo?.userId) {
                    triggerRefresh()
                }
            }
        } else if (event.name == "POST_CREATE_SUCCESS_RESULT") {
            val postCreateUserId = event.value
            if (postCreateUserId == userId && postScene == 0) {
                triggerRefresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
        refreshData()
    }

    /**
     * When the post is loaded, its flag and count are patched in place: a like turns a count of 4
     * into 5, and an unlike at 0 stays 0 rather than going negative. When the post is absent and
     * postScene is 1, only a like by the signed-in owner of this page triggers a reload.
     */
    private fun checkUpdateLikeState(likeResult: CommunityPostLikeResult) {
        val position = postListAdapter.getPosition(likeResult.communityId)
        if (position >= 0) {
            postListAdapter.getItem(position)?.run {
                isCommunityLike = likeResult.isCommunityLike
                if (likeResult.isCommunityLike == 1) {
                    likeCount += 1
                } else {
                    likeCount = if (likeCount > 0) likeCount - 1 else 0
                }
                postListAdapter.notifyItemChanged(position)
            }
        } else if (postScene == 1) {
            val userInfo = AccountManager.getUserInfo()
            if (userId == userInfo?.userId && likeResult.isCommunityLike == 1) {
                triggerRefresh()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            refreshLayout.setColorSchemeResources(R.color.color_A254FF)
            refreshLayout.setOnRefreshListener {
                refreshData()
            }
            // Two columns scrolling vertically.
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            rvContent.layoutManager = layoutManager
            rvContent.adapter = loadMoreAdapter
            emptyView.tvEmptyText.text = getString(R.string.data_empty_tips)
        }
    }

    private fun isEmpty(isEmpty: Boolean) {
        binding.apply {
            emptyView.root.visibleOrGone(isEmpty)
            rvContent.visibleOrGone(!isEmpty)
        }
    }

    /**
     * Emptiness is judged from the adapter after the update, so an error on a list that already
     * has items keeps them visible.
     */
    private fun onDataLoadFinished() {
        val isEmpty = postListAdapter.itemCount == 0
        isEmpty(isEmpty)
    }

    /**
     * The spinner is set before the request, so the load-more predicate blocks paging until the
     * Data or Error branch clears it.
     */
    private fun refreshData() {
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getPostList(userId, postScene, currentPage)
    }

    private fun subData() {
        // Observing with viewLifecycleOwner ties delivery to the view's lifetime, so binding is
        // only touched while the view exists.
        viewModel.postListResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // The full-screen loading indicator appears only when nothing is listed yet.
                    // With items present, the spinners give the only feedback.
                    if (postListAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }
                is Resource.Data -> {
                    // A first page clears the list before submitting, so null rows leave it empty.
                    // Later pages append, and null rows add nothing but still finish the load.
                    if (it.value.isFirstPage()) {
                        postListAdapter.clear()
                        it.value.rows?.run {
                            postListAdapter.submitList(this)
                        }
                    } else {
                        it.value.rows?.run {
                            postListAdapter.addAll(this)
                        }
                    }
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(it.value.hasNext)
                    onDataLoadFinished()
                }
                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // Passes false where the Data branch passes hasNext.
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
                is Resource.NoData -> {
                    // Do nothing
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.apply {
            // Type 2 opens video detail, and any other type opens image detail. The activity check
            // comes before requireContext, which throws when the fragment is detached.
            postListAdapter.setOnItemClickListener { adapter, _, position ->
                val item = (adapter.getItem(position) as? PetCirclePost) ?: return@setOnItemClickListener
                if (activity == null) return@setOnItemClickListener
                if (item.type == 2) {
                    PostVideoDetailActivity.start(requireContext(), item.communityId)
                } else {
                    PostImageDetailActivity.start(requireContext(), item.communityId)
                }
            }
            // Requests the opposite state: a post whose isCommunityLike is 1 asks for an unlike,
            // and any other value asks for a like. The list is not changed here;
            // checkUpdateLikeState patches it when a like result event arrives.
            postListAdapter.addOnItemChildClickListener(R.id.iv_like) { adapter, _, position ->
                val item = adapter.getItem(position) as? PetCirclePost
                item?.run {
                    viewModel.likePost(communityId, isCommunityLike != 1)
                }
            }
            postListAdapter.addOnItemChildClickListener(R.id.ll_user) { adapter, _, position ->
                (adapter.getItem(position) as? PetCirclePost)?.run {
                    activity?.apply {
                        // The label selects the post author's id explicitly, distinct from the
                        // fragment's own userId property.
                        UserHomePageActivity.start(this, this@run.userId)
                    }
                }
            }
        }
    }

    /**
     * Always scrolls to the top, but sends no new request while a refresh is already running, so
     * several events in a row produce a single reload.
     */
    fun triggerRefresh() {
        binding.apply {
            rvContent.scrollToTop()
            if (!refreshLayout.isRefreshing) {
                refreshData()
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserPostBinding {
        return FragmentUserPostBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        /**
         * Same as the secondary constructor, except that postScene has no default here.
         */
        fun newInstance(userId: String, postScene: Int) = UserPostFragment(userId, postScene)
    }
}
