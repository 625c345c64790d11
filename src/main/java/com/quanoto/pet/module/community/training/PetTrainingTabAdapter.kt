/*
 * Supplies the two pages of the training tab pager, videos at position 0 and instructions at
 * position 1. It also records each created page so callers can reach it later through getFragment.
 */
package com.quanoto.pet.module.community.training

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quanoto.pet.module.community.training.instruction.PetTrainingInstructionsFragment
import com.quanoto.pet.module.community.training.video.PetTrainingVideosFragment

/**
 * 宠物训练 tab adapter
 */
class PetTrainingTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Filled only as createFragment runs, so getFragment returns null for a page the pager has not
     * yet created.
     */
    private val fragments: MutableMap<Int, Fragment> = mutableMapOf()

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> {
            PetTrainingVideosFragment.newInstance()
        }
        1 -> {
            PetTrainingInstructionsFragment.newInstance()
        }
        else -> {
            PetTrainingVideosFragment.newInstance()
        }
    }.also {
        fragments[position] = it
    }

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Int.hashCode returns the value itself, so the ids are simply 0 and 1, one per position.
     */
    override fun getItemId(position: Int): Long {
        return position.hashCode().toLong()
    }

    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }
}
