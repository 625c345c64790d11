/*
 * Shows a paged list of "liked your post" notifications, with pull-to-refresh and scroll-triggered
 * loading of further pages. Refresh and load-more both call the view model's getLikeMessage with
 * the page number kept in currentPage. Results come back through the postLikeDatas LiveData that
 * subData observes. handleResource then replaces or appends the rows, stops the refresh spinner,
 * updates the load-more footer and switches the empty view. In onViewCreated, initView attaches
 * the adapters and sends the first request before subData registers the observer.
 */
package com.quanoto.pet.module.community.circle.message.like

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentMessageLikeBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.MessagePostLike
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.loadmore.LoadMoreAdapter
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailActivity
import com.quanoto.pet.module.user.home.UserHomePageActivity

class MessageLikeFragment : KLBaseVBFragment<FragmentMessageLikeBinding>() {

    companion object {

        /**
         *  创建新的实例
         */
        fun newInstance(): MessageLikeFragment {
            return MessageLikeFragment()
        }
    }

    /**
     * Page of the latest request: refreshData sets it back to 1 and loadNextPage raises it before
     * each request, so the first scroll to the end asks for page 2.
     */
    private var currentPage: Int = 1

    override val viewModel: MessageLikeViewModel by viewModels()

    private val messageListAdapter: MessageLikeListAdapter by lazy {
        createMessageListAdapter()
    }

    /**
     * Wraps the list adapter with a load-more footer; the RecyclerView gets this wrapper, not
     * messageListAdapter itself.
     */
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        createLoadMoreAdapter()
    }

    private fun createLoadMoreAdapter(): LoadMoreAdapter {
        // Passes a check that is true only while the refresh spinner is off, and loadNextPage as
        // the action for loading the next page.
        return messageListAdapter.enableLoadMore(
            true,
            { isNotRefreshing() },
            {
                loadNextPage()
            })
    }

    private fun isNotRefreshing(): Boolean {
        return !binding.refreshLayout.isRefreshing
    }

    private fun reloadFirstPage() {
        refreshData()
    }

    private fun createMessageListAdapter(): MessageLikeListAdapter {
        return MessageLikeListAdapter()
    }

    /**
     * A blank communityId shows a toast instead of opening a screen. communityType 2 opens the
     * video detail screen and every other type opens the image detail screen. A null row or a
     * detached fragment does nothing.
     */
    private fun openPostDetail(adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as MessagePostLike?
        if (item != null && activity != null) {
            if (item.communityId.isEmpty()) {
                showToast("未获取到帖子ID")
                return
            }
            if (item.communityType == 2) {
                PostVideoDetailActivity.start(requireContext(), item.communityId)
            } else {
                PostImageDetailActivity.start(requireContext(), item.communityId)
            }
        }
    }

    /**
     * Opens the home page of the user who gave the like, using the row's userId. Nothing happens
     * when the fragment has no activity.
     */
    private fun openUserHome(
        adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        val item = adapter.getItem(position) as MessagePostLike?
        item?.let {
            activity?.let {
                UserHomePageActivity.start(it, item.userId)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.run {
            messageListAdapter.setOnItemClickListener { adapter, view, position ->
                openPostDetail(adapter, view, position)
            }
            // Taps on the avatar view (iv_avatar) open the liker's home page rather than the post.
            messageListAdapter.addOnItemChildClickListener(R.id.iv_avatar) { adapter, v, position ->
                openUserHome(adapter, v, position)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.run {
            refreshLayout.setColorSchemeResources(R.color.color_A254FF)
            refreshLayout.setOnRefreshListener {
                reloadFirstPage()
            }
            // The wrapper is set as the adapter so that the footer and its load trigger belong to
            // the list.
            rvContent.adapter = loadMoreAdapter
            emptyView.tvEmptyText.text = getString(R.string.data_empty_tips)
            // Requests page 1 as soon as the views are set up.
            refreshData()
        }
    }

    /**
     * When true, shows the empty placeholder and hides the list; when false, does the reverse.
     */
    private fun isEmpty(isEmpty: Boolean) {
        binding.run {
            emptyView.root.visibleOrGone(isEmpty)
            rvContent.visibleOrGone(!isEmpty)
        }
    }

    private fun loadNextPage() {
        currentPage += 1
        viewModel.getLikeMessage(currentPage)
    }

    /**
     * Emptiness is judged by the rows the list adapter holds after a response, so an error on a
     * later page leaves the rows already loaded visible.
     */
    private fun onDataLoadFinished() {
        isEmpty(messageListAdapter.itemCount == 0)
    }

    /**
     * Turns the spinner on here, so it also shows on the first load, and isNotRefreshing blocks
     * load-more until a response turns it off.
     */
    private fun refreshData() {
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getLikeMessage(currentPage)
    }

    private fun subData() {
        viewModel.postLikeDatas.observe(viewLifecycleOwner, { resource ->
            handleResource(resource)
        })
    }

    private fun handleResource(resource: Resource<DataList<MessagePostLike>>) {
        when (resource) {
            is Resource.Loading -> {
                // The full loading overlay appears only while the list is empty, so loading a
                // later page below existing rows shows no overlay.
                if (messageListAdapter.itemCount == 0) {
                    viewModel.showLoading()
                }
            }
            is Resource.Data -> {
                // A first page replaces everything and later pages append. If rows is null on a
                // first page, the list ends up cleared and the empty view shows.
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
                // hasNext tells the footer whether another page can still be requested.
                loadMoreAdapter.loadCompleted(resource.value.hasNext)
                onDataLoadFinished()
            }
            is Resource.Error -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // After an error the footer is marked as having no further pages.
                loadMoreAdapter.loadCompleted(false)
                onDataLoadFinished()
            }
            is Resource.NoData -> {
                //do nothing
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

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentMessageLikeBinding {
        return FragmentMessageLikeBinding.inflate(layoutInflater, parent, false)
    }


}
