/*
 * Callbacks for a picture download: the bitmap on success, or a failure with no details.
 */
package com.quanoto.pet.infra.glide.listener

import android.graphics.Bitmap

interface OnDownloadPicListener {

    fun onSuccess(bitmap: Bitmap)

    fun onFail()

}
