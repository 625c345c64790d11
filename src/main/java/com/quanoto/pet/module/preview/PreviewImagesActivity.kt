/*
 * Full-screen image preview that hosts PreviewImagesFragment. Both launchers put the JSON image
 * list and start index into Intent extras under PreviewImagesViewModel's keys, and the view model
 * reads them back from its SavedStateHandle. The shared-element launcher also passes an optional
 * tag and a scene-transition bundle. onCreate postpones the enter transition until
 * startPostponedEnterTransition is called. Touches go first to the fragment's drag-to-close
 * helper. Finishing through finishAfterTransition posts the current index as an event.
 */
package com.quanoto.pet.module.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog

class PreviewImagesActivity : KLBaseContainerActivity() {

    companion object {
        /**
         *
         *  跳转
         *  context 上下文
         *  imagesJson 图片，JSON 格式
         *  initPos 初始从哪一张开始 0 代表第一张 1代表第二张 以此类推
         */
        fun start(context: Context, imagesJson: String, initPos: Int = 0) {
            val intent = Intent(context, PreviewImagesActivity::class.java)
            intent.putExtra(PreviewImagesViewModel.KEY_IMAGES_JSON, imagesJson)
            intent.putExtra(PreviewImagesViewModel.KEY_INIT_POS, initPos)

            context.startActivity(intent)
        }

        /**
         *
         *  跳转 共享元素
         *  context 上下文
         *  sharedElement 共享动画View
         *  elementName 共享动画动画名 需要唯一
         *  imagesJson 图片，JSON 格式
         *  initPos 初始从哪一张开始 0 代表第一张 1代表第二张 以此类推
         */
        fun startSharedElement(
            context: Activity,
            sharedElement: View,
            elementName: String,
            imagesJson: String,
            initPos: Int = 0,
            shareElementTag: String? = null
        ) {
            // makeSceneTransitionAnimation pairs sharedElement with elementName; the matching view
            // in the preview needs the same transition name for the animation to line up.
            val transitionAnimation =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context,
                    sharedElement,
                    elementName
                )
            KLLog.d("SceneTransitionAnimation:----------startSharedElement elementName>> $elementName")
            val intent = Intent(context, PreviewImagesActivity::class.java)
            intent.putExtra(PreviewImagesViewModel.KEY_IMAGES_JSON, imagesJson)
            intent.putExtra(PreviewImagesViewModel.KEY_INIT_POS, initPos)
            // shareElementTag may be null, and the view model then reads null for
            // KEY_SHARE_ELEMENT_TAG; the plain start launcher never sets this extra.
            intent.putExtra(PreviewImagesViewModel.KEY_SHARE_ELEMENT_TAG, shareElementTag)
            context.startActivity(intent, transitionAnimation.toBundle())
        }
    }

    override fun createFragment(): KLBaseFragment {
        return PreviewImagesFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter animation stays on hold until startPostponedEnterTransition is called for this
        // activity.
        postponeEnterTransition() // 共享动画

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val previewImagesFragment: PreviewImagesFragment? = this.fragment as? PreviewImagesFragment
        previewImagesFragment?.let {
            // When the helper consumes the event (handleEvent returns true), the event is not
            // dispatched to the views below. If the fragment or its helper is null, dispatch
            // proceeds normally.
            if (it.mDragCloseHelper != null
                && it.mDragCloseHelper!!.handleEvent(ev)
            ) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finishAfterTransition() {
        val previewImagesFragmentV2: PreviewImagesFragment? = fragment as? PreviewImagesFragment
        // The index is posted only on this path, not on a plain finish(). For example, if
        // mCurrentPos is 2 when the user leaves, 2 is posted under PREVIEW_IMAGE_INDEX_CHANGE
        // before the return transition starts.
        previewImagesFragmentV2?.let { postEvent("PREVIEW_IMAGE_INDEX_CHANGE", it.viewModel.mCurrentPos) }
        super.finishAfterTransition()
    }
}
