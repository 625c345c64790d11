/*
 * Shows a paged list of comments and replies on the user's posts, with pull-to-refresh and
 * load-more. The fragment asks MessageCommentViewModel for a page number and observes
 * commentDatas. A Data result for the first page replaces the list, and any later page is appended
 * to it. currentPage is shared by refreshData, which resets it to 1, and by the load-more
 * callback, which increments it. initView sends the first request before subData starts observing.
 * Tapping a row opens the post's detail screen, and tapping its avatar opens the author's home
 * page.
 */
package com.quanoto.pet.module.community.circle.message.comment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentMessageCommentBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailActivity
import com.quanoto.pet.module.user.home.UserHomePageActivity

class MessageCommentFragment : KLBaseVBFragment<FragmentMessageCommentBinding>() {

    /**
     * The page most recently requested. refreshData resets it to 1 and load-more increments it
     * before the request, so the first load-more after a refresh asks for page 2.
     */
    private var currentPage: Int = 1
    override val viewModel: MessageCommentViewModel by viewModels()
    private val messageListAdapter by lazy { MessageCommentListAdapter() }
    /**
     * Wraps the list adapter with load-more support, and this wrapper is the adapter set on the
     * RecyclerView. It is given a check that is false while the refresh spinner is showing, and a
     * callback that requests the next page.
     */
    private val loadMoreAdapter by lazy {
        messageListAdapter.enableLoadMore(
            true,
            { !binding.refreshLayout.isRefreshing },
            {
                viewModel.getCommentMessage(++currentPage)
            }
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMessageCommentBinding =
        FragmentMessageCommentBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }


    @SuppressLint("SetTextI18n")
    private fun initListener() = binding.run {
        messageListAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                val reply = adapter.getItem(position) ?: return@setOnItemClickListener
                // Returning when no activity is attached keeps requireContext below from throwing
                // after the fragment has been detached.
                activity ?: return@setOnItemClickListener
                // An empty communityId shows a toast instead of opening a screen.
                if (reply.communityId.isEmpty()) {
                    showToast("未获取到帖子ID")
                    return@setOnItemClickListener
                }
                // communityType 2 opens the video detail screen, and any other value opens the
                // image detail screen.
                if (reply.communityType == 2) {
                    PostVideoDetailActivity.start(requireContext(), reply.communityId)
                } else {
                    PostImageDetailActivity.start(requireContext(), reply.communityId)
                }
            }
            // A tap on the avatar opens the home page of the user in item.userId.
            addOnItemChildClickListener(R.id.iv_avatar) { adapter, view, position ->
                adapter.getItem(position)?.let { item ->
                    activity?.let {
                        UserHomePageActivity.start(it, item.userId)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            refreshLayout.run {
                setColorSchemeResources(R.color.color_A254FF)
                setOnRefreshListener {
                    refreshData()
                }
            }
            rvContent.apply {
                adapter = loadMoreAdapter
            }
            emptyView.tvEmptyText.text = getString(R.string.data_empty_tips)
        }
        // Loads page 1 as soon as the view is set up, using the same path as the swipe gesture.
        refreshData()
    }


    /**
     * Shows either the empty view or the list, never both.
     */
    private fun isEmpty(empty: Boolean) {
        binding.run {
            emptyView.root.visibleOrGone(empty)
            rvContent.visibleOrGone(!empty)
        }
    }

    private fun onDataLoadFinished() {
        // Counts only messageListAdapter's rows, not anything the load-more wrapper adds.
        isEmpty(messageListAdapter.itemCount == 0)
    }

    private fun refreshData() {
        // Turns on the spinner here so that a refresh started in code looks the same as a swipe,
        // then restarts from page 1.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getCommentMessage(currentPage)
    }

    private fun subData() {
        viewModel.commentDatas.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Data -> {
                    // A first-page result clears the old rows before submitting, so a refresh
                    // replaces the list. If rows is null on page 1, the list is left empty; on a
                    // later page it is left unchanged.
                    if (resource.value.isFirstPage) {
                        messageListAdapter.clear()
                        resource.value.rows?.run {
                            messageListAdapter.submitList(this)
                        }
                    } else {
                        resource.value.rows?.run {
                            messageListAdapter.addAll(this)
                        }
                    }
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // hasNext tells the load-more wrapper whether another page can still be
                    // requested.
                    loadMoreAdapter.loadCompleted(resource.value.hasNext)
                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // After an error, load-more is closed and the empty view is checked again, so
                    // a failed first load shows the empty text.
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }

                is Resource.Loading -> {
                    // The full-screen loading indicator appears only when no rows are on screen,
                    // so a load-more or a refresh over existing rows does not cover them.
                    if (messageListAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }

                is Resource.NoData -> {}
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its data comes from the view model.
         */
        fun newInstance() = MessageCommentFragment()
    }
}
