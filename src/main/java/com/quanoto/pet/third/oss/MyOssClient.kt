package com.quanoto.pet.third.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider

/**
 * 全局唯一的 OSS 客户端，首次使用时按 OssConfig 创建
 */
object MyOssClient {
    @Volatile
    private var client: OSS? = null

    @JvmStatic
    fun getInstance(): OSS = client ?: synchronized(this) {
        client ?: OSSClient(
            OssConfig.context,
            OssConfig.endpoint,
            // 访问密钥由系统属性提供（替身服务器不校验签名）
            OSSPlainTextAKSKCredentialProvider(
                System.getProperty("pet.oss.accessKeyId", "app"),
                System.getProperty("pet.oss.accessKeySecret", "app")
            ),
            ClientConfiguration().apply { isPathStyleAccessEnable = OssConfig.server != null }
        ).also { client = it }
    }
}
