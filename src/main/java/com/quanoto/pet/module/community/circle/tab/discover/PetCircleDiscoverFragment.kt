/*
 * Shows a paged two-column staggered feed of circle posts with pull-to-refresh and load-more, and
 * opens detail or profile screens on taps or sends like toggles to the view model. One page
 * counter drives requests: refresh resets it to 1, and each load-more trigger increments it before
 * asking the view model for that page. Results arrive through a single observed LiveData. First
 * pages replace the list and later pages append, and each data or error outcome stops the spinner,
 * settles load-more and switches the empty view. Like results come back as a "POST_LIKE_RESULT"
 * event that patches the matching post in place.
 */
package com.quanoto.pet.module.community.circle.tab.discover

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentPetCircleDiscoverBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.deps.service.model.response.PetCirclePost
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.loadmore.LoadMoreAdapter
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.common.kts.scrollToTop
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.module.community.circle.PetCirclePostListAdapter
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailActivity
import com.quanoto.pet.module.user.home.UserHomePageActivity

class PetCircleDiscoverFragment : KLBaseVBFragment<FragmentPetCircleDiscoverBinding>() {

    companion object {

        fun newInstance(): PetCircleDiscoverFragment {
            return PetCircleDiscoverFragment()
        }
    }


    override val viewModel: PetCircleDiscoverViewModel by viewModels()

    /**
     * Shared by refresh and load-more: refresh sets it to 1 and load-more pre-increments it, so
     * the first load-more after a refresh asks for page 2.
     */
    private var currentPage = 1

    private val postListAdapter: PetCirclePostListAdapter by lazy {
        PetCirclePostListAdapter()
    }

    // Load more only while no pull-to-refresh is running
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        // The returned wrapper, not postListAdapter, is what the RecyclerView gets in initView,
        // and that first access is what builds it.
        postListAdapter.enableLoadMore(true, { !binding.refreshLayout.isRefreshing }) {
            viewModel.communityIndex(++currentPage)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.run {
            refreshLayout.run {
                setColorSchemeResources(R.color.color_A254FF)
                setOnRefreshListener { refreshData() }
            }
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            rvContent.run {
                layoutManager = staggeredGridLayoutManager
                adapter = loadMoreAdapter
                // With no item animator, the notifyItemChanged calls from like updates redraw a
                // row without a change animation.
                itemAnimator = null
            }
            emptyView.tvEmptyText.text = getString(R.string.data_empty_tips)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.run {
            postListAdapter.run {
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position) as PetCirclePost?
                    if (item != null && activity != null) {
                        // Type 2 opens the video detail screen, and every other type value opens
                        // the image detail screen.
                        if (item.type == 2) {
                            PostVideoDetailActivity.start(requireContext(), item.communityId)
                        } else {
                            PostImageDetailActivity.start(requireContext(), item.communityId)
                        }
                    }
                }
                addOnItemChildClickListener(R.id.iv_like) { adapter, view, position ->
                    val item = adapter.getItem(position) as PetCirclePost?
                    if (item != null) {
                        // A post at 1 asks for unlike (false), and any other value, such as 0,
                        // asks for like (true). The list is not touched here, because state and
                        // count change only when the like-result event arrives.
                        val targetLikeState = if (item.isCommunityLike != 1) {
                            true
                        } else {
                            false
                        }
                        viewModel.likePost(item.communityId, position, targetLikeState)
                    }
                }
                addOnItemChildClickListener(R.id.ll_user) { adapter, view, position ->
                    val item = adapter.getItem(position) as PetCirclePost?
                    if (item != null) {
                        activity?.let {
                            UserHomePageActivity.start(it, item.userId)
                        }
                    }
                }
            }
        }
    }

    private fun isEmpty(isEmpty: Boolean) {
        binding.run {
            emptyView.root.visibleOrGone(isEmpty)
            rvContent.visibleOrGone(!isEmpty)
        }
    }

    private fun onDataLoadFinished() {
        // Counts only the posts held by postListAdapter, so the load-more wrapper's own rows do
        // not affect the empty check.
        val empty = postListAdapter.itemCount == 0
        isEmpty(empty)
    }

    // 下拉刷新data
    private fun refreshData() {
        // Set explicitly because checkScrollTop calls this without a swipe gesture, and load-more
        // stays blocked while this flag is true.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.communityIndex(currentPage)
    }

    private fun checkUpdateLikeState(result: CommunityPostLikeResult) {
        val communityId = result.communityId
        // Looks the post up by communityId instead of the clicked position, and a negative result
        // means the post is not in the list, so nothing changes.
        val position = postListAdapter.getPosition(communityId)
        if (position >= 0) {
            val item = postListAdapter.getItem(position)
            item?.apply {
                isCommunityLike = result.isCommunityLike
                if (result.isCommunityLike == 1) {
                    // For example, likeCount 3 becomes 4 on a like result, 3 becomes 2 on an
                    // unlike result, and 0 stays 0 on an unlike result.
                    likeCount++
                } else {
                    likeCount = if (likeCount > 0) --likeCount else 0
                }
                postListAdapter.notifyItemChanged(position)
            }
        }

    }

    override fun topics(): Array<String> {
        // Appends the like topic to the base class's topics so that onEvent receives it.
        return super.topics().toMutableList().apply {
            add("POST_LIKE_RESULT")
        }.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // The event value is untyped, so the type check guards the cast below.
        if (event.name == "POST_LIKE_RESULT" && event.value is CommunityPostLikeResult) {
            checkUpdateLikeState(event.value as CommunityPostLikeResult)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置状态栏色调
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPetCircleDiscoverBinding {
        return FragmentPetCircleDiscoverBinding.inflate(layoutInflater, container, false)
    }

    private fun subData() {
        viewModel.postListResult.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // The full-screen loader appears only while the list is empty, and refresh or
                    // load-more with items already shown relies on their own indicators.
                    if (postListAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }
                is Resource.Data -> {
                    val value = resource.value
                    // A first page clears and replaces the list, while other pages append to it. A
                    // first page with null rows leaves the list empty.
                    if (value.isFirstPage()) {
                        postListAdapter.clear()
                        value.rows?.let { postListAdapter.submitList(it) }
                    } else {
                        value.rows?.let { postListAdapter.addAll(it) }
                    }

                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // hasNext tells the wrapper whether to keep triggering loads, and the error
                    // branch passes false.
                    loadMoreAdapter.loadCompleted(value.hasNext)
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }

                is Resource.NoData -> {
                }
            }
        }
    }

    fun checkScrollTop() {
        binding.rvContent.scrollToTop()
        if (!binding.refreshLayout.isRefreshing) {
            // The refresh is skipped while one is running, so repeated calls do not send duplicate
            // page-1 requests.
            refreshData()
        }
    }

}
