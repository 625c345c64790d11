/*
 * Feeds a ViewPager2 three fixed pages, building each fragment on demand and recording it by
 * position so callers can later reach the live instance through getFragment.
 */
package com.quanoto.pet.module.community.circle.tab

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.quanoto.pet.module.community.circle.tab.discover.PetCircleDiscoverFragment
import com.quanoto.pet.module.community.circle.tab.follow.FollowUserPostFragment
import com.quanoto.pet.module.user.home.UserHomePageFragment

class PetCircleTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Only createFragment writes this map, so getFragment yields null for a page not yet built,
     * and a rebuilt page overwrites its entry.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> FollowUserPostFragment.newInstance()
            1 -> PetCircleDiscoverFragment.newInstance()
            2 -> UserHomePageFragment.newInstance()
            else -> UserHomePageFragment.newInstance()
        }
        fragments[position] = fragment
        return fragment
    }

    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        // An Int's hash is its own value, so position 2 gets id 2L.
        return position.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return 3
    }
}
