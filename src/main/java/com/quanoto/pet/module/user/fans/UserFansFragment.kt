/*
 * Shows the signed-in user's fans as a paged list with pull-to-refresh and load-more. refreshData
 * requests page 1 and loadNextPage requests the following page, both through the view model.
 * Results come back through the fansDatas LiveData to onFansDataChanged, which replaces or appends
 * rows, closes the refresh and load-more states and switches the empty view. Follow-button taps
 * either send a follow request or open an unfollow confirmation, and FOCUS_USER_SUCCESS_RESULT bus
 * events update the affected rows afterwards.
 */
package com.quanoto.pet.module.user.fans

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentUserFansBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.FocusUserResult
import com.quanoto.pet.deps.service.model.response.UserFollowOrFans
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.module.user.UserFollowOrFansListAdapter
import com.quanoto.pet.module.user.home.UserHomePageActivity

class UserFansFragment : KLBaseVBFragment<FragmentUserFansBinding>() {

    override val viewModel: UserFansViewModel by viewModels()

    /**
     * Created lazily; loadMoreAdapter wraps this same instance, so both see one list.
     */
    private val fansListAdapter by lazy {
        createFansListAdapter()
    }
    private val loadMoreAdapter by lazy {
        createLoadMoreAdapter()
    }
    /**
     * Page number last requested, shared by refresh and load-more: refreshData resets it to 1,
     * loadNextPage increments it before each request.
     */
    private var currentPage = 1

    /**
     * Load-more fires only when no pull-to-refresh is running, so the two paths never request
     * pages at the same time.
     */
    fun createLoadMoreAdapter() = fansListAdapter.enableLoadMore(
        true, { isNotRefreshing() }, { loadNextPage() }
    )

    fun createFansListAdapter() = UserFollowOrFansListAdapter(1)

    /**
     * Reads the binding, so it is only valid while the fragment's view exists.
     */
    fun isNotRefreshing(): Boolean {
        return !binding.refreshLayout.isRefreshing
    }

    /**
     * Example: with page 1 shown, currentPage goes from 1 to 2 and page 2 is requested.
     */
    private fun loadNextPage() {
        currentPage++
        viewModel.getFansMessage(currentPage)
    }

    fun finishOnBackClick(view: View) {
        activity?.finish()
    }

    fun onFollowButtonClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Returns silently when the row is not a UserFollowOrFans.
        val data = (adapter.getItem(position) as? UserFollowOrFans) ?: return
        // An isUserFocus of 1 or 2 goes through a confirmation dialog before unfollowing; any
        // other value sends a follow request straight away.
        if (data.isUserFocus==1||data.isUserFocus==2){
            showUnFollowConfirmDialog(data)
        }else{
            viewModel.focusUser(data.userId, true)
        }
    }

    fun onFansItemClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = (adapter.getItem(position) as? UserFollowOrFans) ?: return
        // Returns without navigating when the fragment is detached.
        val activity = activity ?: return
        UserHomePageActivity.start(activity, data.userId)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            finishOnBackClick(it)
        }
        fansListAdapter.setOnItemClickListener { adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>, view: View, position: Int ->
            onFansItemClick(adapter, view, position)
        }
        // Only taps on the tv_follow_state child view of a row reach onFollowButtonClick.
        fansListAdapter.addOnItemChildClickListener(
            R.id.tv_follow_state,
            { adapter, view, position -> onFollowButtonClick(adapter, view, position) }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Pads the root below the status bar, which onViewCreated makes transparent; a height of 0
        // leaves the padding as it is.
        statusBarHeight().let { statusBarHeight ->
            if (statusBarHeight > 0) {
                binding.clRoot.setPadding(0, statusBarHeight, 0, 0)
            }
        }
        binding.refreshLayout.run {
            setColorSchemeResources(R.color.color_A254FF)
            setOnRefreshListener {
                refreshData()
            }
        }
        binding.rvContent.run {
            itemAnimator = null
            // The RecyclerView gets the load-more wrapper rather than fansListAdapter itself, so
            // the load-more footer is shown.
            adapter = loadMoreAdapter
        }

        binding.emptyView.run {
            tvEmptyText.setText(getString(R.string.data_empty_fans_tips))
        }
        // Issues the first page request as soon as the view is set up.
        refreshData()
    }

    /**
     * The empty view and the list are shown mutually exclusively.
     */
    private fun isEmpty(empty: Boolean) {
        binding.emptyView.root.visibleOrGone(empty)
        binding.rvContent.visibleOrGone(!empty)
    }

    fun refreshData() {
        // Turns on the spinner itself, so refreshes started from code also show progress and block
        // load-more.
        binding.refreshLayout.isRefreshing = true
        currentPage = 1
        viewModel.getFansMessage(currentPage)
    }

    private fun showUnFollowConfirmDialog(data: UserFollowOrFans) {
        // Shows nothing when the fragment has no host activity.
        KLAlertDialog.Builder(activity ?: return)
            .setTitle(getString(R.string.kindly_reminder))
            .setMessage(String.format(getString(R.string.dialog_confirm_unfollow_user2), data.nickName))
            .addButton(getString(R.string.app_think_more)) { this.dismissUnFollowDialog(it) }
            .addButton(getString(R.string.dialog_unfollow)) { this.onConfirmUnfollow(data, it) }
            .build().show()
    }

    fun dismissUnFollowDialog(dialog: KLAlertDialog) {
        dialog.dismiss()
    }

    /**
     * The row is not changed here; it changes only when the focus-result event arrives.
     */
    fun onConfirmUnfollow(data: UserFollowOrFans, dialog: KLAlertDialog) {
        dialog.dismiss()
        viewModel.focusUser(data.userId,false)
    }


    private fun subData() {
        viewModel.fansDatas.run {
            // Bound to viewLifecycleOwner so updates stop when the view is destroyed.
            observe(viewLifecycleOwner) { onFansDataChanged(it) }
        }
    }

    fun onFansDataChanged(resource: Resource<DataList<UserFollowOrFans>>) {
        when (resource) {
            is Resource.Loading -> {
                // The full loading indicator appears only for an empty list; otherwise the refresh
                // spinner or load-more footer shows progress.
                if (fansListAdapter.itemCount == 0)
                    viewModel.showLoading()
            }
            is Resource.Data -> {
                // A first page clears the list and then submits its rows; later pages append. Null
                // rows leave the list cleared or unchanged.
                if (resource.value.isFirstPage) {
                    fansListAdapter.clear()
                    resource.value.rows?.let {
                        fansListAdapter.submitList(it);
                    }
                } else {
                    resource.value.rows?.let {
                        fansListAdapter.addAll(it)
                    }
                }
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // hasNext tells the load-more footer whether more pages remain.
                loadMoreAdapter.loadCompleted(resource.value.hasNext)
                onDataLoadFinished()
            }
            is Resource.NoData -> {
            }
            is Resource.Error -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // After an error, load-more is closed as if no more pages remain.
                loadMoreAdapter.loadCompleted(false)
                onDataLoadFinished()
            }
        }

    }

    private fun onDataLoadFinished() {
        // Rechecked after every finished load, so an empty first page shows the empty view.
        isEmpty(fansListAdapter.itemCount == 0)
    }
    override fun topics(): Array<String> {
        val moreTopics = super.topics().toMutableList()
        // Subscribing to this topic is what lets onEvent receive follow-result events.
        moreTopics.add("FOCUS_USER_SUCCESS_RESULT")
        return moreTopics.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        if (event.name == "FOCUS_USER_SUCCESS_RESULT") {
            // Ignored while the list is empty or the value is not a FocusUserResult.
            if (event.value is FocusUserResult && fansListAdapter.itemCount > 0) {
                (event.value as FocusUserResult).let { result ->
                    fansListAdapter.checkUpdateFollowState(result)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // initView needs the binding and starts the first request; the observer and click
        // listeners are attached afterwards.
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserFansBinding {
        // Not attached to the container here; the fragment framework adds the returned root
        // itself.
        return FragmentUserFansBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance(): UserFansFragment {
            return UserFansFragment()
        }
    }
}
