package com.quanoto.netlib.oss

import com.alibaba.sdk.android.oss.ClientException
import com.quanoto.pet.third.oss.MyOssClient
import java.net.URI

object OssUtils {
    /**
     * 生成带签名的URL
     * @param objectKey 文件在OSS中的唯一标识
     * @return 带签名的完整URL
     */
    @Throws(ClientException::class)
    fun generateSignedUrl(objectKey: String): String {
        // Expiry is a lifetime in seconds counted from now: 3,600 s, so the signed
        // URL stops working one hour after it is made.
        val expirationTime = 60L * 60 // 1小时有效期
        val presignedUrl = MyOssClient.getInstance()
            .presignConstrainedObjectURL("pp-dev-test", objectKey, expirationTime)
        return presignedUrl.toString()
    }

    /**
     * 从原始URL中提取objectKey
     */
    fun getObjectKeyFromUrl(url: String): String? {
        // Returns null when the string is not a valid URI; any query string, such as a signature,
        // is dropped because only the path is kept.
        return try {
            val uri = URI(url)
            uri.path.removePrefix("/")
        } catch (e: Exception) {
            null
        }
    }
}
