/*
 * Shows a paged list of training instruction items filtered by pet type, and opens a video player
 * when an item is tapped. Three paths set the shared selectedPetType and currentPage and then call
 * viewModel.getTrainingInstructions: choosing a type tab, pull-to-refresh and load-more. Results
 * come back through instructionDatas to onInstructionsResult. On the first page it replaces the
 * list, otherwise it appends, then it ends the refresh and load-more states and switches to the
 * empty view if needed. In onViewCreated, initView sends the first request before subData attaches
 * the observer.
 */
package com.quanoto.pet.module.community.training.instruction

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentTrainingInstructionsBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.TrainData
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.module.video.player.CommonPlayerActivity
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.third.media.exo.ExoPlayerManager

class PetTrainingInstructionsFragment : KLBaseVBFragment<FragmentTrainingInstructionsBinding>() {
    override val viewModel: PetTrainingInstructionsViewModel by viewModels()
    /**
     * Created lazily on first use, and loadMoreAdapter wraps this same instance.
     */
    private val instructionListAdapter by lazy(::createInstructionListAdapter)
    private val loadMoreAdapter by lazy(::createLoadMoreAdapter)
    /**
     * 0 means all, 1 dog, 2 cat, matching the three type tabs.
     */
    private var selectedPetType = 0
    /**
     * One-based page number. A type change and pull-to-refresh reset it to 1, and loadNextPage
     * increments it.
     */
    private var currentPage = 1

    /**
     * Uses binding, so it needs a created view. Exactly one of the three tabs ends up selected,
     * adapter playback is stopped, and page 1 is requested for the new type.
     */
    fun changeSelectedType(petType: Int) {
        selectedPetType = petType
        currentPage = 1

        binding.tvTypeAll.isSelected = petType == 0
        binding.tvTypeDog.isSelected = petType == 1
        binding.tvTypeCat.isSelected = petType == 2
        instructionListAdapter.stopLastPLayPosition()
        viewModel.getTrainingInstructions(selectedPetType, currentPage)
    }

    private fun createInstructionListAdapter() = PetTrainingInstructionListAdapter()

    /**
     * The load-more wrapper calls canLoadMore before triggering and loadNextPage to fetch.
     */
    fun createLoadMoreAdapter() = instructionListAdapter.enableLoadMore(true, this::canLoadMore, this::loadNextPage)

    // No further page is requested while a pull-to-refresh is running
    fun canLoadMore() = !binding.refreshLayout.isRefreshing

    fun loadNextPage() {
        // Incremented before the request, so after page 1 the next call asks for page 2.
        currentPage++
        viewModel.getTrainingInstructions(selectedPetType, currentPage)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.apply {
            tvTypeAll.clickNoRepeat { changeSelectedType(0) }
            tvTypeDog.clickNoRepeat { changeSelectedType(1) }
            tvTypeCat.clickNoRepeat { changeSelectedType(2) }
        }
        // Items are cast as nullable TrainData, so a missing item opens nothing. The analytics
        // event still fires on every click.
        instructionListAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as TrainData?)?.let { data ->
                activity?.let {
                    CommonPlayerActivity.start(it, data.contentUrl)
                }
            }
            UmengInitHelper.onEvent(App.getContext(), "community_training_click")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.color_A254FF)
            isRefreshing = false
            setOnRefreshListener {
                // Pull-to-refresh restarts paging, so it always reloads page 1.
                currentPage = 1
                viewModel.getTrainingInstructions(selectedPetType, currentPage)
            }
        }

        binding.rvInstruction.apply {
            adapter = loadMoreAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 5dp on every side, so adjacent items end up 10dp apart.
                    outRect.set(dp2px(5), dp2px(5), dp2px(5), dp2px(5))
                }
            })
        }
        // Initial load with the "all" type, page 1.
        changeSelectedType(0)
    }

    /**
     * Shows either the empty view or the list, never both.
     */
    private fun isEmpty(empty: Boolean) {
        binding.emptyView.root.visibleOrGone(empty)
        binding.rvInstruction.visibleOrGone(!empty)
    }

    private fun onDataLoadFinished() {
        isEmpty(instructionListAdapter.itemCount == 0)
    }

    private fun subData() {
        viewModel.instructionDatas.observe(viewLifecycleOwner, ::onInstructionsResult)
    }

    fun onInstructionsResult(resource: Resource<DataList<TrainData>>) {
        when (resource) {
            is Resource.Loading -> {
                // The full loading indicator appears only when nothing is listed yet, so refresh
                // and paging keep existing items visible.
                if (instructionListAdapter.itemCount == 0) {
                    viewModel.showLoading()
                }
            }
            is Resource.Data -> {
                val dataList = resource.value
                // A first page clears the list before submitting rows; later pages append. Null
                // rows leave the list cleared on a first page and unchanged otherwise.
                if (dataList.isFirstPage) {
                    instructionListAdapter.clear()
                    dataList.rows?.let { instructionListAdapter.submitList(it) }
                } else {
                    dataList.rows?.let { instructionListAdapter.addAll(it) }
                }
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // hasNext tells the load-more wrapper whether another page may be requested.
                loadMoreAdapter.loadCompleted(dataList.hasNext)
                onDataLoadFinished()
            }
            is Resource.Error -> {
                viewModel.hideLoading()
                binding.refreshLayout.isRefreshing = false
                // After an error, load-more is closed off as if no pages remain.
                loadMoreAdapter.loadCompleted(false)
                onDataLoadFinished()
            }
            is Resource.NoData -> {}
        }
    }

    fun checkStopPlayPosition() {
        instructionListAdapter.stopLastPLayPosition()
    }

    override fun onDestroyView() {
        // Releases the player obtained from ExoPlayerManager.getInstance before the view is torn
        // down.
        ExoPlayerManager.getInstance(App.getContext()).release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    /**
     * Same as changeSelectedType, so it also needs the view to exist.
     */
    fun setDefaultSelectedType(petType: Int) {
        changeSelectedType(petType)
    }


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTrainingInstructionsBinding.inflate(layoutInflater, container, false)

    companion object {
        fun newInstance() =
            PetTrainingInstructionsFragment()
    }
}
