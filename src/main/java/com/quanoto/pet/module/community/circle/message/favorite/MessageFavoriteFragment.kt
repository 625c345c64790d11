/*
 * Shows a paged list of favorite messages with pull-to-refresh and load-more, fed by the view
 * model's favoriteDatas stream. refreshData resets currentPage to 1 and requests it, while the
 * load-more callback pre-increments currentPage and requests the next page. handleFavoriteResource
 * replaces the list on the first page and appends on later ones. It then stops the refresh
 * spinner, passes hasNext to the load-more wrapper and swaps between the list and the empty view.
 * onViewCreated runs initView, which already starts the first refresh, before subData begins
 * observing, and only then registers the click listeners.
 */
package com.quanoto.pet.module.community.circle.message.favorite

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentMessageFavoriteBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.MessagePostFavorite
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.loadmore.LoadMoreAdapter
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailActivity
import com.quanoto.pet.module.user.home.UserHomePageActivity

class MessageFavoriteFragment : KLBaseVBFragment<FragmentMessageFavoriteBinding>() {

    companion object {
        fun newInstance(): MessageFavoriteFragment = MessageFavoriteFragment()
    }

    /**
     * Number of the last requested page, 1 after a refresh; the load-more callback pre-increments
     * it, so after a refresh the next request asks for page 2.
     */
    private var currentPage = 1

    override val viewModel: MessageFavoriteViewModel by viewModels()

    /**
     * Built on first use; the load-more wrapper below wraps this same instance, so both always
     * refer to one list.
     */
    private val messageListAdapter by lazy {
        createMessageListAdapter()
    }

    private val loadMoreAdapter by lazy {
        createLoadMoreAdapter()
    }

    private fun createMessageListAdapter(): MessageFavoriteListAdapter = MessageFavoriteListAdapter()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessageFavoriteBinding =
        FragmentMessageFavoriteBinding.inflate(layoutInflater, container, false)

    // Loading more is only allowed while no refresh is running
    private fun createLoadMoreAdapter(): LoadMoreAdapter = messageListAdapter.enableLoadMore(true,
        { !binding.refreshLayout.isRefreshing },
        { viewModel.getFavoriteMessage(++currentPage) }
    )

    /**
     * Tapping a row opens the post detail, and tapping the avatar inside a row opens that user's
     * home page.
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        messageListAdapter.setOnItemClickListener { adapter, view, position ->
            openPostDetail(adapter, view, position)
        }
        messageListAdapter.addOnItemChildClickListener(R.id.iv_avatar) { adapter, v, position ->
            onAvatarClick(adapter, v, position)
        }
    }

    /**
     * Returns silently if the position has no item or the fragment is detached; a blank
     * communityId only shows a toast.
     */
    fun openPostDetail(
        adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val post = adapter.getItem(position) as MessagePostFavorite?
        if (post == null || activity == null) {
            return
        }
        if (post.communityId.isEmpty()) {
            showToast("未获取到帖子ID")
            return
        }
        // Type 2 opens the video detail screen; any other type value, including unknown ones,
        // opens the image detail screen.
        if (post.communityType == 2) {
            PostVideoDetailActivity.start(requireContext(), post.communityId)
        } else {
            PostImageDetailActivity.start(requireContext(), post.communityId)
        }
    }

    private fun onAvatarClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>, v: View, position: Int) {
        // The cast is nullable, so a missing item ends the click without navigating.
        val item = adapter.getItem(position) as MessagePostFavorite? ?: return
        activity?.let {
            UserHomePageActivity.start(it, item.userId)
        }
    }

    /**
     * The RecyclerView gets the load-more wrapper rather than the list adapter itself, and the
     * first refresh is started here.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.refreshLayout.setColorSchemeResources(R.color.color_A254FF)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.rvContent.adapter = loadMoreAdapter
        binding.emptyView.tvEmptyText.text = getString(R.string.data_empty_tips)
        refreshData()
    }

    /**
     * True shows the empty view and hides the list, false does the reverse, so exactly one of them
     * is visible.
     */
    private fun isEmpty(b: Boolean) {
        binding.emptyView.root.visibleOrGone(b)
        binding.rvContent.visibleOrGone(!b)
    }

    private fun onDataLoadFinished() {
        // Counts only the list adapter's items, so the load-more footer never keeps the list
        // visible.
        isEmpty(messageListAdapter.itemCount == 0)
    }

    /**
     * The spinner is set by hand because a programmatic refresh does not trigger the listener.
     */
    fun refreshData() {
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getFavoriteMessage(currentPage)
    }

    private fun subData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume with
        // a new one.
        viewModel.favoriteDatas.observe(viewLifecycleOwner) {
            handleFavoriteResource(it)
        }
    }

    private fun handleFavoriteResource(resource: Resource<DataList<MessagePostFavorite>>) {
        when (resource) {

            is Resource.Data -> {
                // The first page clears the list before submitting; if rows is null, the list
                // stays empty and the empty view is shown.
                if (resource.value.isFirstPage) {
                    messageListAdapter.clear()
                    resource.value.rows?.let {
                        messageListAdapter.submitList(it)
                    }
                } else {
                    resource.value.rows?.let {
                        messageListAdapter.addAll(it)
                    }
                }
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // hasNext decides whether the wrapper may ask for another page.
                loadMoreAdapter.loadCompleted(resource.value.hasNext)
                onDataLoadFinished()
            }

            is Resource.Loading -> {
                // The full loading indicator appears only over an empty list; refreshes and paging
                // over existing rows rely on the spinner and footer.
                if (messageListAdapter.itemCount == 0) {
                    viewModel.showLoading()
                }
            }

            is Resource.Error -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // An error disables further load-more, and currentPage keeps its already
                // incremented value.
                loadMoreAdapter.loadCompleted(false)
                onDataLoadFinished()
            }

            is Resource.NoData -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }
}
