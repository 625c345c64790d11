/*
 * Shows a paginated, pull-to-refresh list of fan messages and opens a user's home page when a row
 * is tapped. currentPage is shared state: refreshData resets it to 1 and loadNextPage raises it,
 * and both ask the ViewModel for that page. Every response reaches handleFansData. It replaces the
 * list on the first page and appends on later pages. It then stops the refresh spinner, tells the
 * load-more wrapper whether more pages exist and toggles the empty view.
 */
package com.quanoto.pet.module.community.circle.message.follow

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentMessageFansFollowBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.MessageFans
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.loadmore.LoadMoreAdapter
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.module.user.home.UserHomePageActivity

class MessageFansFollowFragment : KLBaseVBFragment<FragmentMessageFansFollowBinding>() {

    override val viewModel: MessageFansFollowViewModel by viewModels()

    private val messageFansListAdapter: MessageFansListAdapter by lazy {
        MessageFansListAdapter()
    }

    /**
     * Wraps the list adapter with canLoadMore as the gate and loadNextPage as the action.
     * rvContent is given this wrapper, not the list adapter itself.
     */
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        messageFansListAdapter.enableLoadMore(
            true,
            {
                canLoadMore()
            },
            {
                loadNextPage()
            }
        )
    }

    /**
     * Page number of the most recent request, starting at 1.
     */
    private var currentPage = 1

    companion object {
        fun newInstance() = MessageFansFollowFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // initView starts the first request before subData registers the observer. LiveData still
        // delivers its latest value once the view lifecycle is started, so the first page is not
        // lost.
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentMessageFansFollowBinding {
        return FragmentMessageFansFollowBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.run {
            messageFansListAdapter.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.run {
            refreshLayout.setColorSchemeResources(R.color.color_A254FF)
            refreshLayout.setOnRefreshListener { onRefresh() }
            rvContent.adapter = loadMoreAdapter
            emptyView.tvEmptyText.text = getString(R.string.data_empty_tips)
        }
        refreshData()
    }

    private fun isEmpty(isEmptyData: Boolean) {
        binding.emptyView.root.visibleOrGone(isEmptyData)
        binding.rvContent.visibleOrGone(!isEmptyData)
    }

    private fun onDataLoadFinished() {
        // Checked after every Data or Error result, so a failed first load on an empty list shows
        // the empty view.
        isEmpty(messageFansListAdapter.itemCount == 0)
    }

    private fun refreshData() {
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getFansMessage(currentPage)
    }

    private fun subData() {
        viewModel.fansDatas.observe(viewLifecycleOwner) { handleFansData(it) }
    }

    private fun handleFansData(resource: Resource<DataList<MessageFans>>) {
        when (resource) {
            is Resource.Loading -> {
                // The blocking loader appears only while the list is empty, so a refresh over
                // existing rows shows only the spinner.
                if (messageFansListAdapter.itemCount == 0) viewModel.showLoading()
            }
            is Resource.Data -> {
                // On a first page, a null rows value leaves the list cleared and empty.
                if (resource.value.isFirstPage) {
                    messageFansListAdapter.clear()
                    resource.value.rows?.let { messageFansListAdapter.submitList(it) }
                } else {
                    resource.value.rows?.let { messageFansListAdapter.addAll(it) }
                }
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // hasNext decides whether scrolling to the end may trigger another page.
                loadMoreAdapter.loadCompleted(resource.value.hasNext)
                onDataLoadFinished()
            }
            is Resource.Error -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // After an error, load-more reports no further pages until a refresh resets
                // paging.
                loadMoreAdapter.loadCompleted(false)
                onDataLoadFinished()
            }
            is Resource.NoData -> {}
        }
    }

    fun onItemClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item, or a missing activity after detaching, ends the click without navigating.
        val item =
            adapter.getItem(position) as MessageFans? ?: return
        activity?.let { UserHomePageActivity.start(it, item.userId) }
    }

    fun onRefresh() {
        refreshData()
    }

    private fun loadNextPage() {
        currentPage += 1
        viewModel.getFansMessage(currentPage)
    }

    /**
     * Paging is refused while a pull-to-refresh runs, so a next-page request cannot interleave
     * with the reset to page 1.
     */
    private fun canLoadMore() = !binding.refreshLayout.isRefreshing
}
