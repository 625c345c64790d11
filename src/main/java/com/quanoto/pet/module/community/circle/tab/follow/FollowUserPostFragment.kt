/*
 * Shows a paged, two-column staggered feed of posts from followed users, with pull-to-refresh and
 * load-more. A refresh resets currentPage to 1 and load-more increments it; both call
 * viewModel.getFocusPostList, and the results come back through postListResult, where a first page
 * replaces the list and later pages are appended. Two event-bus topics either update a post's like
 * state in place or scroll to the top and refresh. onViewCreated wires the views, then the
 * observer, then the click listeners.
 */
package com.quanoto.pet.module.community.circle.tab.follow

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentFollowUserPostBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.common.kts.scrollToTop
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.module.community.circle.PetCirclePostListAdapter
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailActivity
import com.quanoto.pet.module.user.home.UserHomePageActivity

class FollowUserPostFragment : KLBaseVBFragment<FragmentFollowUserPostBinding>() {

    override val viewModel: FollowUserPostViewModel by viewModels()
    /**
     * Last page number requested; load-more raises it before each request and refreshData sets it
     * back to 1.
     */
    private var currentPage = 1

    private val postListAdapter by lazy {
        PetCirclePostListAdapter()
    }

    /**
     * The second lambda is false while the refresh spinner shows, which keeps a next-page request
     * from running alongside a reload of page 1. The third uses a pre-increment, so with
     * currentPage 1 it requests page 2.
     */
    private val loadMoreAdapter by lazy {
        postListAdapter.enableLoadMore(
            true,
            { !binding.refreshLayout.isRefreshing },
            {
                viewModel.getFocusPostList(++currentPage)
            }
        )
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFollowUserPostBinding.inflate(layoutInflater, container, false)

    @SuppressLint("SetTextI18n")
    private fun initView() = binding.run {
        refreshLayout.run {
            setColorSchemeResources(R.color.color_A254FF)
            setOnRefreshListener { refreshData() }
        }

        rvContent.run {
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            // The wrapping loadMoreAdapter is attached rather than postListAdapter, so the
            // load-more behaviour takes part in the list.
            adapter = loadMoreAdapter
        }
        emptyView.tvEmptyText.text = getString(R.string.data_empty_tips)
    }

    private fun subData() {
        viewModel.postListResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    // The full loading view appears only for an empty list, because refresh and
                    // load-more already show their own progress.
                    if (postListAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.Data -> {
                    val data = result.value
                    // A first page clears the list before submitting its rows, so a refresh whose
                    // rows are null leaves the list empty.
                    if (data.isFirstPage()) {
                        postListAdapter.clear()
                        data.rows?.let {
                            postListAdapter.submitList(it)
                        }
                    } else {
                        data.rows?.let {
                            postListAdapter.addAll(it)
                        }
                    }
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // Passes on whether more pages exist, so load-more stops after the last page.
                    loadMoreAdapter.loadCompleted(data.hasNext)

                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // Errors end load-more with false, so no further pages are requested until a
                    // later successful result.
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }

                // NoData changes nothing on screen.
                Resource.NoData -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() = binding.run {
        postListAdapter.setOnItemClickListener { adapter, _, position ->
            val post = adapter.getItem(position)
            if (post != null && activity != null) {
                // type 2 is a video post, everything else opens the image detail
                if (post.type == 2) {
                    PostVideoDetailActivity.start(requireContext(), post.communityId)
                } else {
                    PostImageDetailActivity.start(requireContext(), post.communityId)
                }
            }
        }
        // Requests the opposite of the current state: isCommunityLike 1 sends false (unlike), and
        // any other value sends true.
        postListAdapter.addOnItemChildClickListener(R.id.iv_like) { adapter, _, position ->
            adapter.getItem(position)?.let { post ->
                viewModel.likePost(post.communityId, post.isCommunityLike != 1)
            }
        }
        postListAdapter.addOnItemChildClickListener(R.id.ll_user) { adapter, _, position ->
            adapter.getItem(position)?.let { post ->
                activity?.let {
                    UserHomePageActivity.start(it, post.userId)
                }
            }
        }
    }

    private fun onDataLoadFinished() {
        val isEmptyData = postListAdapter.itemCount == 0
        isEmpty(isEmptyData)
    }

    /**
     * Applies a like result to the matching row in the list without reloading it. For example,
     * count 5 with result 1 becomes 6; an unlike at count 0 stays at 0 instead of going negative.
     */
    private fun checkUpdateLikeState(result: CommunityPostLikeResult) {
        val position = postListAdapter.getPosition(result.communityId)
        // Results for posts that are not in this list are ignored.
        if (position >= 0) {
            postListAdapter.getItem(position)?.let {
                it.isCommunityLike = result.isCommunityLike
                if (result.isCommunityLike == 1) {
                    it.likeCount += 1
                } else {
                    it.likeCount = if (it.likeCount <= 0) 0 else it.likeCount - 1
                }

                postListAdapter.notifyItemChanged(position)
            }
        }
    }

    private fun isEmpty(isEmpty: Boolean) = binding.run {
        emptyView.root.visibleOrGone(isEmpty)
        rvContent.visibleOrGone(isEmpty.not())
    }

    /**
     * Called from outside the fragment as well as on follow events; it skips the reload if one is
     * already running, to avoid a duplicate page-1 request.
     */
    fun checkScrollTop() {
        binding.rvContent.scrollToTop()
        if (!binding.refreshLayout.isRefreshing) {
            refreshData()
        }
    }

    private fun refreshData() {
        // The spinner is set first, so the load-more condition blocks paging until the result
        // clears it.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getFocusPostList(currentPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    /**
     * Extends the inherited topic list, so this fragment also receives the like and follow events
     * handled in onEvent.
     */
    override fun topics(): Array<String> {
        val list = super.topics().toMutableList()
        list.add("POST_LIKE_RESULT")
        list.add("FOCUS_USER_SUCCESS_RESULT")
        return list.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "POST_LIKE_RESULT" -> {
                (event.value as? CommunityPostLikeResult)?.let {
                    checkUpdateLikeState(it)
                }
            }

            "FOCUS_USER_SUCCESS_RESULT" -> {
                // Following a user changes which posts belong in this feed, so the list goes back
                // to the top and reloads from page 1.
                checkScrollTop()
            }
        }
    }

    companion object {
        fun newInstance() = FollowUserPostFragment()
    }
}
