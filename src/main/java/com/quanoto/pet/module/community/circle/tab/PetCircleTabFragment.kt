package com.quanoto.pet.module.community.circle.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentPetCircleTabBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.KLTabLayoutMediator
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.visibleOrGone
import com.quanoto.pet.module.community.circle.message.InteractiveMessageActivity
import com.quanoto.pet.module.community.circle.tab.discover.PetCircleDiscoverFragment
import com.quanoto.pet.module.community.circle.tab.follow.FollowUserPostFragment
import com.quanoto.pet.module.user.home.UserHomePageFragment

/**
 * 宠物圈：关注 / 发现 / 我的 三个tab，"我的"上显示互动消息数，点击进入互动消息
 */
class PetCircleTabFragment : KLBaseVBFragment<FragmentPetCircleTabBinding>() {

    /**
     * Created lazily in onViewCreated and shared with the reselect handler below.
     */
    override val viewModel: PetCircleTabViewModel by viewModels()

    private val tabAdapter by lazy { PetCircleTabAdapter(this) }

    private val titles = arrayListOf("关注", "发现", "我的")

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPetCircleTabBinding =
        FragmentPetCircleTabBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        binding.root.setPadding(0, statusBarHeight(), 0, 0)
        binding.vpCommunity.adapter = tabAdapter
        // Keeps all three pages attached, so switching tabs does not recreate them and a
        // reselected tab still has a live fragment to scroll.
        binding.vpCommunity.offscreenPageLimit = titles.size
        // Every tab gets the badge layout; the badge starts hidden and only the message count
        // observer shows it.
        KLTabLayoutMediator(binding.tabCommunity, binding.vpCommunity, false, true) { tab, position ->
            tab.setCustomView(R.layout.layout_tab_with_badge)
            tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.text = titles[position]
            tab.customView?.findViewById<TextView>(R.id.tv_tab_badge)?.visibleOrGone(false)
        }.attach()
        // Long presses are consumed, so holding a tab does nothing.
        for (i in 0 until binding.tabCommunity.tabCount) {
            binding.tabCommunity.getTabAt(i)?.view?.setOnLongClickListener { true }
        }
        // Index 2 is "我的". This must run after attach(), because the custom views exist only once
        // the mediator has built the tabs.
        binding.tabCommunity.getTabAt(2)?.customView?.findViewById<TextView>(R.id.tv_tab_badge)?.clickNoRepeat {
            activity?.let { InteractiveMessageActivity.start(it, 0) }
        }
        binding.tabCommunity.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // A null tab has no position, so nothing happens.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 再次点击当前tab：回到顶部并刷新
                when (val f = tabAdapter.getFragment(tab?.position ?: return)) {
                    is FollowUserPostFragment -> f.checkScrollTop()
                    is PetCircleDiscoverFragment -> f.checkScrollTop()
                    is UserHomePageFragment -> f.checkScrollTop()
                }
            }
        })
        // 默认打开"发现"
        binding.vpCommunity.setCurrentItem(1, false)
        // Counts above 99 show as "99+" (150 gives "99+", 7 gives "7"). A count of zero or less
        // hides the badge.
        viewModel.messageCount.observe(viewLifecycleOwner) { count ->
            binding.tabCommunity.getTabAt(2)?.customView?.findViewById<TextView>(R.id.tv_tab_badge)?.let {
                it.text = if (count.totalCount > 99) "99+" else "${count.totalCount}"
                it.visibleOrGone(count.totalCount > 0)
            }
        }
    }

    /**
     * Refetched on every resume, so the badge is current after returning from the message page.
     */
    override fun onResume() {
        super.onResume()
        viewModel.interactiveMessageCount()
    }
}
