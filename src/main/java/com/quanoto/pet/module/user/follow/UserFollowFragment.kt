/*
 * Shows a paged, pull-to-refresh list of the users being followed, each row with a follow or
 * unfollow toggle. onViewCreated sets up the views, observes the view model's followDatas, then
 * attaches listeners. refreshData asks for page 1 and the load-more footer asks for later pages;
 * each result either replaces or appends adapter rows. Unfollowing goes through a confirmation
 * dialog, while following is sent straight away. Row state is then updated from the
 * FOCUS_USER_SUCCESS_RESULT event, which topics() subscribes to.
 */
package com.quanoto.pet.module.user.follow

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentUserFollowBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.FocusUserResult
import com.quanoto.pet.deps.service.model.response.UserFollowOrFans
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.module.user.UserFollowOrFansListAdapter
import com.quanoto.pet.module.user.home.UserHomePageActivity

class UserFollowFragment : KLBaseVBFragment<FragmentUserFollowBinding>() {

    override val viewModel: UserFollowViewModel by viewModels()

    /**
     * Page of the last request, shared by refresh and load-more. Refresh resets it to 1, so the
     * first load-more after a refresh asks for page 2.
     */
    private var currentPage = 1

    /**
     * The RecyclerView gets the load-more wrapper below, not this adapter; row changes are still
     * made on this one.
     */
    private val followListAdapter: UserFollowOrFansListAdapter by lazy { UserFollowOrFansListAdapter(1) }

    // Load more only while no pull-to-refresh is running
    private val loadMoreAdapter by lazy {
        followListAdapter.enableLoadMore(true, { !binding.refreshLayout.isRefreshing }) {
            viewModel.getFollowMessage(++currentPage)
        }
    }

    companion object {
        fun newInstance() = UserFollowFragment()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Top padding equal to the status bar height keeps content below the bar that
        // statusBarTransparent lets the layout draw under.
        val statusBarHeight = statusBarHeight()
        if (statusBarHeight > 0) {
            binding.clRoot.setPadding(0, statusBarHeight, 0, 0)
        }
        binding.refreshLayout.setColorSchemeResources(R.color.color_A254FF)
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        // With no item animator, row updates redraw in place without change animations.
        binding.rvContent.itemAnimator = null
        binding.rvContent.adapter = loadMoreAdapter

        binding.emptyView.tvEmptyText.text = getString(R.string.data_empty_follow_tips)

        refreshData()
    }

    /**
     * Shows exactly one of the empty view and the list.
     */
    private fun isEmpty(empty: Boolean) {
        binding.emptyView.root.visibleOrGone(empty)
        binding.rvContent.visibleOrGone(!empty)
    }

    private fun onDataLoadFinished() {
        // Checked after the response is applied, so a failed later page leaves existing rows
        // visible rather than the empty view.
        isEmpty(followListAdapter.itemCount == 0)
    }

    private fun refreshData() {
        // While this flag is true, the load-more predicate blocks paging until the result clears
        // it.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getFollowMessage(currentPage)
    }

    /**
     * Only the second button sends the unfollow; the first just dismisses. Nothing is shown if the
     * fragment has no activity.
     */
    private fun showUnFollowConfirmDialog(item: UserFollowOrFans){
        activity?.let{
            KLAlertDialog.Builder(it)
                .setTitle(it.getString(R.string.kindly_reminder))
                .setMessage(String.format(it.getString(R.string.dialog_confirm_unfollow_user2), item.nickName))
                .addButton(
                    it.getString(R.string.app_think_more), onClick = { dialog: KLAlertDialog ->
                        dialog.dismiss()
                    }
                )
                .addButton(
                    it.getString(R.string.dialog_unfollow), onClick = { dialog: KLAlertDialog ->
                        dialog.dismiss()
                        viewModel.focusUser(item.userId, false)
                    }
                )
                .build()
                .show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        followListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as UserFollowOrFans?
            if (item != null) {
                activity?.let { UserHomePageActivity.start(it, item.userId) }
            }
        }
        followListAdapter.addOnItemChildClickListener(
            R.id.tv_follow_state
        ) { adapter, view, position ->
            val item = adapter.getItem(position) as UserFollowOrFans?
            if (item != null) {
                // A value of 1 means the user is already followed, so the tap asks to confirm an
                // unfollow; any other value follows at once. The row itself changes only when the
                // success event arrives.
                if (item.isUserFocus == 1) {
                    showUnFollowConfirmDialog(item)
                } else {
                    viewModel.focusUser(item.userId, true)
                }
            }
        }
    }

    private fun subData() {
        viewModel.followDatas.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // The blocking loader is shown only for an empty list; a populated list relies
                    // on the swipe indicator or the footer.
                    if (followListAdapter.itemCount == 0) {
                        viewModel.showLoading()
                    }
                }
                is Resource.Data -> {
                    val data = resource.value
                    // A first page replaces everything and a later page appends. Null rows leave a
                    // first page empty and add nothing to a later one.
                    if (data.isFirstPage) {
                        followListAdapter.clear()
                        data.rows?.let { followListAdapter.submitList(it) }
                    } else {
                        data.rows?.let { followListAdapter.addAll(it) }
                    }
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // When hasNext is false, the footer stops asking for more pages.
                    loadMoreAdapter.loadCompleted(data.hasNext)
                    onDataLoadFinished()
                }
                is Resource.Error -> {
                    viewModel.hideLoading()
                    binding.refreshLayout.isRefreshing = false
                    // After an error, load-more is ended with no next page. A new pull-to-refresh
                    // starts again from page 1.
                    loadMoreAdapter.loadCompleted(false)
                    onDataLoadFinished()
                }
                is Resource.NoData -> {}
            }
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        val value = event.value
        if ("FOCUS_USER_SUCCESS_RESULT" == event.name) {
            if (value is FocusUserResult) {
                // Skipped when the list is empty, since there is no row to update.
                if(followListAdapter.itemCount>0){
                    followListAdapter.checkUpdateFollowState(value)
                }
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
        container: ViewGroup?
    ) = FragmentUserFollowBinding.inflate(layoutInflater, container, false)

    /**
     * Keeps the base topics and adds the follow-result topic, so onEvent receives that event.
     */
    override fun topics(): Array<String> {
        val list = super.topics().toMutableList()
        list.add("FOCUS_USER_SUCCESS_RESULT")
        return list.toTypedArray()
    }
}
