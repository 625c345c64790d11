/*
 * Keeps the image counter text in step with the pager, showing a one-based position over the
 * adapter's item count.
 */
package com.quanoto.pet.module.community.circle.detail.image

import android.annotation.SuppressLint
import androidx.viewpager2.widget.ViewPager2
import com.quanoto.pet.databinding.FragmentPostImageDetailBinding

internal class PostImagePageChangeCallback(
    private val binding: FragmentPostImageDetailBinding,
    private val fragment: PostImageDetailFragment
) : ViewPager2.OnPageChangeCallback() {
    @SuppressLint("SetTextI18n")
    override fun onPageSelected(position: Int) {
        // Position 0 of 5 images shows 1/5.
        binding.tvCurrentImg.text = "${position + 1}/${fragment.imagesAdapter.itemCount}"
    }
}
