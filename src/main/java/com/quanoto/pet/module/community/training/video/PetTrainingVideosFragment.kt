/*
 * Shows a paged list of training videos filtered by pet type, with pull-to-refresh and load-more.
 * Choosing a type or pulling to refresh resets currentPage to 1 before asking the view model,
 * while load-more raises currentPage first and then requests that page. Every result comes back
 * through the videoDatas LiveData. A first page replaces the list and later pages are appended.
 * Each Data or Error result also clears the loading overlay, the refresh spinner and the load-more
 * footer state. Tapping an item opens the player and reports a view.
 */
package com.quanoto.pet.module.community.training.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentTrainingVideosBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.TrainData
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.loadmore.LoadMoreAdapter
import com.quanoto.pet.infra.base.ui.loadmore.enableLoadMore
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.module.community.training.PetTrainingVideoListAdapter
import com.quanoto.pet.module.video.player.CommonPlayerActivity
import com.quanoto.pet.sdk.umeng.UmengInitHelper

/**
 * 视频教学
 */
class PetTrainingVideosFragment : KLBaseVBFragment<FragmentTrainingVideosBinding>() {

    // 0:全部 1：狗狗 2：猫猫
    private var selectedPetType = 0
    /**
     * Page of the most recent request. Type changes, refresh and load-more all read and write it.
     */
    private var currentPage = 1

    override val viewModel: PetTrainingVideosViewModel by viewModels()
    private val videoListAdapter by lazy { PetTrainingVideoListAdapter() }

    // 下拉刷新时不触发加载更多
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        // currentPage is pre-incremented, so after page 1 has loaded the first load-more stores 2
        // and requests page 2.
        videoListAdapter.enableLoadMore(
            isEnable = true,
            isLoading = { !binding.refreshLayout.isRefreshing },
            loadMore = {
                val page = ++currentPage
                viewModel.getTrainingVideos(selectedPetType, page)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化透明沉浸式样式
        statusBarTransparent()

        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTrainingVideosBinding {
        return FragmentTrainingVideosBinding.inflate(layoutInflater, container, false)
    }

    private fun changeSelectedType(type: Int) {
        selectedPetType = type
        // 选择类型时重置当前页码
        currentPage = 1
        // For the types 0 to 2, exactly one tab is marked selected.
        binding.tvTypeAll.isSelected = (0 == type)
        binding.tvTypeDog.isSelected = (1 == type)
        binding.tvTypeCat.isSelected = (2 == type)
        // Requests page 1 of the new type, so the response is a first page and replaces the
        // current list.
        viewModel.getTrainingVideos(selectedPetType, currentPage)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.tvTypeAll.clickNoRepeat { changeSelectedType(0) }
        binding.tvTypeDog.clickNoRepeat { changeSelectedType(1) }
        binding.tvTypeCat.clickNoRepeat { changeSelectedType(2) }
        // The analytics event is logged on every tap, even when the item is null or the fragment
        // has no activity.
        videoListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as TrainData?
            if (item != null) {
                activity?.let {
                    CommonPlayerActivity.start(it, item.contentUrl)
                    // The view count is reported only when the player could be started from an
                    // attached activity.
                    viewModel.updateVideoViewCount(item.trainId)
                }
            }
            UmengInitHelper.onEvent(App.getContext(), "community_videoteaching_click")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // 下拉刷新布局
        binding.refreshLayout.setColorSchemeResources(R.color.color_A254FF)
        binding.refreshLayout.isRefreshing = false
        binding.refreshLayout.setOnRefreshListener {
            // 下拉刷新从第一页重新加载
            currentPage = 1
            viewModel.getTrainingVideos(selectedPetType, currentPage)
        }
        // 列表
        binding.rvContent.adapter = loadMoreAdapter

        // 数据加载
        changeSelectedType(0)
    }

    private fun isEmpty(isEmpty: Boolean) {
        // The empty view and the list are never shown together.
        binding.emptyView.root.visibleOrGone(isEmpty)
        binding.rvContent.visibleOrGone(!isEmpty)
    }

    /**
     * 数据加载完毕
     */
    private fun onDataLoadFinished() {
        isEmpty(videoListAdapter.itemCount == 0)
    }

    /**
     * 监听数据加载状态
     */
    private fun subData() {
        viewModel.videoDatas.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    // The full-screen loading is shown only while the list is empty. Refresh and
                    // load-more rely on their own indicators.
                    if (videoListAdapter.itemCount == 0)
                        viewModel.showLoading()
                }
                is Resource.Data -> {
                    // If a first page has null rows, the list is cleared and left empty, so the
                    // empty view appears.
                    if (it.value.isFirstPage) {
                        videoListAdapter.clear()
                        it.value.rows?.let { rows ->
                            videoListAdapter.submitList(rows)
                        }
                    } else {
                        it.value.rows?.let { rows ->
                            videoListAdapter.addAll(rows)
                        }
                    }
                    viewModel.hideLoading()
                    // 刷新完成
                    binding.refreshLayout.isRefreshing = false
                    // 是否加载完成
                    loadMoreAdapter.loadCompleted(it.value.hasNext)

                    onDataLoadFinished()
                }

                is Resource.Error -> {
                    viewModel.hideLoading()
                    // 刷新完成
                    binding.refreshLayout.isRefreshing = false
                    // 是否加载完成
                    loadMoreAdapter.loadCompleted(false)

                    onDataLoadFinished()
                }
                is Resource.NoData -> {}
            }
        }
    }

    companion object {
        /**
         * Factory used by the hosting screen. It takes no arguments.
         */
        fun newInstance() = PetTrainingVideosFragment()
    }
}
