/*
 * Acts as the picture selector's permission hook. When the selector asks whether permissions are
 * granted, it checks them through RequestPermission. When it asks to request camera access, it
 * passes the top activity to PicSelectorUtils.checkCameraPermissionAndTakePhoto. The context and
 * callback given at construction are what later receive the photo taken after a grant.
 */
package com.quanoto.pet.deps.pic_selector

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import com.quanoto.pet.infra.base.ui.helper.ActivityStackManager
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.permissions.RequestPermission
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class PicSelectorPermissionsInterceptListener : OnPermissionsInterceptListener {

    private val context: Context
    private val callback: OnResultCallbackListener<LocalMedia>

    constructor(context: Context, callback: OnResultCallbackListener<LocalMedia>) : super() {
        this.context = context
        this.callback = callback
    }

    override fun requestPermission(
        fragment: Fragment?,
        permissions: Array<out String>?,
        call: OnRequestPermissionListener?
    ) {
        KLLog.d("PictureSelector   requestPermission:----------------${ permissions?.toJson() }")
        // Only requests that include CAMERA are acted on; any other request returns without doing
        // anything, and nothing happens if ActivityStackManager has no top activity.
        if (!permissions.isNullOrEmpty() && permissions.contains(Manifest.permission.CAMERA)) {
            val topActivity = ActivityStackManager.getTopActivity()
            topActivity?.let {
                KLLog.d("PictureSelector   checkCameraPermissionAndTakePhoto:----------------")
                PicSelectorUtils.checkCameraPermissionAndTakePhoto(context, it, callback)
            }
        }
    }

    /**
     * The CAMERA case comes first, so a list such as [CAMERA, RECORD_AUDIO] checks only CAMERA; a
     * null or empty list counts as granted; any other list checks every listed permission.
     */
    override fun hasPermissions(fragment: Fragment?, permissions: Array<out String>?): Boolean {
        KLLog.d("PictureSelector   hasPermissions:----------------${ permissions?.toJson() }")
        //请判断是否已授予权限，true代表放行
        return if (!permissions.isNullOrEmpty() && permissions.contains(Manifest.permission.CAMERA)) {
            RequestPermission.checkPermission(App.context, arrayOf(Manifest.permission.CAMERA))
        } else if (permissions.isNullOrEmpty()) {
            true
        } else {
            RequestPermission.checkPermission(App.context, arrayOf(*permissions))
        }
    }
}
