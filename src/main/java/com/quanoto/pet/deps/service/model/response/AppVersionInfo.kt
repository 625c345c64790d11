package com.quanoto.pet.deps.service.model.response

/**
 * app版本信息
 * @property appType 应用类型(1.苹果2.安卓)
 * @property downloadType 下载类型(1.商店下载2.应用内下载)
 */
data class AppVersionInfo(
    var versionCode: String,
    var appType: Int = 2,
    var appChannel: String,
    var appUrl: String,
    var appSize: String,
    var appTitle: String,
    var appContent: String,
    var versionStatus: Int,
    var forceUpdate: Int,
    var downloadType: Int
)
