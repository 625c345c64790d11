/*
 * Maps the shared element for the current image during a transition and keeps the fragment's
 * preview ImageView shown. The mapping replaces what the framework proposed with one entry keyed
 * by the attachment URL and then resets mPreViewLastPos; at the end the preview view is made
 * opaque and visible again.
 */
package com.quanoto.pet.module.community.circle.detail.image

import android.view.View
import android.widget.ImageView
import androidx.core.app.SharedElementCallback

/**
 * 用于处理SharedElement共享元素的回调类.
 * @param fragment 包含共享元素ImageView的Fragment
 * @param position 共享元素的位置
 * @param imageView 共享的目标view
 */
internal class PostImageSharedElementCallback(
    private val fragment: PostImageDetailFragment,
    private val position: Int,
    private val imageView: ImageView
) : SharedElementCallback() {

    override fun onMapSharedElements(
        names: MutableList<String>,
        sharedElements: MutableMap<String, View>
    ) {
        com.quanoto.pet.infra.log.KLLog.d("SceneTransitionAnimation:-----------setExitSharedElementCallback elementName>> " + fragment.mPreViewLastPos)

        // 如果数据未初始化完成，则忽略处理
        if (position < 0 || fragment.mBvpPostImage.data.isEmpty()) return

        // Clearing first means that no shared element is mapped at all when the range check below
        // fails.
        sharedElements.clear()

        // 只有position在图片数量范围内时，才去取对应的共享元素
        if (fragment.mPreViewLastPos >= 0 && position < fragment.mBvpPostImage.data.size) {
            val postAttachment = fragment.mBvpPostImage.data[position]
            // The attachment URL is used as the shared element name and mapped to the ImageView
            // passed to the constructor.
            sharedElements.put(postAttachment.attachmentsUrl, imageView)

            fragment.mPreViewIvImg?.apply {
                alpha = 1f
                visibility = View.VISIBLE
            }
        }
        // Runs on every path past the early return, so mPreViewLastPos is 0 afterwards even when
        // nothing was mapped.
        fragment.mPreViewLastPos = 0
    }

    override fun onSharedElementEnd(
        sharedElementNames: MutableList<String>,
        sharedElements: List<View>,
        sharedElementSnapshots: List<View>
    ) {
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
        fragment.mPreViewIvImg?.apply {
            alpha = 1f
            visibility = View.VISIBLE
        }
    }
}
