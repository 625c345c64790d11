/*
 * Builds a community entrance screen with three staggered grids: pet circle posts in 2 columns,
 * Q&A modules in 4 columns that can collapse to one row, and training videos in 2 columns.
 * onViewCreated calls initView, subData and initListener in that order. Layout managers and
 * adapters are set first, then view-model LiveData fills the adapters, then click handlers open
 * detail, conversation, player or pet-info screens. The collapsed Q&A height is measured from a
 * laid-out item, with a quarter-screen-width fallback. Receiving "UPDATE_PET_INFO" reloads Q&A
 * modules, and each resume refreshes the unread message count.
 */
package com.quanoto.pet.module.community.entrance

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.TransitionManager
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentCommunityEntranceBinding
import com.quanoto.pet.deps.service.model.response.PetCirclePost
import com.quanoto.pet.deps.service.model.response.PetQAModule
import com.quanoto.pet.deps.service.model.response.TrainData
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailActivity
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailActivity
import com.quanoto.pet.module.community.circle.tab.PetCircleTabActivity
import com.quanoto.pet.module.community.qa.PetQaConversationActivity
import com.quanoto.pet.module.community.training.PetTrainingActivity
import com.quanoto.pet.module.community.training.PetTrainingVideoListAdapter
import com.quanoto.pet.module.pet.info.PetInfoActivity
import com.quanoto.pet.module.video.player.CommonPlayerActivity
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.util.wx.WxUtils
import com.quanoto.pet.widdget.dialog.ImprovePetInfoDialog
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 养宠入口
 */
@StabilityInferred(parameters = 0)
class CommunityEntranceFragment : KLBaseVBFragment<FragmentCommunityEntranceBinding>() {

    /**
     * The view model supplies messageCount, postDatas, qaModuleDatas and videoDatas, and handles
     * the reload and view-count requests.
     */
    override val viewModel: CommunityEntranceViewModel by viewModels()
    /**
     * The lazy adapters are created once per fragment instance, so they outlive any one view;
     * subData attaches them to their lists again before submitting data.
     */
    private val postListAdapter: CommunityEntrancePostListAdapter by lazy { CommunityEntrancePostListAdapter() }
    private val qaTypeAdapter: PetQaTypeAdapter by lazy { PetQaTypeAdapter() }
    private val videoListAdapter: PetTrainingVideoListAdapter by lazy { PetTrainingVideoListAdapter() }

    /**
     * Measures the first visible item in the first span, adds its top and bottom margins, and
     * multiplies by rows. For example, a 200px item with 8px margins gives (200+8+8)*1 = 216 for
     * one row. Before layout, or with no items, findViewByPosition yields null and the fallback is
     * returned without multiplying by rows.
     */
    private fun calculateRowHeight(rows: Int): Int {
        val layoutManager = binding.rvPetQa.layoutManager as StaggeredGridLayoutManager
        val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))
        if (firstVisibleItemPositions.isNotEmpty()) {
            val firstVisibleItemPosition = firstVisibleItemPositions[0]
            val firstItemView = layoutManager.findViewByPosition(firstVisibleItemPosition)
            if (firstItemView != null) {
                val itemHeight = firstItemView.height
                val layoutParams = firstItemView.layoutParams as ViewGroup.MarginLayoutParams
                val totalHeight = (itemHeight + layoutParams.topMargin + layoutParams.bottomMargin) * rows
                return totalHeight
            }
        }
        // 默认高度，如果获取不到具体的item高度
        return estimateItemHeight()
    }

    /**
     * Rows are items divided by the 4 Q&A columns, rounded up. For example, 10 modules give
     * ceil(2.5) = 3 rows.
     */
    private fun calculateTotalHeight(): Int {
        val totalItems = qaTypeAdapter.itemCount
        val rows = ceil(totalItems.toDouble() / 4).toInt()
        return calculateRowHeight(rows)
    }

    /**
     * Assumes square cells a quarter of the screen wide. For example, a 1080px-wide screen gives
     * 270.
     */
    private fun estimateItemHeight(): Int {
        val screenWidth = resources.displayMetrics.widthPixels
        val itemWidth = screenWidth / 4
        return itemWidth
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }

        with(binding.llPetCircle) {
            clickNoRepeat {
                activity?.let { PetCircleTabActivity.start(it) }
                UmengInitHelper.onEvent(App.context, "community_petcircle_click")
            }
        }

        // Post type 2 opens the video detail and any other type opens the image detail. The
        // analytics event is sent even when the item is null.
        postListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PetCirclePost?
            if (item != null && activity != null) {
                if (item.type == 2) {
                    PostVideoDetailActivity.start(requireContext(), item.communityId)
                } else {
                    PostImageDetailActivity.start(requireContext(), item.communityId)
                }
            }
            UmengInitHelper.onEvent(App.context, "community_petcircle_click")
        }

        qaTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PetQAModule?
            if (item != null) {
                // A module with checkPetInfo 2 needs complete pet info, so the improve-pet-info
                // dialog is shown instead. Otherwise the module is passed to the conversation
                // screen as JSON.
                if (item.checkPetInfo == 2 && !item.hasCompletePetInfo) {
                    showImprovePetInfoDialog()
                } else {
                    activity?.let { PetQaConversationActivity.start(it, item.toJson()) }
                }
                UmengInitHelper.onEvent(App.context, "community_counseling_click")
            }
        }

        with(binding.llPetQaMore) {
            clickNoRepeat {
                // 等列表完成当前布局后再开始过渡动画
                binding.rvPetQa.post {
                    beginQaListTransition()
                }
                // The toggle must come first, because updateRecyclerViewHeight, the label and the
                // arrow all read isExpanded.
                qaTypeAdapter.toggleExpandState()
                updateRecyclerViewHeight()
                binding.tvQaMore.text = if (qaTypeAdapter.isExpanded) "收起更多功能" else "展开更多功能"
                // The arrow turns to 180° when expanded and back to 0° when collapsed, over 300
                // ms.
                val rotation = if (qaTypeAdapter.isExpanded) 180f else 0f
                binding.ivQaMore.apply {
                    animate()
                        .rotation(rotation)
                        .setDuration(300)
                        .start()
                }
            }
        }

        with(binding.llPetTraining) {
            clickNoRepeat {
                activity?.let { PetTrainingActivity.start(it) }
            }
        }

        // The player and the view-count update run only while attached to an activity. The
        // analytics event fires regardless.
        videoListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as TrainData?
            if (item != null) {
                activity?.let {
                    CommonPlayerActivity.start(it, item.contentUrl)
                    viewModel.updateVideoViewCount(item.trainId)
                }
            }
            UmengInitHelper.onEvent(App.context, "community_videoteaching_click")
        }
    }

    /**
     * Expanded uses WRAP_CONTENT so every row shows; collapsed uses one measured row. Assigning
     * layoutParams back makes the new height take effect.
     */
    private fun updateRecyclerViewHeight() {
        val layoutParams = binding.rvPetQa.layoutParams
        layoutParams.height = if (qaTypeAdapter.isExpanded) {
            // 展开状态为 WRAP_CONTENT
            RecyclerView.LayoutParams.WRAP_CONTENT
        } else {
            // 收起状态为一行的高度
            calculateRowHeight(1)
        }
        binding.rvPetQa.layoutParams = layoutParams
    }

    private fun beginQaListTransition() {
        // The scene root is the list's parent, so siblings that shift when the list's height
        // changes are animated as well.
        TransitionManager.beginDelayedTransition(binding.rvPetQa.parent as ViewGroup)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.rvPetPost.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvPetPost.adapter = postListAdapter

        // The span count of 4 matches the divisor in calculateTotalHeight and estimateItemHeight
        // and the "> 4" threshold in subData.
        binding.rvPetQa.layoutManager =
            StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        binding.rvPetQa.adapter = qaTypeAdapter

        binding.rvPetTraining.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvPetTraining.adapter = videoListAdapter

        // 检查是否需要显示反馈微信客服提示,时间大于等于7天再去显示
        val spValue = AppSp.lastFeedbackWechatCSDialogTime
        // 以天（86400000 毫秒）为单位计算间隔
        val aintervalDays = TimeUtils.getTimeSpanByNow(spValue, 86400000)

        KLLog.d("lastFeedbackWechatCSDialogTime:----------:${AppSp.lastFeedbackWechatCSDialogTime} ")

        // The interval is counted in whole days from the stored time. For example, a dialog last
        // shown 8 days ago gives 8 ≥ 7, so it is shown again.
        if (aintervalDays >= 7) {
            // The coroutine is bound to the fragment's lifecycle, so it is cancelled if the
            // fragment is destroyed during the 2 s delay. The activity check covers detachment.
            lifecycleScope.launch {
                delay(2000)
                if (activity != null) {
                    showFeedbackWechatCSDialog()
                }
            }
        }
    }

    private fun showFeedbackWechatCSDialog() {
        // Returns silently when detached. The shown time is stored right after show(), whichever
        // button is later pressed, which restarts the 7-day wait.
        val act = activity ?: return
        KLAlertDialog.Builder(requireActivity())
            .setTitle(act.getString(R.string.dialog_feedback_wechat_cs_title))
            .setMessage(act.getString(R.string.dialog_feedback_wechat_cs_desc))
            .addButton(
                act.getString(R.string.dialog_close),
                onClick = { it.dismiss() })
            .addButton(act.getString(R.string.dialog_online_feedback),
                onClick = {
                    it.dismiss()
                    if (!WxUtils.isWXAppInstalled()) {
                        // Without WeChat installed, only a toast appears. Otherwise the
                        // customer-service URL from the settings is opened.
                        showToast("未检测到有安装微信!")
                    } else {
                        WxUtils.openWeChatKF(QuanoToConstants.settings.weChatKFUrl)
                    }
                })
            .build()
            .show()

        // 设置上次显示的时间为当前时间
        AppSp.lastFeedbackWechatCSDialogTime = System.currentTimeMillis()
    }

    private fun showImprovePetInfoDialog() {
        // Nothing is shown when there is no user info or no petId. The dialog callback opens the
        // pet info screen only when it reports true and the fragment is still attached.
        AccountManager.getUserInfo()?.let { userInfo ->
            userInfo.petId?.let { petId ->
                ImprovePetInfoDialog(binding.root) {
                    if (it && activity != null) {
                        PetInfoActivity.start(requireActivity(), petId)
                    }
                }.showDialog(parentFragmentManager)
            }
        }
    }

    private fun subData() {
        // 未读数量
        viewModel.messageCount.observe(viewLifecycleOwner) {
            // Counts above 99 show as "99+", for example 150 → "99+". Zero or less hides the
            // badge.
            if (it.totalCount > 0) {
                val globalCount = if (it.totalCount > 99) {
                    "99+"
                } else {
                    it.totalCount.toString()
                }
                binding.tvUnreadCount.text = globalCount
                binding.tvUnreadCount.visible()
            } else {
                binding.tvUnreadCount.gone()
            }
        }

        // Empty lists are ignored, so an empty result leaves the previously shown posts in place.
        viewModel.postDatas.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.rvPetPost.adapter = postListAdapter
                postListAdapter.submitList(it)
            }
        }

        viewModel.qaModuleDatas.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.rvPetQa.adapter = qaTypeAdapter
                qaTypeAdapter.submitList(it)
                // The expand toggle appears only when there is more than one row of 4 modules.
                if (it.size > 4) {
                    binding.llPetQaMore.visible()
                } else {
                    binding.llPetQaMore.gone()
                }
            }
        }

        // 视频教学
        viewModel.videoDatas.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.rvPetTraining.adapter = videoListAdapter
                videoListAdapter.submitList(it)
            }
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // A pet-info update reloads the Q&A modules, which carry the hasCompletePetInfo flag
        // checked on click.
        if ("UPDATE_PET_INFO" == event.name) {
            viewModel.getPetQAModules()
        }
    }

    override fun topics(): Array<String> {
        // Keeps the base topics and adds this one, so onEvent can receive "UPDATE_PET_INFO".
        return super.topics().toMutableList().apply {
            add("UPDATE_PET_INFO")
        }.toTypedArray()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume keeps the badge current after returning from other screens.
        viewModel.interactiveMessageCount()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommunityEntranceBinding {
        // The binding is inflated with attachToParent set to false; the container is used only for
        // layout parameters.
        return FragmentCommunityEntranceBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before subData so that the layout managers exist before data is
        // submitted. initListener is last, once the adapters are attached.
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }
}
