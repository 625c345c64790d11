/*
 * Shows a full-screen, swipeable preview of a list of image URLs and ties it into a shared-element
 * activity transition. Once the view model's URL list arrives, the pager adapter, the page-change
 * tracking and the drag-to-close helper are built, in that order, because the helper's intercept
 * check reads the adapter. The view model's mStartPos picks the first page, and mCurrentPos
 * follows paging; the drag helper and the transition callback both read these positions. A long
 * press opens a save dialog, which starts a DownloadManagerUtil download.
 */
package com.quanoto.pet.module.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentPreviewImagesBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.github.chrisbanes.photoview.PhotoView
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.DownloadManagerUtil
import com.quanoto.pet.infra.common.utils.DragViewCloseHelper
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.glide.listener.OnDownloadPicListener
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.widdget.dialog.OperationChoiceListener
import com.quanoto.pet.widdget.dialog.showBottomOperationDialog

class PreviewImagesFragment : KLBaseVBFragment<FragmentPreviewImagesBinding>() {

    override val viewModel: PreviewImagesViewModel by viewModels()
    /**
     * Stays null until the URL list is first delivered to setData; the drag helper and the
     * shared-element callback read its mPhotoViews cache.
     */
    var mImgPagerAdapter: ImgPagerAdapter? = null
    var mDragCloseHelper: DragViewCloseHelper? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPreviewImagesBinding {
        return FragmentPreviewImagesBinding.inflate(inflater, container, false)
    }

    /**
     * Finishing with finishAfterTransition lets the shared-element return animation run, and
     * returning true consumes the back press.
     */
    override fun handleBackPress(): Boolean {
        activity?.finishAfterTransition()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        immersionBar()
        subData()
    }


    //沉浸式
    private fun immersionBar() {
        activity?.let {
            fullScreen(false)
            it.window?.let { window ->

                WindowCompat.setDecorFitsSystemWindows(window, false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // This property exists only from API 29, hence the version check.
                    window.isNavigationBarContrastEnforced = false
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

                // 为根布局应用导航栏 insets，避免内容被系统导航栏遮挡
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                    val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    // Only the bottom padding is replaced, so content still extends under the
                    // status bar; for example, a 48 px navigation bar gives 48 px of bottom
                    // padding.
                    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navInsets.bottom)
                    // The insets are returned unconsumed, so child views still receive them.
                    insets
                }
            }
        }
    }


    private fun initDragViewHelper() {
        val activity = activity ?: return
        mDragCloseHelper = DragViewCloseHelper(activity).apply {
            setShareElementMode(true)
            // The container and the pager are passed together, so the background and the image
            // move as one during a drag.
            setDragCloseViews(binding.clyContent, binding.vpImageViewer)  //图片和背景
            setDragCloseListener(object : DragViewCloseHelper.DragCloseListener {
                //是否要拦截关闭操作（用于拦截子view对拖动事件的处理）
                override fun intercept(): Boolean {
                    // 图片缩放不为1.0时，拦截关闭操作
                    val scale = mImgPagerAdapter!!.mPhotoViews[viewModel.mCurrentPos].scale
                    // A tolerance band around 1.0 absorbs float drift: scale 1.0 returns false and
                    // allows drag-to-close, while 1.5 returns true and leaves the gesture to the
                    // zoomed PhotoView for panning.
                    return 0.99 > scale || scale > 1.01
                }

                //拖动放缩
                override fun dragging(scale: Float) {
                }

                //开始拖动时触发，关闭动画开始
                override fun dragStart() {
                    // The start index goes out when the drag begins, and dragClose later sends the
                    // index actually shown, which may differ after paging.
                    postEvent("DRAG_VIEW_CHANGE", viewModel.mStartPos)
                }

                //未拖动关闭时触发，可能是回弹动画执行完毕了
                override fun dragCancel() {}

                //拖动关闭界面，并把当前下标发送出去
                override fun dragClose(hasDoEvent: Boolean) {
                    if (hasDoEvent) {
                        postEvent("DRAG_VIEW_CHANGE", viewModel.mCurrentPos)
                        // Posting defers the finish until the current touch handling has returned.
                        binding.root.post { activity?.finishAfterTransition() }
                    }
                }
            })
            setClickListener(object : DragViewCloseHelper.ClickListener {
                override fun onClick(v: View, isLongClick: Boolean) {
                }
            })
        }
    }

    @SuppressLint("DefaultLocale")
    private fun setData(imageUrlList: List<String>) {
        val activity = activity ?: return
        // The adapter's long-press callback hands the pressed URL to the save dialog.
        mImgPagerAdapter = ImgPagerAdapter(
            activity,
            imageUrlList,
            { url -> showSaveActionDialog(url) }
        )

        binding.vpImageViewer.adapter = mImgPagerAdapter
        binding.vpImageViewer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @SuppressLint("DefaultLocale")
            override fun onPageSelected(position: Int) {
                // Positions are shown 1-based: page index 2 of 5 URLs displays "3 / 5".
                binding.tvCurrentPosition.text = String.format("%d / %d", position + 1, imageUrlList.size)
                // The drag intercept, dragClose and the shared-element mapping all read this
                // position, so it must follow every page change.
                viewModel.mCurrentPos = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Written directly, because setting currentItem to the page already shown, such as index
        // 0, dispatches no onPageSelected.
        binding.tvCurrentPosition.text = String.format("%d / %d", viewModel.mStartPos + 1, imageUrlList.size)
        binding.vpImageViewer.currentItem = viewModel.mStartPos
        binding.tvSaveImage.clickNoRepeat {
        }
        // Must come after the adapter is assigned, since the helper's intercept dereferences
        // mImgPagerAdapter with !!.
        initDragViewHelper()
    }



    /**
     * 显示保存/操作选择弹窗
     */
    private fun showSaveActionDialog(imageUrl: String) {
        val activity = activity ?: return
        // The list has only one entry, so index 0 is always save.
        val options = ArrayList<String>()
        val saveLabel = activity.getString(R.string.app_save)
        options.add(saveLabel)
        showBottomOperationDialog(
            activity,
            options,
            object : OperationChoiceListener {
                override fun choiceResult(index: Int, operationStr: String) {
                    // Matches on the label text rather than the index, so adding options will not
                    // change which choice triggers the download.
                    if (operationStr == activity.getString(R.string.app_save)) {
                        downloadPic(imageUrl)
                    }
                }
            })
    }

    private fun subData() {
        viewModel.imageUrlList.observe(viewLifecycleOwner, Observer { urls ->
            urls?.let {
                setData(it)
                setEnterSharedElementCallback(object : SharedElementCallback() {
                    override fun onMapSharedElements(
                        names: MutableList<String>,
                        sharedElements: MutableMap<String, View>
                    ) {
                        viewModel.imageUrlList.value?.let { imageUrls ->
                            val elementName = imageUrls[viewModel.mCurrentPos]
                            val view = mImgPagerAdapter?.mPhotoViews?.get(viewModel.mCurrentPos)
                            if (view != null) {
                                // Clearing the map means only the currently shown page takes part
                                // in the transition; when that page's view is not cached, the
                                // default mapping is left as is.
                                sharedElements.clear()
                                sharedElements[elementName] = view
                                KLLog.d("SceneTransitionAnimation:-----------setEnterSharedElementCallback elementName>> $elementName")
                            }
                        }
                    }
                })
            }
        })
    }
    /**
     * 下载图片
     * @param url 图片链接
     */
    private fun downloadPic(url: String) {
        // The application context is used, so the download is not tied to this fragment's context.
        val downloadManagerUtil = DownloadManagerUtil.getInstance(App.getContext())
        val fileType = DownloadManagerUtil.FileType.IMAGE
        
        // 使用DownloadManagerUtil下载图片
        downloadManagerUtil.downloadFile(
            url,
            downloadManagerUtil.generateName(fileType, url),
            fileType,
            "Images",
            object : DownloadManagerUtil.DownloadListener {
                override fun onDownloadComplete() {
                    viewModel.closeLoading()
                    showToast("下载完成")
                }
                
                override fun onProgress(progress: Int) {
                    // The loading indicator is shown on each progress report and closed only by
                    // completion or error.
                    viewModel.showLoading("下载中...")
                }
                
                override fun onError(errorMsg: String) {
                    viewModel.closeLoading()
                    showToast("图片下载失败: $errorMsg")
                }
            }
        )
    }


    inner class ImgPagerAdapter(
        val context: Activity,
        val mImageUrls: List<String>,
        private val longClick: (String) -> Unit
    ) : PagerAdapter() {

        /**
         * Caches PhotoViews by page position, and destroyItem does not remove them from it, so a
         * page that comes back reuses its view; listeners and transitionName are set only when a
         * view is first created.
         */
        val mPhotoViews = SparseArray<PhotoView>()

        override fun getCount(): Int {
            return mImageUrls.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var photoView = mPhotoViews[position]
            if (photoView == null) {
                photoView = PhotoView(context)
                photoView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                photoView.scaleType = ImageView.ScaleType.FIT_CENTER
                photoView.adjustViewBounds = true
                // The transition name equals the URL, which is what the shared-element callback
                // maps by.
                photoView.transitionName = mImageUrls[position]
                KLLog.d("SceneTransitionAnimation:---------instantiateItem elementName>> ${mImageUrls[position]}")
                // 点击返回
                photoView.setOnClickListener { this@PreviewImagesFragment.activity?.finishAfterTransition() }
                photoView.setOnLongClickListener {
                    longClick(mImageUrls[position])
                    true
                }
                mPhotoViews.put(position, photoView)
            }
            // GIFs take a separate loader and hide the loading indicator right away without
            // waiting for a result.
            if (ImageLoadUtil.isGifByPath(mImageUrls[position])) {
                ImageLoadUtil.loadGif(context, mImageUrls[position], photoView)
                binding.loading.gone()
            } else {
                // Only the start page is fetched as a bitmap behind the loading indicator, so the
                // transition target gets its image from that fetch; other pages load directly.
                if (viewModel.mStartPos == position) {
                    binding.loading.visible()
                    ImageLoadUtil.getBitmap(context, mImageUrls[position],
                        object : OnDownloadPicListener {
                            override fun onFail() {
                                showToast("加载图片失败")
                                binding.loading.gone()
                            }

                            override fun onSuccess(bitmap: Bitmap) {
                                binding.loading.gone()
                                // If either side is over 4000 px, for example 3000x4500, the URL
                                // goes back to loadImage instead of using the raw bitmap;
                                // 4000x4000 is still set directly.
                                if (bitmap.width > 4000 || bitmap.height > 4000) {
                                    ImageLoadUtil.loadImage(mImageUrls[position], photoView!!)
                                } else {
                                    photoView!!.setImageBitmap(bitmap)
                                }
                            }
                        })
                } else {
                    ImageLoadUtil.loadImage(mImageUrls[position], photoView)
                }
            }
            // The postponed enter transition is resumed at the start page's first pre-draw, once
            // it has been laid out.
            if (viewModel.mStartPos == position) {
                val targetPhotoView: ImageView = photoView
                photoView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself first, so the transition is started once per
                        // registration.
                        targetPhotoView.viewTreeObserver.removeOnPreDrawListener(this)
                        if (ImageLoadUtil.isGifByPath(mImageUrls[position])) {
                            // For GIFs the start is delayed by 100 ms before the postponed
                            // transition runs.
                            targetPhotoView.postDelayed(
                                { this@PreviewImagesFragment.activity?.startPostponedEnterTransition() },
                                100
                            )
                        } else {
                            this@PreviewImagesFragment.activity?.startPostponedEnterTransition()
                            KLLog.d("SceneTransitionAnimation:---------startPostponedEnterTransition>> $position")
                        }

                        // Returning true lets this frame draw.
                        return true
                    }
                })
            }
            // The view is attached on every instantiation, whether cached or new, and destroyItem
            // detaches it.
            container.addView(photoView)
            return photoView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The view is looked up by position rather than taken from obj; this is the same view,
            // since instantiateItem returns the cached one.
            container.removeView(mPhotoViews[position])
        }

    }

}
