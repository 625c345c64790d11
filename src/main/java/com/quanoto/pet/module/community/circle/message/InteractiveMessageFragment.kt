/*
 * Shows four message tabs on a ViewPager2 linked to a tab layout, each tab with a custom title
 * view and a count badge. After the view is created, it sets up the pages and tabs and jumps to
 * the tab given by the "index" argument. It then observes the view model's message counts and asks
 * the view model to load them. Each count emission rewrites all four badges. The order of titles
 * sets the page count, the tab order and the badge order that updateBadges relies on.
 */
package com.quanoto.pet.module.community.circle.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentInteractiveMessageBinding
import com.quanoto.pet.deps.service.model.response.InteractiveMessageCount
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.KLTabLayoutMediator
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.module.community.circle.message.comment.MessageCommentFragment
import com.quanoto.pet.module.community.circle.message.favorite.MessageFavoriteFragment
import com.quanoto.pet.module.community.circle.message.follow.MessageFansFollowFragment
import com.quanoto.pet.module.community.circle.message.like.MessageLikeFragment
import com.quanoto.pet.module.community.circle.tab.PetCircleTabViewModel

class InteractiveMessageFragment : KLBaseVBFragment<FragmentInteractiveMessageBinding>() {

    override val viewModel: PetCircleTabViewModel by viewModels()

    /**
     * This order must match both the positions in createFragment and the order of the counts list
     * in updateBadges.
     */
    private val titles = arrayListOf("赞", "收藏", "关注", "评论")

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInteractiveMessageBinding =
        FragmentInteractiveMessageBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        binding.root.setPadding(0, statusBarHeight(), 0, 0)
        binding.ivBack.clickNoRepeat { activity?.finish() }
        // Because the limit equals the page count, every page stays attached and switching tabs
        // never recreates a list.
        binding.vpMessage.offscreenPageLimit = titles.size
        binding.vpMessage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> MessageLikeFragment.newInstance()
                1 -> MessageFavoriteFragment.newInstance()
                2 -> MessageFansFollowFragment.newInstance()
                else -> MessageCommentFragment.newInstance()
            }
        }
        KLTabLayoutMediator(binding.tabMessage, binding.vpMessage, false, true) { tab, position ->
            tab.setCustomView(R.layout.layout_tab_message)
            tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.text = titles[position]
            // Badges start hidden and only appear once updateBadges receives a positive count.
            tab.customView?.findViewById<TextView>(R.id.tv_tab_badge)?.visibleOrGone(false)
        }.attach()
        val index = arguments?.getInt("index", 0) ?: 0
        // An out-of-range index, such as 7 or -1, is ignored, so the pager stays on its first
        // page.
        if (index in titles.indices) binding.vpMessage.setCurrentItem(index, false)
        viewModel.messageCount.observe(viewLifecycleOwner) { updateBadges(it) }
        viewModel.interactiveMessageCount()
    }

    private fun updateBadges(count: InteractiveMessageCount) {
        // The fourth badge adds comment and reply counts. For example, 60 and 50 give 110, which
        // shows as "99+", while a total of 0 hides the badge.
        val counts = listOf(count.likeCount, count.collectCount, count.focusCount, count.commentCount + count.commentReplyCount)
        counts.forEachIndexed { i, c ->
            binding.tabMessage.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tv_tab_badge)?.let {
                it.text = if (c > 99) "99+" else "$c"
                it.visibleOrGone(c > 0)
            }
        }
    }
}
