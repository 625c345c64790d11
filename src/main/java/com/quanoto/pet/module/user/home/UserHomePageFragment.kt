/*
 * Renders a user's profile page as a fragment: a collapsing header with avatar, name, introduction
 * and follow, fan and like counts, above a tab pager of that user's content. UserHomePageViewModel
 * publishes the page data, the visited pet, the report outcome and the follow outcome as LiveData,
 * and subData binds each one into the views. Clicks call back into the view model through
 * focusUser, reportUser and share. Comparing viewModel.fromUserId with
 * AccountManager.userInfo?.userId decides whether this is the signed-in user's own page, which
 * sets the tabs, the edit and follow buttons, the report entry and the count click targets.
 * Hosting in UserHomePageActivity adds a toolbar with status-bar padding and a collapsing title,
 * and the bus topic FOCUS_USER_SUCCESS_RESULT keeps the follow button in step.
 */
package com.quanoto.pet.module.user.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.common.kts.formatWithUnit
import com.quanoto.pet.databinding.FragmentUserHomePageBinding
import com.quanoto.pet.deps.service.model.response.FocusUserResult
import com.quanoto.pet.deps.service.model.response.UserHomePage
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.KLTabLayoutMediator
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.community.circle.detail.CommonReportReasonAdapter
import com.quanoto.pet.module.pet.info.PetInfoActivity
import com.quanoto.pet.module.preview.PreviewImagesActivity
import com.quanoto.pet.module.user.edit.EditUserInfoActivity
import com.quanoto.pet.module.user.fans.UserFansActivity
import com.quanoto.pet.module.user.follow.UserFollowActivity
import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog
import com.loper7.tab_expand.indicator.LinearIndicator
import java.util.ArrayList
import kotlin.math.max

class UserHomePageFragment :
    KLBaseVBFragment<FragmentUserHomePageBinding>() {

    override val viewModel: UserHomePageViewModel by viewModels()
    /**
     * The pager adapter gets the viewed user's id, falling back to the signed-in account's id and
     * then to an empty string. Being lazy, it is first built when initView assigns it to the
     * pager.
     */
    private val tabAdapter by lazy {
        UserHomePageTabAdapter(
            this,
            viewModel.fromUserId ?: AccountManager.userInfo?.userId ?: ""
        )
    }

    /**
     * Attaches every click and scroll handler; it runs last in onViewCreated, after the layout and
     * observers are set up.
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            ivMore.clickNoRepeat {
                showActionMenu()
            }

            // Does nothing until a page has loaded. The avatar URL doubles as the shared-element
            // transition name and is passed as a one-item JSON list opened at index 0.
            ivUserAvatar.clickNoRepeat {
                activity?.let { fragmentActivity ->
                    val avatar = viewModel.userHomePage.value?.profileUrl ?: return@clickNoRepeat
                    val images = arrayListOf<String>()
                    images.add(avatar)
                    ivUserAvatar.transitionName = avatar
                    PreviewImagesActivity.startSharedElement(
                        fragmentActivity,
                        ivUserAvatar,
                        ivUserAvatar.transitionName,
                        images.toJson(),
                        0,
                    )
                }
            }

            // Following someone happens at once, but unfollowing goes through a confirmation
            // dialog first. Here userFocused is false, so focusUser receives true; the outcome
            // arrives through focusResult and applyFocusResult.
            tvFollow.clickNoRepeat {
                if (viewModel.userFocused) {
                    showUnFollowConfirmDialog()
                } else {
                    viewModel.focusUser(!viewModel.userFocused)
                }
            }

            // Adds the edit and count handlers only when the page belongs to the signed-in user.
            userSelfListener()

            // Ignored until visitedPetInfo holds a value; the pet's id and the whole record as
            // JSON go to the pet screen.
            clVisitedPet.clickNoRepeat {
                val visitedPetInfo = viewModel.visitedPetInfo.value ?: return@clickNoRepeat
                activity?.let {
                    PetInfoActivity.start(
                        it,
                        visitedPetInfo.beVisitedPetId!!,
                        visitedPetInfo.toJson(),
                    )
                }
            }

            // The toolbar exists only inside UserHomePageActivity, so the collapse effect is wired
            // only there. With a 30dp threshold, an offset of -40dp turns the toolbar white and
            // shows the title, while -10dp keeps it transparent with the title hidden.
            if (activity is UserHomePageActivity) {
                appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                    val absOffset = Math.abs(verticalOffset)
                    val scrollRange = appBarLayout.totalScrollRange

                    if (absOffset >= dp2px(30)) {
                        activity?.let {
                            toolbar.background =
                                ContextCompat.getDrawable(it, R.color.white)
                            tvTitleName.visible()
                        }
                    } else {
                        activity?.let {
                            toolbar.background =
                                ContextCompat.getDrawable(
                                    it,
                                    com.quanoto.pet.infra.base.ui.R.color.color_transparent
                                )
                            tvTitleName.gone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out the header for the hosting context, then builds the tabs and connects them to the
     * pager.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            // Uses at least 30dp of top inset: a status bar shorter than 30dp is padded as if it
            // were 30dp.
            val statusBarHeight =
                max(statusBarHeight(), dp2px(30))
            KLLog.d(" statusBarHeight:----$statusBarHeight    statusBarHeight():------${statusBarHeight()}")
            if (activity is UserHomePageActivity) {
                binding.toolbar.visible()
                binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
                // Pushes the header below the toolbar; with a 30dp inset the top padding is 59 +
                // 30 = 89dp.
                binding.clyHeader.setPadding(
                    0,
                    dp2px(59) + statusBarHeight,
                    0,
                    0
                )
                // On someone else's page, the more menu is shown and report reasons are fetched
                // early so the report sheet has its list ready.
                if (viewModel.fromUserId != AccountManager.userInfo?.userId) {
                    ivMore.visible()
                    viewModel.getReportReasonConfig()
                }
            } else {
                // When embedded in another screen, the root becomes transparent, the toolbar is
                // hidden and the header gets only 15dp of top padding.
                binding.clRoot.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.quanoto.pet.infra.base.ui.R.color.color_transparent
                    )
                binding.clyHeader.setPadding(0, dp2px(15), 0, 0)
                binding.toolbar.gone()
            }

            setTabStyle(tabUserHome)

            vpUserHome.adapter = tabAdapter

            // The mediator indexes this list by page position, so its size must match the pages
            // tabAdapter provides. The own page has three tabs, and an offscreen limit of 3 keeps
            // all of them alive; another user's page has a single tab.
            val tabs = mutableListOf<String>()
            if (viewModel.fromUserId == AccountManager.userInfo?.userId) {
                tabs.add("创作")
                tabs.add("喜欢")
                tabs.add("收藏")
                vpUserHome.offscreenPageLimit = 3
            } else {
                tabs.add("TA的作品")
            }

            KLTabLayoutMediator(
                tabUserHome,
                vpUserHome,
                autoRefresh = false,
                smoothScroll = true,
            ) { tab, position ->
                tab.text = tabs[position]
            }.attach()

            // Runs after attach so it covers the tabs the mediator created. Clearing the
            // background and foreground removes the touch feedback, and the listener returning
            // true consumes long presses.
            for (i in 0 until tabUserHome.tabCount) {
                val tab = tabUserHome.getTabAt(i)

                tab?.view?.background = null
                tab?.view?.isLongClickable = false
                tab?.view?.foreground = null
                // Swallow long clicks on the tab views
                tab?.view?.setOnLongClickListener { true }
            }
            // Opens on the first tab without a scroll animation.
            vpUserHome.setCurrentItem(0, false)
        }
    }

    /**
     * A new popup is inflated on every tap. Because it is focusable and touchable outside, a tap
     * elsewhere dismisses it. Each entry dismisses the popup before starting its own action.
     */
    private fun showActionMenu() {
        val popupView = LayoutInflater.from(activity)
            .inflate(R.layout.popup_other_user_profile_menu, null)

        val popupWindow =
            PopupWindow(
                popupView,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                true,
            )
        popupWindow.apply {
            isOutsideTouchable = true
            isFocusable = true
        }

        popupView.findViewById<View>(R.id.ll_share_home).clickNoRepeat {
            popupWindow.dismiss()
            shareToWechat()
        }

        // Reporting is offered only on another user's page; the share entry is always shown.
        popupView.findViewById<LinearLayout>(R.id.ll_report_user).run {
            if (viewModel.fromUserId == AccountManager.userInfo?.userId) {
                gone()
            } else {
                visible()
                clickNoRepeat {
                    popupWindow.dismiss()
                    showReportReasonDialog()
                }
            }
        }

        // Anchors the menu below ivMore, shifted by -10 and 20 pixels.
        popupWindow.showAsDropDown(binding.ivMore, -10, 20)
    }

    /**
     * Shows the like count and the collect count on separate rows, where the header shows a single
     * combined figure. Both values are read from the view model when the dialog content is
     * composed.
     */
    private fun showLikeAndCollectCountDialog() {
        KLAlertDialog.Builder(requireContext())
            .setTitle("赞与收藏")
            .setContentCompose {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 17.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(15.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weighted spacers on both ends centre the icon and text within the
                        // full-width row.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.ic_like_count),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = "当前作品点赞数",
                            color = Color(0xFF1C0739),
                            fontSize = 13.sp,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = viewModel.userLikeCount.toString(),
                            color = Color(0xFF1C0739),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.ic_favorite_count),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = "当前作品收藏数",
                            color = Color(0xFF1C0739),
                            fontSize = 13.sp,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = viewModel.userCollectCount.toString(),
                            color = Color(0xFF1C0739),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            .addButton(
                text = "我知道了",
            ) { dialog ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Builds a bottom sheet listing viewModel.reportReasonList, which was requested in initView
     * for other users' pages. The sheet is rebuilt on each call, so any earlier selection is gone.
     */
    private fun showReportReasonDialog() {
        activity?.let {
            val dialogView = it.layoutInflater.inflate(
                R.layout.dialog_report_reason,
                null,
            )
            val reportReasonDialog = BottomSheetDialog(it)
            reportReasonDialog.setContentView(dialogView)

            val rvReportReason = dialogView.findViewById<RecyclerView>(R.id.rv_report_reason)
            val submitReportButton = dialogView.findViewById<TextView>(R.id.btn_submit)
            val adapter = CommonReportReasonAdapter()
            rvReportReason.layoutManager = LinearLayoutManager(it)
            rvReportReason.adapter = adapter

            // Submit stays disabled until the adapter reports a non-null selection through
            // onCheckedChanged.
            submitReportButton.isEnabled = false

            adapter.submitList(viewModel.reportReasonList)

            adapter.onCheckedChanged = { reason ->
                submitReportButton.isEnabled = reason != null
            }
            submitReportButton.clickNoRepeat {
                // The selected item is looked up again by position, and a missing one shows a
                // toast instead of sending a report. The sheet closes right after the request;
                // success is shown later through reportResult.
                val selectedItem = adapter.getItem(adapter.selectedPos)
                if (selectedItem == null) {
                    showToast("请选择举报原因")
                    return@clickNoRepeat
                }
                viewModel.reportUser(selectedItem.reportId)
                reportReasonDialog.dismiss()
            }

            reportReasonDialog.show()
        }
    }

    /**
     * Reached only from onReportResult when reportResult emits true.
     */
    private fun showReportSuccessDialog() {
        activity?.let {
            KLAlertDialog.Builder(it)
                .setTitle("举报成功")
                .setMessage("宠圈因你更干净，已提交审核！")
                .run {
                    addButton(
                        it.getString(R.string.app_confirm),
                    ) { dialog ->
                        dialog.dismiss()
                    }
                }
                .build().show()
        }
    }

    /**
     * Cancel only closes the dialog. Confirm passes !userFocused, which is false while following,
     * so the request unfollows.
     */
    private fun showUnFollowConfirmDialog() {
        activity?.let {
            KLAlertDialog.Builder(it)
                .setTitle(it.getString(R.string.kindly_reminder))
                .setMessage(it.getString(R.string.confirm_unfollow_user))
                .addButton(
                    text = it.getString(R.string.app_cancel),
                ) { dialog ->
                    dialog.dismiss()
                }.addButton(
                    text = it.getString(R.string.app_confirm),
                ) { dialog ->
                    dialog.dismiss()
                    // Dismissal comes first, so the dialog is already closed when the request
                    // starts; the button updates when focusResult or the bus event arrives.
                    viewModel.focusUser(!viewModel.userFocused)
                }.build()
                .show()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
     * destroyed and are registered again if it is recreated.
     */
    private fun subData() {
        viewModel.visitedPetInfo.observe(viewLifecycleOwner) {
            // A null value leaves the pet card as it was; the card becomes visible only once a
            // non-null pet record arrives.
            it?.let { visitedPetInfo ->
                binding.apply {
                    activity?.let {
                        ImageLoadUtil.loadImage(
                            context = it,
                            res = visitedPetInfo.beVisitedPetProfileUrl,
                            imageView = ivPetAvatar,
                            placeHolderResId = R.drawable.ic_data_dog_head,
                        )
                    }
                    clVisitedPet.visible()
                }
            }
        }
        viewModel.userHomePage.observe(viewLifecycleOwner) { userHomePage ->
            bindUserHomePage(userHomePage)
        }
        viewModel.reportResult.observe(viewLifecycleOwner) { result ->
            onReportResult(result)
        }
        viewModel.focusResult.observe(viewLifecycleOwner) { result ->
            applyFocusResult(result)
        }
    }

    /**
     * Fills the header from a loaded page, putting fixed placeholder text in place of an empty
     * name or introduction.
     */
    private fun bindUserHomePage(userHomePage: UserHomePage) {
        binding.apply {
            activity?.let {
                ImageLoadUtil.loadImage(
                    context = it,
                    res = userHomePage.profileUrl,
                    imageView = ivUserAvatar,
                    placeHolderResId = R.drawable.ic_img_bg_default,
                )
            }

            tvUserName.text = userHomePage.nickName.ifEmpty {
                "我的名字很好听"
            }
            tvTitleName.text = userHomePage.nickName.ifEmpty {
                "我的名字很好听"
            }

            tvDesc.text = userHomePage.introduce.ifEmpty {
                "这个人很懒,什么都没留下~"
            }

            // Only a non-empty introduction on the user's own page is copied to the cached account
            // info, so an empty value from the server never clears a locally known one.
            if (userHomePage.introduce.isNotEmpty() &&
                viewModel.fromUserId == AccountManager.userInfo?.userId
            ) {
                AccountManager.userInfo?.introduce = userHomePage.introduce
            }

            // Formatting of the counts is left to formatWithUnit.
            tvFollowCount.text = userHomePage.focusCount.formatWithUnit()
            tvFansCount.text = userHomePage.fansCount.formatWithUnit()
            // Shows the combined count when it is positive and otherwise falls back to
            // collectCount. For example, a combined count of 0 with collectCount 5 displays the
            // formatted 5.
            tvLikeFavoriteCount.text = if (userHomePage.likeAndCollectCount > 0) {
                userHomePage.likeAndCollectCount
            } else {
                userHomePage.collectCount
            }.formatWithUnit()

            // On the own page the follow button is hidden and the edit icon shown; on another
            // user's page the follow button reflects isUserFocus.
            if (viewModel.fromUserId == AccountManager.userInfo?.userId) {
                tvFollow.gone()
                ivEditInfo.visible()
            } else {
                updateFollowState(userHomePage.isUserFocus)
                tvFollow.visible()
                ivEditInfo.gone()
            }
        }
    }

    /**
     * A null or false result is ignored; only true opens the success dialog.
     */
    private fun onReportResult(result: Boolean?) {
        if (result == true) {
            showReportSuccessDialog()
        }
    }

    private fun applyFocusResult(result: FocusUserResult) {
        updateFollowState(result.isUserFocus)
    }

    /**
     * Configures the tab indicator with a 3dp by 25dp bar at the bottom of each tab in the theme
     * purple. bind() is called after the size, gravity and color are set.
     */
    private fun setTabStyle(tabLayout: TabLayout) {
        LinearIndicator().apply {
            bindTabLayout(tabLayout)
            height = dp2px(3)
            width = dp2px(25)

            tabLayout?.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
            tabLayout?.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_A254FF,
                ),
            )
            bind()
        }
    }

    /**
     * Returns silently if the page has not loaded yet. The moments option passes 1 and the other
     * option passes 0 as the third argument of viewModel.share, together with the activity and the
     * loaded page.
     */
    private fun shareToWechat() {
        val userInfo = viewModel.userHomePage.value ?: return
        activity?.let {
            ShareBottomSheetDialog(
                context = it,
                isForward = false,
                listener = object : ShareBottomSheetDialog.OnShareClickListener {
                    override fun onMomentsShare() {
                        viewModel.share(it, userInfo, 1)
                    }

                    override fun onWechatShare() {
                        viewModel.share(it, userInfo, 0)
                    }
                },
            ).show()
        }
    }

    /**
     * The layout and tabs are set up before the observers, so the first emitted values bind into a
     * configured view. Listeners are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    /**
     * Each count and its label open the same screen. On another user's page none of these views
     * get handlers.
     */
    private fun userSelfListener() {
        with(binding) {
            if (viewModel.fromUserId == AccountManager.userInfo?.userId) {
                ivEditInfo.clickNoRepeat {
                    activity?.let {
                        EditUserInfoActivity.start(it, 1, AccountManager.userInfo)
                    }
                }
                tvFollowCount.clickNoRepeat {
                    activity?.let {
                        UserFollowActivity.start(it)
                    }
                }
                tvFollowTag.clickNoRepeat {
                    activity?.let {
                        UserFollowActivity.start(it)
                    }
                }
                tvFansCount.clickNoRepeat {
                    activity?.let {
                        UserFansActivity.start(it)
                    }
                }
                tvFansTag.clickNoRepeat {
                    activity?.let {
                        UserFansActivity.start(it)
                    }
                }
                tvLikeFavoriteCount.clickNoRepeat {
                    showLikeAndCollectCountDialog()
                }
                tvLikeFavoriteTag.clickNoRepeat {
                    showLikeAndCollectCountDialog()
                }
            }
        }
    }

    /**
     * A value of 0 means not followed, and any other value means followed. For example, 1 gives
     * the followed label with a grey outline and grey text. Nothing changes while the fragment is
     * detached, because the colors need the activity.
     */
    private fun updateFollowState(isFocus: Int = 0) {
        binding.apply {
            activity?.let {
                if (isFocus == 0) {
                    tvFollow.text = "关注"
                    tvFollow.setBackgroundResource(
                        com.quanoto.pet.infra.base.ui.R.drawable.shape_radius20_stoke_a254ff
                    )
                    tvFollow.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.color_A254FF,
                        ),
                    )
                } else {
                    tvFollow.text = "已关注"
                    tvFollow.setBackgroundResource(R.drawable.shape_radius_20_stroke_a498b5)
                    tvFollow.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.color_A498B5,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Reloads the header data and refreshes only the page under the selected tab, and only when
     * that page is a UserPostFragment; other pages are left alone.
     */
    private fun triggerRefresh() {
        viewModel.getUserHomeInfo()

        (tabAdapter.getFragment(binding.tabUserHome.selectedTabPosition) as? UserPostFragment)?.triggerRefresh()
    }

    /**
     * Expands the app bar with animation, then reloads the header and the current tab.
     */
    fun checkScrollTop() {
        binding.appBar.setExpanded(true, true)
        triggerRefresh()
    }

    /**
     * Inflated with attachToParent false, because the fragment framework adds the returned view to
     * the container itself.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentUserHomePageBinding =
        FragmentUserHomePageBinding.inflate(layoutInflater, container, false)

    /**
     * Returns the base class's topics plus FOCUS_USER_SUCCESS_RESULT, so that event name also
     * reaches onEvent.
     */
    override fun topics(): Array<String> {
        return ArrayList(super.topics().toList()).apply {
            add("FOCUS_USER_SUCCESS_RESULT")
        }.toTypedArray()
    }

    /**
     * Follow results posted on the bus update the button only when their userId matches the viewed
     * user. Events about other users are dropped.
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        if (event.name == "FOCUS_USER_SUCCESS_RESULT" && event.value is FocusUserResult) {
            event.value.let {
                val result = it as FocusUserResult
                if (result.userId == viewModel.fromUserId) {
                    updateFollowState(result.isUserFocus)
                }
            }
        }
    }

    companion object {
        /**
         * Creates the fragment without an arguments bundle.
         */
        fun newInstance(): UserHomePageFragment {
            return UserHomePageFragment()
        }
    }
}
