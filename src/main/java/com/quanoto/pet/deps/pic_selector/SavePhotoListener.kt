/*
 * Receives a downloaded bitmap and saves it through saveToAlbumWithAutoRequestPermission, named
 * from the current millisecond time plus .jpg. The completion block shows a toast on the activity.
 */
package com.quanoto.pet.deps.pic_selector

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.quanoto.pet.infra.glide.listener.OnDownloadPicListener
import com.quanoto.pet.infra.permissions.saveToAlbumWithAutoRequestPermission
import com.luck.picture.lib.utils.ToastUtils

class SavePhotoListener(private val context: FragmentActivity) : OnDownloadPicListener {
    override fun onSuccess(bitmap: Bitmap) {
        bitmap.saveToAlbumWithAutoRequestPermission(
            context,
            System.currentTimeMillis().toString() + ".jpg"
        ) {
            showSavedToast(context)
        }
    }

    override fun onFail() {

    }

    private fun showSavedToast(activity: FragmentActivity) {
        ToastUtils.showToast(activity, "已经保存到系统相册")
    }
}
