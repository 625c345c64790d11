/*
 * Holds the links and helpers used for sharing: mini-program page paths, H5 links built by joining
 * the network base URL, "/h5/#/" and those paths, a plain-text share through the system chooser,
 * and turning the launcher icon into small PNG bytes. getShareBitMap and bmpToByteArray chain
 * together: the first yields a 150×150 bitmap, which the second can compress and, if asked,
 * recycle.
 */
package com.quanoto.pet.util.wx

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.quanoto.pet.R
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.network.config.MultiBaseUrlRepository
import java.io.ByteArrayOutputStream

/**
 * The H5 links are worked out once, when this object is first used, so a baseUrl change after that
 * is not reflected in them.
 */
object ShareUtils {
    //转发地址
    val shareUrl: String = "https://test.app.example/h5/#/"
    //分享小程序id
    val shareMiniProgramId: String = "YOUR_MINI_PROGRAM_ID"
    //用户主页转发的小程序内页地址
    val homepagePath: String = "subPackages/community/user?userId="
    //话题转发的小程序内页地址
    val topicPath: String = "subPackages/community/topic?topicId="
    //聊天页转发的小程序内页地址
    val imPath : String = "subPackages/im/chat?messageId="
    //朋友圈转发的小程序内页地址
    val communityPath: String = "subPackages/community/detail?communityId="

    // 用户主页转发的H5地址
    val homepageH5Url: String = MultiBaseUrlRepository.baseUrl + "/h5/#/" + homepagePath
    // 话题转发的H5地址
    val topicH5Url: String = MultiBaseUrlRepository.baseUrl + "/h5/#/" + topicPath
    // 聊天页转发的H5地址
    val imH5Url : String = MultiBaseUrlRepository.baseUrl + "/h5/#/" + imPath
    // 朋友圈转发的H5地址
    val communityH5Url: String = MultiBaseUrlRepository.baseUrl + "/h5/#/" + communityPath

    /**
     * Plain Int codes, so callers compare them by value; they must stay distinct.
     */
    object ShareFrom {
        val CONTENT_COMMUNITY = 1
        val CONTENT_IM = 2
        val TOPIC: Int = 3
        val USER_HOME_PAGE: Int = 4
    }

    fun shareText(context: Context, text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            this.setType("text/plain")
            this.putExtra(Intent.EXTRA_TEXT, text)
        }

        // No new-task flag is added, so the context should be an Activity.
        context.startActivity(Intent.createChooser(shareIntent, "分享"))
    }

    /**
     * 获取用于分享的小程序图标
     */
    fun getShareBitMap(context: Context): Bitmap {
        val originalBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)
        // Filtered scaling to a fixed 150×150 square, ignoring the source's aspect ratio.
        val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,150,150, true)
        originalBitmap.recycle()
        return scaledBitmap
    }

    /**
     * 将 Bitmap 转换为字节数组，并在转换后回收 Bitmap
     *
     * @param bmp 要转换的 Bitmap
     * @param isRecycle 是否在转换后回收 Bitmap
     * @return 转换后的字节数组
     */
    fun bmpToByteArray(bmp: Bitmap, isRecycle: Boolean): ByteArray {
        // A recycled bitmap cannot be compressed, so it yields an empty array instead of throwing.
        if (bmp.isRecycled) {
            KLLog.w("ShareUtils", "Trying to compress a recycled bitmap")
            return ByteArray(0)
        }
        val os = ByteArrayOutputStream()
        try {
            // PNG is lossless, so the quality value 100 has no effect here.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os)
            return os.toByteArray()
        } finally {
            // The finally block runs after the bytes have been copied out, so recycling here
            // cannot corrupt the result.
            if (isRecycle && !bmp.isRecycled) {
                bmp.recycle()
            }
            try {
                os.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
