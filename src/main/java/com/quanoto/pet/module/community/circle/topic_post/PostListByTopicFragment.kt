/*
 * Shows a two-column staggered feed of posts for one topic and pages through it with a load-more
 * wrapper around the post adapter. Page requests go through the view model's postListByTopic, and
 * results come back as Resource values on postListResult, where a first page replaces the list and
 * later pages are appended. currentPage is shared: refresh resets it to 1, and load-more
 * increments it before each request. Like results arrive as POST_LIKE_RESULT bus events and are
 * patched into the matching row in place.
 */
package com.quanoto.pet.module.community.circle.topic_post

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentPostListByTopicBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.deps.service.model.response.PetCirclePost
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.loadmore.LoadMoreAdapter
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.scrollToTop
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.module.community.circle.PetCirclePostListAdapter
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailActivity
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog

class PostListByTopicFragment : KLBaseVBFragment<FragmentPostListByTopicBinding>() {

    companion object {
        fun newInstance() = PostListByTopicFragment()
    }

    override val viewModel: PostListByTopicViewModel by viewModels()

    private val postListAdapterDelegate by lazy {
        PetCirclePostListAdapter()
    }

    // Loading the next page is only allowed while no pull-to-refresh is running
    private val loadMoreAdapterDelegate by lazy {
        getPostListAdapter().enableLoadMore(true, { !binding.refreshLayout.isRefreshing }) {
            // Pre-increment, so after page 1 has loaded, this call asks for page 2.
            viewModel.postListByTopic(++currentPage)
        }
    }

    private fun getPostListAdapter() = postListAdapterDelegate

    private fun getLoadMoreAdapter(): LoadMoreAdapter = loadMoreAdapterDelegate

    private var currentPage: Int = 1

    /**
     * Adds POST_LIKE_RESULT to the base topics so that onEvent gets like results; without it the
     * when branch below never matches.
     */
    override fun topics(): Array<String> {
        return super.topics().toMutableList().apply {
            add("POST_LIKE_RESULT")
        }.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "POST_LIKE_RESULT" -> {
                if (event.value is CommunityPostLikeResult) {
                    checkUpdateLikeState(event.value as CommunityPostLikeResult)
                }
            }
        }
    }

    /**
     * Finds the row by communityId, and a negative position means the post is not in this list.
     * Example: likeCount 3 becomes 4 when isCommunityLike is 1 and 2 otherwise, and an unlike at 0
     * stays at 0 because of the clamp.
     */
    private fun checkUpdateLikeState(result: CommunityPostLikeResult) {
        val findPos = getPostListAdapter().getPosition(result.communityId)
        if (findPos >= 0) {
            getPostListAdapter().getItem(findPos)?.let { petPost ->
                petPost.isCommunityLike = result.isCommunityLike
                if (result.isCommunityLike == 1) {
                    petPost.likeCount++
                } else {
                    petPost.likeCount = if (petPost.likeCount > 0) {
                        petPost.likeCount - 1
                    } else {
                        0
                    }
                }
                // Redraws only the changed row, not the whole list.
                getPostListAdapter().notifyItemChanged(findPos)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // initView attaches the adapter before subData starts observing, so any result that
        // postListResult already holds goes into an attached list.
        initView()
        subData()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() = binding.run {
        tvTopicTitle.text = "#${viewModel.topicName}"
        refreshLayout.setColorSchemeResources(R.color.color_A254FF)
        refreshLayout.setOnRefreshListener { refreshData() }
        rvContent.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvContent.adapter = getLoadMoreAdapter()
        emptyView.tvEmptyText.text = getString(R.string.data_empty_tips)
    }

    private fun isEmpty(isEmpty: Boolean) {
        binding.emptyView.root.visibleOrGone(isEmpty)
        binding.rvContent.visibleOrGone(!isEmpty)
    }

    /**
     * Runs after every finished load, including errors, so the empty view shows whenever the
     * adapter ends up with no rows.
     */
    private fun onDataLoadFinished() {
        val isEmpty = getPostListAdapter().itemCount == 0
        isEmpty(isEmpty)
    }

    private fun refreshData() {
        // Setting isRefreshing also blocks load-more through the predicate given to
        // enableLoadMore.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.postListByTopic(currentPage)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPostListByTopicBinding.inflate(layoutInflater, container, false)

    private fun subData() = viewModel.postListResult.observe(viewLifecycleOwner) { resource ->
        when (resource) {
            is Resource.Loading -> {
                // The full-screen loading shows only for an empty list, so refreshes and later
                // pages keep the existing posts on screen.
                if (getPostListAdapter().itemCount == 0) {
                    viewModel.showLoading()
                }
            }

            is Resource.Data -> {
                // A first page clears the adapter before submitting, and later pages append; a
                // null rows value adds nothing.
                if (resource.value.isFirstPage()) {
                    getPostListAdapter().clear()
                    resource.value.rows?.let { getPostListAdapter().submitList(it) }
                } else {
                    resource.value.rows?.let { getPostListAdapter().addAll(it) }
                }
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // hasNext tells the load-more footer whether another page can be requested.
                getLoadMoreAdapter().loadCompleted(resource.value.hasNext)
                onDataLoadFinished()
            }

            is Resource.NoData -> {
            }

            is Resource.Error -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // After an error, false stops further load-more requests until a refresh.
                getLoadMoreAdapter().loadCompleted(false)
                onDataLoadFinished()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        binding.ivShare.clickNoRepeat {
            activity?.apply {
                ShareBottomSheetDialog(this, false, object : ShareBottomSheetDialog.OnShareClickListener {
                    override fun onMomentsShare() {
                        // The two share callbacks pass 1 and 0 as the share target to the view
                        // model.
                        viewModel.share(this@apply, 1)
                    }

                    override fun onWechatShare() {
                        viewModel.share(this@apply, 0)
                    }
                }).show()
            }
        }
        getPostListAdapter().setOnItemClickListener { adapter, view, position ->
            val post = adapter.getItem(position) as PetCirclePost?
            if (post != null && activity != null) {
                // Type 2 is a video post, everything else opens the image detail page
                if (post.type == 2) {
                    PostVideoDetailActivity.start(requireContext(), post.communityId)
                } else {
                    PostImageDetailActivity.start(requireContext(), post.communityId)
                }
            }
        }
        getPostListAdapter().addOnItemChildClickListener(R.id.iv_like) { item, v, position ->
            (item.getItem(position) as PetCirclePost?)?.let {
                // Asks to like when the post is not liked yet (isCommunityLike other than 1) and
                // to unlike otherwise; the count itself changes only when the POST_LIKE_RESULT
                // event arrives.
                viewModel.likePost(it.communityId, it.isCommunityLike != 1)
            }
        }
        getPostListAdapter().addOnItemChildClickListener(R.id.ll_user) { item, v, position ->
            (item.getItem(position) as PetCirclePost?)?.let { post ->
                activity?.let {
                    UserHomePageActivity.start(it, post.userId)
                }
            }
        }
    }

    /**
     * Scrolls to the top and reloads page 1, but skips the reload if a refresh is already running
     * so that page 1 is not requested twice.
     */
    fun checkScrollTop() {
        binding.rvContent.scrollToTop()
        if (!binding.refreshLayout.isRefreshing) {
            refreshData()
        }
    }
}
