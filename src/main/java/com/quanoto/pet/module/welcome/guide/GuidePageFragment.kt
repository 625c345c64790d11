/*
 * Shows guide pages from the view model's guideContents in a non-looping banner, with a page
 * indicator and a start button that is visible only on the last page. onViewCreated styles the
 * status bar, then builds the banner, subscribes to the data and wires the button, in that order
 * because the observer uses the banner built first. Each emitted list is posted to the banner, and
 * a page-change callback passes scroll offsets to the indicator and toggles the button. Pressing
 * start routes by AccountManager's user, marks the guide as shown and finishes the host activity.
 * The nested adapter binds each page's image, title and description and shows icons chosen by
 * position.
 */
package com.quanoto.pet.module.welcome.guide

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentGuidePageBinding
import com.quanoto.pet.databinding.ItemGuidePageBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.invisible
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import com.quanoto.pet.module.pet.init.InitPetActivity
import com.quanoto.pet.module.welcome.guide.GuidePageViewModel.GuideContent
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import androidx.viewpager2.widget.ViewPager2

class GuidePageFragment : KLBaseVBFragment<FragmentGuidePageBinding>() {

    override val viewModel: GuidePageViewModel by viewModels()

    private val bannerAdapter: BannerAdapter by lazy { BannerAdapter() }
    /**
     * Assigned in initView; any use before that throws, so subData must run after initView.
     */
    private lateinit var mViewPager: BannerViewPager<GuideContent>

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // With no logged-in user this opens login; otherwise userNoPet equal to 1 opens
        // ChatActivity and any other value opens InitPetActivity with the user's id.
        binding.tvStart.clickNoRepeat {
            activity?.let {
                val userInfo = AccountManager.userInfo
                if (userInfo == null) {
                    LoginByVerCodeActivity.start(it)
                } else {
                    activity?.let { fragmentActivity ->
                        if (userInfo.userNoPet == 1) {
                            ChatActivity.startActivity(fragmentActivity)
                        } else {
                            InitPetActivity.start(fragmentActivity, userInfo.userId)
                        }
                    }
                }
                // Set on every branch before finishing, so the guide flag is recorded whichever
                // screen is opened next.
                AppSp.showedGuide = true
                it.finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mViewPager = binding.root.findViewById(R.id.banner_guide)
        mViewPager.setAdapter(bannerAdapter)
        mViewPager.setLifecycleRegistry(lifecycle)
        // The indicator is attached only when the binding provides one.
        binding.indicatorView?.let { indicatorView ->
            mViewPager.setIndicatorView(indicatorView)
        }
        // With looping off, the adapter position equals the list index, which the last-page check
        // in onPageSelected relies on.
        mViewPager.setCanLoop(false)
        // Called after the adapter, lifecycle, indicator and loop settings, so they are in place
        // when the banner is created.
        mViewPager.create()
    }

    private fun subData() {
        viewModel.guideContents.observe(viewLifecycleOwner) { list ->
            binding.apply {
                // The refresh is posted to the view's queue, so it runs after the current frame
                // instead of inside the observer call.
                mViewPager.apply { post { refreshData(list) } }
                mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        KLLog.d("itemCount:----" + bannerAdapter.itemCount + "   position:" + position)
                        // For a three-item list the button shows only at position 2; an empty list
                        // never shows it.
                        if (list.isNotEmpty() && position == list.size - 1) {
                            binding.tvStart.visible()
                        } else {
                            binding.tvStart.invisible()
                        }
                    }
                })
                val indicatorView = this.indicatorView
                indicatorView.setOrientation(0)
                indicatorView.setSliderColor(
                    ContextCompat.getColor(requireContext(), R.color.color_EADFFF),
                    ContextCompat.getColor(requireContext(), R.color.color_A254FF)
                )
                indicatorView.setSliderWidth(8.dp2px(), 30.dp2px())
                indicatorView.setSliderHeight(8.dp2px())
                indicatorView.setSlideMode(0)
                indicatorView.setIndicatorStyle(4)
                // The page count is read from the adapter at this point, while the posted
                // refreshData may not have run yet.
                indicatorView.setPageSize(bannerAdapter.itemCount)
                indicatorView.notifyDataChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .statusBarColor(com.quanoto.pet.infra.base.ui.R.color.color_F8F7F9)
            .init()
        // Must run before subData, which uses mViewPager in its observer.
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGuidePageBinding = FragmentGuidePageBinding.inflate(layoutInflater, container, false)

    /**
     * Every page uses one layout; createViewHolder always returns a ViewBindingViewHolder, which
     * bindData checks for before reaching the views.
     */
    class BannerAdapter : BaseBannerAdapter<GuideContent>() {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_guide_page
        }

        override fun createViewHolder(
            parent: ViewGroup,
            itemView: View,
            viewType: Int
        ): BaseViewHolder<GuideContent> {
            val binding = ItemGuidePageBinding.bind(itemView)
            return ViewBindingViewHolder(binding)
        }

        override fun bindData(
            holder: BaseViewHolder<GuideContent>,
            data: GuideContent?,
            position: Int,
            pageSize: Int
        ) {
            if (holder is ViewBindingViewHolder) {
                holder.viewBinding.apply {
                    // Holders are reused across pages, so every icon is hidden first to keep one
                    // page's icons from showing on another.
                    ivGuide1Icon1.gone()
                    ivGuide2Icon1.gone()
                    ivGuide3Icon1.gone()
                    ivGuide3Icon2.gone()
                }
                // A null item leaves the page with all icons hidden and its image and text unset.
                data?.apply {
                    ImageLoadUtil.loadImage(resId,holder.viewBinding.ivGuide)
                    holder.viewBinding.apply {
                        tvTitle.text = title
                        tvDesc.text = desc
                    }
                    // Only positions 0 to 2 have icons; pages from index 3 on show none.
                    when (position) {
                        0 -> {
                            holder.viewBinding.ivGuide1Icon1.visible()
                        }
                        1 -> {
                            holder.viewBinding.ivGuide2Icon1.visible()
                        }
                        2 -> {
                            holder.viewBinding.apply {
                                ivGuide3Icon1.visible()
                                ivGuide3Icon2.visible()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the item binding so bindData reaches the views directly.
     */
    class ViewBindingViewHolder(var viewBinding: ItemGuidePageBinding) : BaseViewHolder<GuideContent>(viewBinding.root)

}
