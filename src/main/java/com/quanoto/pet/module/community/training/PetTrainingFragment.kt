/*
 * Shows a banner carousel of Advertise items above a two-tab ViewPager2 with video lessons and
 * training instructions. onViewCreated calls initView, subData and initListener in that order.
 * initView must run first, because it assigns the banner field that the observer in subData uses.
 * A banner click is routed by its pointType. Leaving a tab asks an instructions page to stop
 * playback. The first page-selection event schedules the default pet-type selection from the view
 * model. A one-time reminder dialog appears only on a specific channel and review state.
 */
package com.quanoto.pet.module.community.training

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.databinding.FragmentPetTrainingBinding
import com.quanoto.pet.deps.service.model.response.Advertise
import com.quanoto.pet.helper.ScenesJumpHelper
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.KLTabLayoutMediator
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebActivity
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.community.training.instruction.PetTrainingInstructionsFragment
import com.loper7.tab_expand.indicator.LinearIndicator
import com.zhpan.bannerview.BannerViewPager

class PetTrainingFragment : KLBaseVBFragment<FragmentPetTrainingBinding>() {
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPetTrainingBinding {
        return FragmentPetTrainingBinding.inflate(layoutInflater, container, false)
    }

    override val viewModel: PetTrainingViewModel by viewModels()
    /**
     * Created lazily on first access in initView and shared with the indicator page-size setup in
     * subData.
     */
    private val bannerAdapter: PetTrainingBannerAdapter by lazy { PetTrainingBannerAdapter() }

    /**
     * Gets this fragment as host, and getFragment(position) is how the banner, tab and
     * default-selection code reach a child page.
     */
    private val tabAdapter: PetTrainingTabAdapter by lazy { PetTrainingTabAdapter(this) }
    /**
     * Assigned in initView, so any earlier access throws. subData relies on initView having run
     * before it.
     */
    private lateinit var mBannerTraining: BannerViewPager<Advertise>

    private fun handleFragmentInitialization() {
        // Runs the default selection 200 ms later rather than inside the page-selected callback.
        binding.vpTraining.postDelayed(Runnable {
            handleDefaultTabSelection()
        }, 200)
    }

    private fun handleDefaultTabSelection() {
        // Acts when either value is positive. For example, parentIndex 1 with petType 0 still
        // looks up page 1 and passes 0. With parentIndex 0 and petType 2, it looks up page 0 and
        // does something only if that page is an instructions fragment.
        if (viewModel.parentIndex > 0 || viewModel.petType > 0) {
            KLLog.d("default parentIndex：-------${viewModel.parentIndex}    petType：-------${viewModel.petType} ")
            val fragmentAt = tabAdapter.getFragment(viewModel.parentIndex)
            if (fragmentAt is PetTrainingInstructionsFragment) {
                fragmentAt.setDefaultSelectedType(viewModel.petType)
            }
        }
    }


    /**
     * The call order matters: initView sets mBannerTraining and the adapters before subData starts
     * observing banner contents.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }


    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.run {
            ivBack.clickNoRepeat {
                activity?.finish()
            }

            // position indexes the banner's current data list. An item with an empty pointUrl is
            // logged and ignored before any routing.
            bannerTraining.setOnPageClickListener { _, position ->
                val dataTraining = bannerTraining.data[position]
                if (dataTraining is Advertise) {
                    if (dataTraining.pointUrl.isEmpty()) {
                        KLLog.d("跳转链接为空")
                        return@setOnPageClickListener
                    }
                    // Type 1 goes through the scene-jump helper as an ad source, and type 2 opens
                    // the URL in the in-app web activity. Any other type does nothing, and both
                    // branches are skipped while no activity is attached.
                    when (dataTraining.pointType) {
                        1 -> {
                            activity?.let { context ->
                                ScenesJumpHelper.checkJumpByType(
                                    context,
                                    ScenesJumpHelper.FROM_SCENE_AD, dataTraining.pointUrl
                                )
                            }
                        }

                        2 -> {
                            activity?.let { it1 ->
                                CommonWebActivity.start(
                                    it1,
                                    dataTraining.pointUrl
                                )
                            }
                        }

                        else -> {
                        }
                    }
                }
            }

            // Only unselection has behaviour: the page being left is told to stop playback.
            // Selected and reselected are intentionally empty.
            tabTraining.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // position is an Int, so this check is true whenever tab is non-null.
                    if (tab?.position != null) {
                        val tabFragment = tabAdapter.getFragment(tab.position)
                        if (tabFragment is PetTrainingInstructionsFragment) {
                            tabFragment.checkStopPlayPosition()
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {}
            })


        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        binding.run {
            mBannerTraining = binding.root.findViewById(R.id.banner_training)

            mBannerTraining.setAdapter(bannerAdapter)
            mBannerTraining.registerLifecycleObserver(lifecycle)
            mBannerTraining.setIndicatorView(binding.indicatorView)
            mBannerTraining.setCanLoop(true)
            // create() is called after the adapter, lifecycle observer, indicator and looping are
            // configured.
            mBannerTraining.create()

            setTabStyle(tabTraining)
            vpTraining.adapter = tabAdapter
            // Titles are read by page position, so this list must have an entry for every page
            // tabAdapter reports.
            val titles = arrayListOf("视频教学", "训宠指令")
            KLTabLayoutMediator(
                tabTraining,
                vpTraining,
                false,
                true
            ) { tab, position ->
                tab.setText(titles[position])
            }.attach()
            // 获取TabLayout中所有Tab的数量
            val tabCount = tabTraining.tabCount
            // 遍历所有的Tab，并设置长按监听器
            for (i in 0 until tabCount) {
                // Runs after attach(), when the mediator has created the tabs. Each tab's ripple
                // background and foreground are cleared, and its long-press is consumed by
                // returning true.
                val tab = tabTraining.getTabAt(i)
                tab?.let {
                    val tabView = it.view
                    tabView?.background = null
                    tabView?.isLongClickable = false
                    tabView?.foreground = null
                    tabView?.setOnLongClickListener { true }
                }
            }
            // The callback removes itself after its first onPageSelected, so
            // handleFragmentInitialization is scheduled only once per view creation.
            vpTraining.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    handleFragmentInitialization()
                    // ViewPager2 refuses a callback list changed while it dispatches to it
                    vpTraining.post { vpTraining.unregisterOnPageChangeCallback(this) }
                }
            })
            // Page 0 is the default, so the pager is only moved for a positive parentIndex.
            if (viewModel.parentIndex > 0) {
                vpTraining.setCurrentItem(viewModel.parentIndex)
            }
        }

        // All three conditions must hold: not yet agreed, channel equal to "huawei", and the
        // review-state check returning true.
        if (!AppSp.petTrainingProtocolAgreed && App._channel == "huawei" && QuanoToConstants.huaweiReviewState()) {
            showReminderDialog()
        }

    }

    private fun showReminderDialog() {
        activity?.let { context ->
            KLAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_pet_conv_or_training_title))
                .setMessage(context.getString(R.string.dialog_pet_conv_or_training_tips))
                .addButton(
                    context.getString(R.string.app_i_know),
                    onClick = { dialog ->
                        dialog.dismiss()
                    })
                .build()
                .show()
            // The flag is saved right after show(), not in the button handler, so the dialog is
            // shown once however it is dismissed.
            AppSp.petTrainingProtocolAgreed = true
        }
    }

    /**
     * Binds a linear indicator 3 dp high and 25 dp wide, pinned to the bottom of the tab strip.
     */
    private fun setTabStyle(layout: TabLayout) {
        val mLinearIndicator = LinearIndicator()
        mLinearIndicator.bindTabLayout(layout)
        mLinearIndicator.height = dp2px(3)
        mLinearIndicator.width = dp2px(25)
        mLinearIndicator.tabLayout?.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)

        // Despite its name, this holds a resolved color int, not a resource id.
        val colorResId = ContextCompat.getColor(requireContext(), R.color.color_A254FF)

        mLinearIndicator.tabLayout?.setSelectedTabIndicatorColor(colorResId)
        mLinearIndicator.bind()
    }


    private fun subData() {
        viewModel.bannerContents.observe(viewLifecycleOwner) { bean ->
            binding.run {
                // An empty list returns before clBanner is made visible, so the banner area keeps
                // its previous visibility.
                if (bean.isEmpty()) return@observe
                clBanner.visible()

                // The data refresh is posted to the banner's message queue, while the indicator
                // below is configured synchronously.
                mBannerTraining.post {
                    mBannerTraining.refreshData(bean)
                }

                val indicatorView = binding.indicatorView
                indicatorView.setOrientation(0)
                indicatorView.setSliderColor(
                    ContextCompat.getColor(requireContext(), com.quanoto.pet.infra.base.ui.R.color.color_40white),
                    ContextCompat.getColor(requireContext(), com.quanoto.pet.infra.base.ui.R.color.color_80white)
                )
                indicatorView.setIndicatorGap(dp2px(2))
                indicatorView.setIndicatorSize(dp2px(8), dp2px(8)) // 设置 indicator 尺寸大小
                indicatorView.setIndicatorRadius(dp2px(3)) // 设置 indicator 圆角大小
                indicatorView.setSlideMode(0)
                indicatorView.setIndicatorStyle(4)
                // Page size comes from bannerAdapter.itemCount as read at this moment, and the
                // whole indicator style is reapplied on every non-empty emission.
                indicatorView.setPageSize(bannerAdapter.itemCount)
                indicatorView.notifyDataChanged()
            }

        }
    }


}
