/*
 * Builds a material TabLayoutMediator from its arguments and forwards each tab's setup to the
 * given strategy. Tabs are linked only after attach is called and are unlinked by detach.
 */
package com.quanoto.pet.infra.base.ui.components

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * TabLayout 与 ViewPager2 联动：autoRefresh 为 adapter 数据变化时重建tab，smoothScroll 为点击tab时平滑滚动
 */
class KLTabLayoutMediator(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    autoRefresh: Boolean = true,
    smoothScroll: Boolean = true,
    strategy: TabConfigurationStrategy,
) {
    fun interface TabConfigurationStrategy {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }

    private val mediator = TabLayoutMediator(tabLayout, viewPager, autoRefresh, smoothScroll) { tab, position ->
        strategy.onConfigureTab(tab, position)
    }

    fun attach() = mediator.attach()

    fun detach() = mediator.detach()
}
