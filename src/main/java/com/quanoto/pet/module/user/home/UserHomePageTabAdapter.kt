/*
 * Supplies the ViewPager2 pages of a user home screen. If userId matches the signed-in user there
 * are three UserPostFragment tabs with types 0 to 2, otherwise only type 0. Each fragment is kept
 * by position once created, so callers can reach it later.
 */
package com.quanoto.pet.module.user.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.quanoto.pet.common.AccountManager

class UserHomePageTabAdapter(fragment: Fragment,val userId: String) : FragmentStateAdapter(fragment) {
     private val fragments = mutableMapOf<Int, Fragment>()
    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> UserPostFragment.newInstance(userId,0)
            1 -> UserPostFragment.newInstance(userId,1)
            2 -> UserPostFragment.newInstance(userId,2)
            else -> UserPostFragment.newInstance(userId,0)
        }
        // A page that is created again at the same position replaces the earlier entry.
        fragments[position] = fragment
        return fragment
    }

    // 获取指定位置已创建的Fragment
    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }
    override fun getItemCount() =if(userId == AccountManager.getUserInfo()?.userId) 3 else 1

    override fun getItemId(position: Int): Long {
        // 每个Tab的ID基于其索引
        return position.hashCode().toLong()
    }

}
