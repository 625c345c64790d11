/*
 * Checks the photo-taking screen from shutter to result. No usable camera exists under
 * Robolectric, so after the shutter tap the test writes a JPEG itself and feeds it to the
 * fragment. Through reflection it sets the fragment's mediaInfo field and then calls showPreview,
 * the same step that follows a saved image. The test then checks that the preview is upright and
 * that tapping send finishes the activity with RESULT_OK. The result carries the photo's path and
 * height.
 */
package com.quanoto.pet.module.photo.take

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import backend.BackendServer
import com.quanoto.pet.R
import com.quanoto.pet.module.photo.bean.MediaInfo
import com.quanoto.pet.tapInWindow
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 拍摄页: 拍下的照片预览后点发送, 照片的路径和尺寸交回打开拍摄页的聊天
 */
@RunWith(RobolectricTestRunner::class)
class TakePhotoScreenTest {

    /**
     * Starts one BackendServer for the class and exposes its URL as the "pet.server" system
     * property.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer()
            server.start()
            System.setProperty("pet.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }

    @Test
    fun aTakenPhotoIsPreviewedAndSent() {
        val activity = Robolectric.buildActivity(CustomTakePhotoActivity::class.java).setup().get()
        val shutter = activity.findViewById<View>(R.id.iv_take_photo)
        // With a 1080 px wide root, the shutter must be narrower than 360 px.
        assertTrue("the shutter is ${shutter.width}px wide", shutter.width < shutter.rootView.width / 3)
        shutter.tapInWindow()

        // Robolectric 没有能用的 CameraX 相机: 像 onImageSaved 那样, 把存好的照片交给拍摄页预览
        val photo = File(activity.cacheDir, "shot.jpg")
        // 竖着拍: 相机存下横的像素, 转角记在 EXIF 里
        photo.outputStream().use { Bitmap.createBitmap(1440, 1080, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The EXIF tag is written and saved to the file before the preview reads it.
        ExifInterface(photo.absolutePath).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CustomTakePhotoFragment>().single()
        // Both the field and the method are private to the fragment, so they are reached with
        // setAccessible.
        CustomTakePhotoFragment::class.java.getDeclaredField("mediaInfo").apply { isAccessible = true }
            .set(fragment, MediaInfo(photo.absolutePath, 1080, 1440))
        CustomTakePhotoFragment::class.java.getDeclaredMethod("showPreview").apply { isAccessible = true }.invoke(fragment)
        // Runs the preview work posted to the main looper before the drawable is read.
        shadowOf(Looper.getMainLooper()).idle()
        val preview = activity.findViewById<ImageView>(R.id.iv_photo_preview).drawable
        // The stored pixels are 1440 wide and 1080 high, and rotating them 90° swaps the sides, so
        // an upright preview measures 1080 by 1440.
        assertEquals("preview is upright", 1080 to 1440, preview.intrinsicWidth to preview.intrinsicHeight)

        val send = activity.findViewById<View>(R.id.tv_send)
        // Checks that 发送 begins in the right half of the screen.
        assertTrue("发送 starts at x=${send.left}", send.left > send.rootView.width / 2)
        send.tapInWindow()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(photo.absolutePath, result.getStringExtra("media_path"))
        // Defaulting to 0 makes a missing extra fail. The expected 1440 is the upright height, not
        // the 1080 stored in the pixels.
        assertEquals(1440, result.getIntExtra("media_height", 0))
        assertTrue(activity.isFinishing)
    }
}
