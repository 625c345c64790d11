/*
 * Shows one pet's profile page and keeps it in sync with PetInfoViewModel. onViewCreated first
 * makes the status bar transparent and lays out the views, then registers observers on petInfo and
 * petBubbleList, and then wires the click handlers. updateUi renders each non-null PetInfo.
 * Whether the signed-in account owns the pet and whether beVisitedPetId is set decide between
 * showAtHome and showLeavingState. Click handlers and helpers read viewModel.petInfo.value when
 * they run, so they act on the latest loaded pet. Bubble tips pop in with a scale animation that
 * grows from their bottom centre.
 */
package com.quanoto.pet.module.pet.info

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentPetInfoBinding
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.module.pet.edit.EditPetInfoActivity
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.util.KLTimeHelp
import com.quanoto.pet.widdget.recyclerview.SpaceItemDecoration

/**
 *  宠物档案-资料界面
 */
class PetInfoFragment : KLBaseVBFragment<FragmentPetInfoBinding>() {

    /**
     * Scoped to this fragment, so it lives as long as the fragment and not the host activity.
     */
    override val viewModel: PetInfoViewModel by viewModels()

    //宠物标签
    private val tagsAdapter: PetTagsAdapter by lazy {
        // Created on first access, which happens in initView when it is attached to rvPetTag.
        PetTagsAdapter()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentPetInfoBinding {
        // attachToParent is false, so the caller decides when the root view joins the container.
        return FragmentPetInfoBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        statusBarTransparent()
        // initView sets the layout manager and adapter on rvPetTag before subData registers the
        // observer whose updates submit tag lists to that adapter.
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
            tvEdit.clickNoRepeat {
                activity?.let {
                    // Passes the current petInfo value, which is null if the pet has not loaded
                    // yet, and a null second argument.
                    EditPetInfoActivity.start(it, viewModel.petInfo.value, null)
                }
            }
            llLeavingState.clickNoRepeat {
                // Opens the visited user's home page with that user's id and beVisitedPetInfo
                // serialized to JSON. If beVisitedPetInfo is null, a toast is shown instead.
                val beVisitedPetInfo = viewModel.beVisitedPetInfo
                if (beVisitedPetInfo != null) {
                    activity?.let { activity ->
                        UserHomePageActivity.start(activity,
                            beVisitedPetInfo.beVisitedUserId!!, beVisitedPetInfo.toJson())
                    }
                } else {
                    showToast("Sorry,目的地走丢了，请重进后再试!")
                }
            }
            clOtherPetAvatar.clickNoRepeat {
                val petInfo = viewModel.petInfo.value
                // Acts only when visitPetId is non-null and non-empty. isMySelfPet is true when
                // the pet's userId equals the signed-in account's userId, and petGoHome receives
                // that flag with the visiting pet's id.
                petInfo?.visitPetId?.let {
                    if (it.isNotEmpty()) {
                        val isMySelfPet = viewModel.petInfo.value?.userId == AccountManager.userInfo?.userId
                        viewModel.petGoHome(it, isMySelfPet)
                    }
                }
            }
            tvSendMessage.clickNoRepeat {
                // The current pet is posted under SWITCH_CONVERSATION_PET before ChatActivity is
                // started.
                postEvent("SWITCH_CONVERSATION_PET", viewModel.petInfo.value)
                activity?.let {
                    ChatActivity.startActivity(it)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.run {
            activity?.let {
                //自定义沉浸式状态栏高度的情况
                val statusBarHeight = statusBarHeight()
                // A positive height means a custom immersive status bar is in use. The title bar's
                // top margin is then set to that height so the title sits below the transparent
                // bar made in onViewCreated.
                if (statusBarHeight > 0) {
                    (clTitle.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                        lp.topMargin = statusBarHeight
                        clTitle.layoutParams = lp
                    }
                }
                //瀑布流布局
                rvPetTag.layoutManager = FlexboxLayoutManager(it)
                // Adds 10dp of spacing, converted to pixels, between tag items.
                rvPetTag.addItemDecoration(SpaceItemDecoration(10.dp2px()))
                rvPetTag.adapter = tagsAdapter
            }
        }
    }

    private fun subData() {
        // Null values are skipped, so the views keep whatever the last non-null pet set.
        viewModel.petInfo.observe(viewLifecycleOwner) { petInfo ->
            petInfo?.let {
                updateUi(it)
            }
        }
        viewModel.petBubbleList.observe(viewLifecycleOwner) {
            binding.run {
                when {
                    // Empty list hides both tips. Otherwise item 0 feeds the first tip and item 1,
                    // if present, feeds the second, and items after the second are ignored. An
                    // item with null or empty content leaves its tip view unchanged.
                    it.isEmpty() -> {
                        tvPetBubbleTips1.gone()
                        tvPetBubbleTips2.gone()
                    }
                    else -> {
                        it[0].bubbleContent?.let { content ->
                            if (content.isNotEmpty()) {
                                tvPetBubbleTips1.text = it[0].bubbleContent
                                showPetBubbleTipsWithAnimation(tvPetBubbleTips1)
                            }
                        }
                        if (it.size >= 2) {
                            it[1].bubbleContent?.let { content ->
                                if (content.isNotEmpty()) {
                                    tvPetBubbleTips2.text = it[1].bubbleContent
                                    showPetBubbleTipsWithAnimation(tvPetBubbleTips2)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateUi(petInfo: PetInfo) {
        binding.run {
            //宠物名字
            this.tvName.text = petInfo.petName
            this.tvNickname.text = petInfo.petName
            // 2 shows the female icon and 1 the male icon; any other value hides ivSex.
            when (petInfo.petSex) {
                1, 2 -> {
                    this.ivSex.setImageResource(
                        if (petInfo.petSex == 2) {
                            R.drawable.ic_female
                        } else {
                            R.drawable.ic_male
                        }
                    )
                    this.ivSex.visible()
                }
                else -> {
                    this.ivSex.gone()
                }
            }
            this.tvAge.text = petInfo.petAge
            this.tvCategory.text = petInfo.categoryName
            // Only neuter == 1 counts as neutered; 0, null or any other value shows the "no" text.
            this.tvNeuter.text =
                getString(if (petInfo.neuter == 1) R.string.pet_neuter_yes else R.string.pet_neuter_no)
            this.tvLikedCount.text = String.format(
                getString(R.string.user_today_being_liked_count),
                petInfo.likeCount
            )
            //宠物入住天数
            this.tvPetDays.text =
                String.format(getString(R.string.pet_create_days), petInfo.registerDays)
            //距离下次生日天数
            petInfo.daysUntilNextBirthday?.let { days ->
                if (days > -1) {
                    // Only counts of 0 or more are shown. -1, any lower value or null leaves the
                    // previous text in place.
                    this.tvBirthdayTips.text = days.toString()
                }
            }
            //宠物生日
            petInfo.petBirthday?.let { birthday ->
                this.tvBirthDate.text = KLTimeHelp.birthdayYMD2YMDCN(birthday, TimeUtils.YMD_PATTERN_EN) + " 出生"
            }
            //距离下次陪伴纪念日天数(成为家人几天)
            petInfo.daysUntilRaiseLength?.let { days ->
                if (days > -1) {
                    this.tvTogetherTips.text = days.toString()
                }
            }
            //陪伴纪念日
            if (!TextUtils.isEmpty(petInfo.raiseLength)) {
                // The anniversary date is formatted with the same helper and pattern as the
                // birthday, then given its own suffix.
                this.tvTogetherDate.text = KLTimeHelp.birthdayYMD2YMDCN(petInfo.raiseLength!!, TimeUtils.YMD_PATTERN_EN) + " 成为家人"
            }
            this.tvPetTag.text = String.format(getString(R.string.app_pet_data_tag_title), petInfo.petName)
            petInfo.petTagList.let { tagList ->
                if (tagList != null && tagList.isNotEmpty()) {
                    // A null or empty tag list hides the tag title but submits nothing to the
                    // adapter.
                    this@PetInfoFragment.tagsAdapter.submitList(tagList)
                    this.tvPetTag.visible()
                } else {
                    this.tvPetTag.gone()
                }
            }
            //正在去陪玩的宠物
            val visitPetUrl = petInfo.visitPetProfileUrl
            // With a URL present, the visiting pet's avatar is shown only if the current account
            // owns this pet or visitedPetInfo holds a value; otherwise clOtherPetAvatar keeps its
            // current visibility.
            if (!visitPetUrl.isNullOrEmpty()) {
                if (petInfo.userId == AccountManager.userInfo?.userId
                    || viewModel.visitedPetInfo.value != null) {
                    activity?.let {
                        ImageLoadUtil.loadImage(
                            it, viewModel.petInfo.value?.visitPetProfileUrl, this.ivOtherPetAvatar,
                            if (viewModel.petInfo.value?.petType == 1) {
                                R.drawable.ic_data_dog_head
                            } else {
                                R.drawable.ic_data_cat_head
                            }
                        )
                        // The owner sees the first label and any other viewer the second.
                        this.tvBackHome.text = if (petInfo.userId == AccountManager.userInfo?.userId) {
                            "回你家去"
                        } else {
                            "快回来"
                        }
                        this.clOtherPetAvatar.visible()
                    }
                }
            } else {
                this.clOtherPetAvatar.gone()
            }
            //宠物主人信息
            if (petInfo.userId.isNotEmpty() && petInfo.userId == AccountManager.userInfo?.userId) {
                this.tvEdit.visible()
                this.tvSendMessage.visible()
                if (petInfo.beVisitedPetId.isNullOrEmpty()) {
                    showAtHome()
                    this.flPetAvatar.clickNoRepeat {
                        activity?.let {
                            EditPetInfoActivity.start(it, viewModel.petInfo.value, null)
                        }
                    }
                } else {
                    showLeavingState()
                }
            } else {
                this.tvEdit.gone()
                this.tvSendMessage.gone()
                showAtHome()
            }

        }
    }

    /**
     * Shows the name and avatar and hides the leaving views, the inverse of showLeavingState.
     */
    private fun showAtHome() {
        binding.run {
            this.tvName.visible()
            this.flPetAvatar.visible()
            this.llLeavingState.gone()
            this.ivLeavingState.gone()
            // Type mark rule differs from the placeholder rule: petType 2 gets the cat mark and
            // anything else the dog mark. So petType 3 gets a dog mark but a cat-head placeholder.
            this.ivPetType.setImageResource(
                if (viewModel.petInfo.value?.petType == 2) {
                    R.drawable.ic_pet_mark_cat
                } else {
                    R.drawable.ic_pet_mark_dog
                }
            )
            activity?.let {
                ImageLoadUtil.loadImage(
                    it, viewModel.petInfo.value?.petProfileUrl, this.ivPetAvatar,
                    if (viewModel.petInfo.value?.petType == 1) {
                        R.drawable.ic_data_dog_head
                    } else {
                        R.drawable.ic_data_cat_head
                    }
                )
            }
        }
    }

    private fun showLeavingState() {
        binding.run {
            // The name comes from the current LiveData value, so a null pet yields the text "null"
            // before the suffix.
            this.tvLeavingState.text = "${viewModel.petInfo.value?.petName}去找朋友玩了"
            this.tvName.gone()
            this.flPetAvatar.gone()
            this.llLeavingState.visible()
            this.ivLeavingState.visible()
        }
    }

    /*
     *  执行宠物气泡气泡放大动画
     */
    private fun showPetBubbleTipsWithAnimation(view: View) {
        view.visible()
        // Starting from scale 0 hides the view until the animators grow it to full size.
        view.scaleX = 0F
        view.scaleY = 0F
        // Width and height are final only once the view is laid out with no layout pending.
        // Otherwise the pivot and animation wait for the next layout pass.
        if (view.isLaidOut && !view.isLayoutRequested) {
            // Pivot is bottom centre: for a 200×80 view it is (100, 80), so the bubble grows
            // upward from its base.
            view.pivotX = view.width / 2F
            view.pivotY = view.height.toFloat()
            ObjectAnimator.ofFloat(view, "scaleX", 0F, 1F).let {
                // Both axes run the same 500 ms duration and start together, so the scale stays
                // uniform.
                it.duration = 500
                it.start()
            }
            ObjectAnimator.ofFloat(view, "scaleY", 0F, 1F).let {
                it.duration = 500
                it.start()
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    // The listener removes itself first, so the animation runs on the first layout
                    // only and not on every later one.
                    v.removeOnLayoutChangeListener(this)
                    view.pivotX = view.width / 2F
                    view.pivotY = view.height.toFloat()
                    ObjectAnimator.ofFloat(view, "scaleX", 0F, 1F).let {
                        it.duration = 500
                        it.start()
                    }
                    ObjectAnimator.ofFloat(view, "scaleY", 0F, 1F).let {
                        it.duration = 500
                        it.start()
                    }
                }
            })
        }
    }
}
