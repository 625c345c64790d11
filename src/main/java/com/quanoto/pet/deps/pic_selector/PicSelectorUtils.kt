/*
 * Wraps the PictureSelector library in one-call entry points for picking images or videos from the
 * gallery and for shooting photos. Each call builds a fresh selector with Glide loading, an
 * ImageFileCompressEngine or a supplied compress engine, and sometimes an ImageFileCropEngine.
 * Gallery screens share the style built by getSelectorStyle. choosePhotoOriginal installs
 * PicSelectorPermissionsInterceptListener when camera permission is missing; that listener calls
 * back into checkCameraPermissionAndTakePhoto here, which asks for the permission and, on grant,
 * opens the camera and closes the selector. Results come back through an OnResultCallbackListener
 * or an ActivityResultLauncher.
 */
package com.quanoto.pet.deps.pic_selector

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quanoto.pet.R
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.AppDir
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.permissions.RequestPermission
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import unnamed.ImageFileCropEngine

object PicSelectorUtils {

    /**
     * Posts the camera launch and finish() onto the activity's UI thread, so they run on the main
     * thread whatever thread RequestPermission uses for its grant callback.
     */
    private fun postTakePhotoToUiThread(
        activity: Activity,
        context: Context,
        resultCallback: OnResultCallbackListener<LocalMedia>,
        targetActivity: Activity,
    ) {
        activity.runOnUiThread {
            takePhotoNotCropAndFinish(context, resultCallback, targetActivity)
        }
    }

    // 拍照后关闭相册选择页
    private fun takePhotoNotCropAndFinish(
        context: Context,
        resultCallback: OnResultCallbackListener<LocalMedia>,
        activity: Activity,
    ) {
        KLLog.d("PictureSelector   checkCameraPermissionAndTakePhoto:----------------takePhotoOriginal")
        takePhotoNotCrop(context, resultCallback)
        // Only the selector's own host activities are finished, which closes the gallery screen
        // left behind the camera; any other activity passed in stays open.
        if (activity is PictureSelectorSupporterActivity || activity is PictureSelectorTransparentActivity) {
            (activity as AppCompatActivity).finish()
        }
    }

    private fun showCameraPermissionToast() {
        KLCustomToast.showToast("需要相关权限才能拍照或录制，请确保授权后再次使用")
    }

    /**
     * Requests CAMERA on the given activity. On grant it opens the camera without cropping and
     * delivers the photo to resultCallback; on denial it shows a toast. A null activity makes the
     * call a no-op.
     */
    fun checkCameraPermissionAndTakePhoto(
        context: Context,
        activity: Activity?,
        resultCallback: OnResultCallbackListener<LocalMedia>
    ) {
        activity?.run {
            RequestPermission.requestPermission(
                this,
                Manifest.permission.CAMERA,
                { postTakePhotoToUiThread(this, context, resultCallback, this) },
                { showCameraPermissionToast() }
            )
        }
    }

    /**
     * Builds a new style object on every call. The title bar, bottom bar and main-list sub-styles
     * only take effect once they are assigned to selectorStyle at the end.
     */
    private fun getSelectorStyle(context: Context): PictureSelectorStyle {
        // 相册主题
        val selectorStyle = PictureSelectorStyle()
        // 标题栏样式 上下可直接自定义配置之后 设置给selectorStyle
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleBackgroundColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_blue)
        // 底部导航栏样式
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomPreviewNormalTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_9b)
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_blue)
        bottomNavBarStyle.bottomNarBarBackgroundColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_white)
        bottomNavBarStyle.bottomSelectNumResources = R.drawable.ps_demo_blue_num_selected
        bottomNavBarStyle.bottomEditorTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_53575e)
        bottomNavBarStyle.bottomOriginalTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_53575e)
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_blue)
        selectMainStyle.navigationBarColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_white)
        selectMainStyle.isSelectNumberStyle = true
        selectMainStyle.isPreviewSelectNumberStyle = true
        selectMainStyle.selectBackground = R.drawable.ps_demo_blue_num_selector
        selectMainStyle.mainListBackgroundColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_white)
        selectMainStyle.previewSelectBackground = R.drawable.ps_demo_preview_blue_num_selector
        selectMainStyle.selectNormalTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_9b)
        selectMainStyle.selectTextColor =
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_blue)
        selectMainStyle.setSelectText(com.luck.picture.lib.R.string.ps_completed)
        // 这里可以只设置个别差异化样式  详细请参照api
        // 设置样式
        selectorStyle.titleBarStyle = titleBarStyle
        selectorStyle.bottomBarStyle = bottomNavBarStyle
        selectorStyle.selectMainStyle = selectMainStyle

        return selectorStyle
    }

    /**
     * Creates a new listener for each selector and binds it to the caller's context and callback,
     * so a photo taken after a permission grant reaches the same callback as a gallery pick.
     */
    private fun onPermissionsInterceptListener(
        context: Context,
        resultCallback: OnResultCallbackListener<LocalMedia>
    ): PicSelectorPermissionsInterceptListener {
        return PicSelectorPermissionsInterceptListener(context, resultCallback)
    }

    /**
     * 多选图片
     */
    fun chooseMultiplePhotoOrVideo(
        context: Context,
        maxSelectNum: Int,
        callback: OnResultCallbackListener<LocalMedia>,
        selectDataList: List<LocalMedia>? = null,
        isDisplayCamera: Boolean = false
    ) {
        // Both images and videos can be picked (ofAll), up to maxSelectNum items. selectDataList
        // marks earlier picks as already selected, and because no crop engine is set, results come
        // back uncropped.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofAll())
            .setSelectorUIStyle(getSelectorStyle(context))
            .setSelectedData(selectDataList)
            .isDisplayCamera(isDisplayCamera)
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setCompressEngine(ImageFileCompressEngine())
            .setMaxSelectNum(maxSelectNum)
            .forResult(callback)
    }

    /**
     * 多选图片
     */
    fun chooseMultiplePhotoOriginal(
        context: Context,
        maxSelectNum: Int,
        callback: OnResultCallbackListener<LocalMedia>,
        selectDataList: List<LocalMedia>? = null,
        isDisplayCamera: Boolean = false
    ) {
        // Same setup as chooseMultiplePhotoOrVideo, but the gallery is limited to images through
        // ofImage.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .setSelectedData(selectDataList)
            .isDisplayCamera(isDisplayCamera)
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setCompressEngine(ImageFileCompressEngine())
            .setMaxSelectNum(maxSelectNum)
            .forResult(callback)
    }

    fun choosePhoto(
        context: Context,
        launcherResult: ActivityResultLauncher<Intent>
    ) {
        // Single image with the camera tile hidden and ImageFileCropEngine(false) attached. The
        // result goes to launcherResult, so the caller reads it from the activity result rather
        // than from a callback.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(false)
            // 加载图片
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCropEngine(ImageFileCropEngine(false))
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(launcherResult)
    }

    fun choosePhotoNotCrop(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>,
        mimeTypeValues: Array<String> = emptyArray(),
        engine: CompressFileEngine = ImageFileCompressEngine()
    ) {
        // Single image with no crop engine. The compress engine can be swapped, and mimeTypeValues
        // is spread into setQueryOnlyMimeType; with the default, no values are passed.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(false)
            // 加载图片
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(engine)
            .setQueryOnlyMimeType(*mimeTypeValues)
            .forResult(callback)
    }

    fun choosePhotoNotCropCamera(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>,
        mimeTypeValues: Array<String> = emptyArray(),
        isDisplayCamera: Boolean = true
    ) {
        // Like choosePhotoNotCrop, except the camera tile is shown by default and the compress
        // engine is always ImageFileCompressEngine.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(isDisplayCamera)
            // 加载图片
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageFileCompressEngine())
            .setQueryOnlyMimeType(*mimeTypeValues)
            .forResult(callback)
    }

    fun choosePhotoOrVideo(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>,
        selectDataList: List<LocalMedia>? = null,
        isDisplayCamera: Boolean = false
    ) {
        // Single pick across images and videos, with preselected data and the same
        // ImageFileCropEngine(false) used by choosePhoto.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofAll())
            .setSelectorUIStyle(getSelectorStyle(context))
            .setSelectedData(selectDataList)
            .isDisplayCamera(isDisplayCamera)
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageFileCompressEngine())
            .setCropEngine(ImageFileCropEngine(false))
            .forResult(callback)
    }

    fun choosePhotoOriginal(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // Permission is read once, when the gallery opens. If CAMERA is already granted, no
        // interceptor is installed. Otherwise the interceptor routes the camera request through
        // checkCameraPermissionAndTakePhoto, and callback receives either a gallery pick or a new
        // photo. This choice stays fixed for this selector instance even if permission changes
        // while it is open.
        val hasPermission =
            RequestPermission.checkPermission(App.context, arrayOf(Manifest.permission.CAMERA))

        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(true)
            .setPermissionsInterceptListener(
                if (hasPermission) {
                    null
                } else {
                    onPermissionsInterceptListener(context, callback)
                }
            )
            // 加载图片
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(callback)
    }

    fun choosePhotoOriginalSkipGif(
        context: Context,
        isGif: Boolean = false,
        callback: OnResultCallbackListener<LocalMedia>,
    ) {
        // isGif is passed straight to the library and defaults to false. Because callback comes
        // after a defaulted parameter, callers must either name it or also pass isGif.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(false)
            .isGif(isGif)
            // 加载图片
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(callback)
    }

    fun requireActivity(context: Context): AppCompatActivity? {
        // Returns null instead of throwing when the context is not an AppCompatActivity, for
        // example an application context or a ContextThemeWrapper around an activity.
        return try {
            context as AppCompatActivity
        } catch (e: Exception) {
            null
        }
    }

    fun savePhoto(context: FragmentActivity, url: String) {
        // Loads the bitmap at url through ImageLoadUtil and hands it to SavePhotoListener, which
        // writes it to the album; the activity is kept for that step and its toast.
        val listener = SavePhotoListener(context)
        ImageLoadUtil.getBitmap(context, url, listener)
    }

    fun takePhoto(context: Context, launcherResult: ActivityResultLauncher<Intent>) {
        // Camera only, with crop and compress engines. It is started with forResultActivity, so
        // the outcome returns through launcherResult.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage(),)
            .setCropEngine(ImageFileCropEngine(false))
            .setCompressEngine(ImageFileCompressEngine()).forResultActivity(launcherResult)
    }

    fun takePhotoNotCrop(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>,
        imageFormat: String = ".jpeg",
        imageFormatForQ: String = "image/jpeg",
        engine: CompressFileEngine = ImageFileCompressEngine()
    ) {
        // Camera with no crop. With the defaults the captured file gets the .jpeg extension and
        // the image/jpeg type, passed to setCameraImageFormat and setCameraImageFormatForQ
        // respectively.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage(),)
            .setCompressEngine(engine)
            .setCameraImageFormat(imageFormat)
            .setCameraImageFormatForQ(imageFormatForQ)
            .forResult(callback)
    }

    fun takePhotoOriginal(
        context: Context,
        isAroundState: Boolean = false,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // No crop or compress engine is set, so the photo is written into AppDir.imageCacheDir()
        // and returned as shot. isAroundState is passed unchanged to isCameraAroundState.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .isCameraAroundState(isAroundState)
            .setOutputCameraDir(AppDir.imageCacheDir())
            .forResult(callback)
    }

    fun takePhoto(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // Callback form of takePhoto(context, launcherResult), with the same crop and compress
        // setup and also started via forResultActivity.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage(),)
            .setCropEngine(ImageFileCropEngine(false))
            .setCompressEngine(ImageFileCompressEngine()).forResultActivity(callback)
    }

    fun choosePhoto(
        context: Context,
        isCrop: Boolean,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // Base for the callback choosePhoto overloads: the camera tile is hidden, selection is
        // single, and isCrop only reaches the ImageFileCropEngine constructor.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(false)
            // 加载图片
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCropEngine(ImageFileCropEngine(isCrop))
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(callback)
    }

    fun choosePhoto(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // Uses isCrop = false, the same crop engine argument as the launcher-based choosePhoto.
        choosePhoto(context, false, callback)
    }
}
