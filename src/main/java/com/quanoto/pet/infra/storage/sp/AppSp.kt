/*
 * Keeps app-wide settings as properties of one object that implements Preference, using the
 * context that App supplies. Most values are delegated to preference(...) with a key, a default
 * and a user flag. Init settings, user info and two timestamps go through getKeyValue, setKeyValue
 * and getLongValue instead. Each timestamp setter takes no argument and stores
 * System.currentTimeMillis() under the key its getter reads.
 */
package com.quanoto.pet.infra.storage.sp

import com.quanoto.pet.infra.common.App

object AppSp : Preference {
    /**
     * This is resolved on every access, so App must already have a context before any preference
     * is read or written.
     */
    override val context: android.content.Context
        get() = App.getContext()

    //测试central使用
    var test:String by preference("test")
    //状态栏高度
    var statusBarHeight by preference("status_bar_height",0, user = false)

    //协议同意
    var protocolAgreed by preference("protocol_agreed", false, user = false)
    //宠聊协议 同意
    var petConvProtocolAgreed by preference("pet_conv_protocol_agreed", false, user = false)
    //宠物训练 同意协议
    var petTrainingProtocolAgreed by preference("pet_training_protocol_agreed", false, user = false)
    //宠物问答 同意协议
    var petQaProtocolAgreed by preference("pet_qa_protocol_agreed", false, user = false)

    //引导页
    var showedGuide by preference("showed_guide_" + App.appVersion, false, user = false)
    //遮罩迷层
    var showedGuideMask by preference("showed_guide_mask" + App.appVersion, false, user = false)
    //首次登陆
    var firstLogin by preference("first_login", true, user = false)

    //切换环境
    var envRoute by preference("debug_env", App.EnvConstant.ENV_ONLINE, user = false)

    //SAVE WebView CAN Back count
    var webViewCanBackCount: Int by preference("tag_WebViewCanBackCount", 0, user = false)

    //临时保存的上次连接上线的IP
    var lastIpAddress: String by preference("LAST_IP_ADDRESS", "", user = false)

    //临时保存的编辑帖子
    var lastPushPostEditTemp: String by preference("last_Push_Post_Edit_Temp", "", user = false)


    //上次显示签到弹窗的时间
    var lastShowCheckInDialogTime: Long by preference("tag_lastShowCheckInDialogTime", 0L, user = true)

    //上次弹出反馈客服群的时间
    var lastFeedbackWechatCSDialogTime: Long by preference("tag_lastFeedbackWechatCSDialogTime", 0L, user = false)

    //初始设置
    var initSetting: String
        get() = getKeyValue("init_setting", false)
        set(initSettingJson) {
            setKeyValue("init_setting", initSettingJson, false)
        }

    //用户信息
    var userInfo: String
        get() = getKeyValue("user_info" + App._env, false)
        set(useInfoJson) {
            // The key ends with App._env, so user info saved under one App._env value is not read
            // back under another.
            setKeyValue("user_info" + App._env, useInfoJson, false)
        }

    // 上次弹出升级弹窗的时间
    fun getLastShowUpgradeDialogTime(): Long {
        return getLongValue("key_last_show_upgrade_dialog_time", true)
    }

    // 设置上次弹出升级弹窗的时间为当前时间
    fun setLastShowUpgradeDialogTime() {
        // This stores the current epoch milliseconds under the key that
        // getLastShowUpgradeDialogTime reads.
        setKeyValue("key_last_show_upgrade_dialog_time", System.currentTimeMillis())
    }

    //上次检查消息通知开关状态的时间
    fun getCheckNotificationSwitchStatusLastTime(): Long {
        return getLongValue("tag_CheckNotificationSwitchStatusLastTime", true)
    }

    //更新上次检查消息通知开关状态的时间
    fun updateCheckNotificationSwitchStatusLastTime() {
        // This writes the current time under the key that getCheckNotificationSwitchStatusLastTime
        // reads.
        setKeyValue("tag_CheckNotificationSwitchStatusLastTime", System.currentTimeMillis())
    }

}
