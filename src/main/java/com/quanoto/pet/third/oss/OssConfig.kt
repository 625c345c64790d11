package com.quanoto.pet.third.oss

import android.content.Context
import com.quanoto.pet.infra.common.App

/**
 * OSS 配置：endpoint 与各环境的 bucket。系统属性 pet.server 指定时 endpoint 换成该地址（路径风格访问）
 */
object OssConfig {
    private const val ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com"
    private const val BUCKET_DEV_TEST = "pp-dev-test"
    private const val BUCKET_ONLINE = "pp-online"

    /**
     * init must run before MyOssClient is first used; reading this before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /**
     * Read on every access, not cached.
     */
    val server: String? get() = System.getProperty("pet.server")

    val endpoint: String get() = server ?: ENDPOINT

    /**
     * Every env except online maps to the dev-test bucket.
     */
    fun getBucketName(env: String): String =
        if (env == App.EnvConstant.ENV_ONLINE) BUCKET_ONLINE else BUCKET_DEV_TEST

    /**
     * 上传后对象的访问前缀：https://bucket.endpoint，或 pet.server 时的 server/bucket
     */
    fun getBucketFull(env: String): String =
        server?.let { "$it/${getBucketName(env)}" } ?: ENDPOINT.replace("https://", "https://${getBucketName(env)}.")
}
