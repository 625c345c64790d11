/*
 * Supplies three fixed pages to a ViewPager2 owned by the activity: position 0 is the focus feed,
 * 1 is discover and 2 is the user profile, with each fragment created fresh when requested.
 */
package com.quanoto.pet.ui.module.community.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quanoto.pet.ui.module.community.fragment.DiscoverFragment
import com.quanoto.pet.ui.module.community.fragment.FocusFragment
import com.quanoto.pet.ui.module.community.fragment.UserProfileFragment

class MainViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    
    override fun getItemCount(): Int = 3
    
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FocusFragment.newInstance()
            1 -> DiscoverFragment.newInstance()
            2 -> UserProfileFragment.newInstance()
            else -> DiscoverFragment.newInstance()
        }
    }
}
