/*
 * Holds the string names under which values are stored through Preference. The value, not the
 * constant name, is the stored key, and the uid prefix is added in front of it.
 */
package com.quanoto.pet.infra.storage.sp

/**
 * Changing a value here leaves data saved under the old key unread.
 */
const val KEY_DEBUG_ENV = "debug_env"
const val KEY_ENV_ROUTE = "env_route"
/**
 * The trailing underscore is part of the stored key.
 */
const val KEY_SHOWED_GUIDE = "showed_guide_"
const val KEY_TEST = "test"
const val KEY_FIRST_LOGIN = "first_login"
const val KEY_INIT_SETTING = "init_setting"
const val KEY_USER_INFO = "user_info"
const val KEY_PROTOCOL_AGREED = "protocol_agreed"
/**
 * This equals KEY_SHOWED_GUIDE followed by "mask", so a key built that way would reach the same
 * entry.
 */
const val KEY_SHOWED_GUIDE_MASK = "showed_guide_mask"
const val KEY_PET_QA_PROTOCOL_AGREED = "pet_qa_protocol_agreed"
const val KEY_PET_CONV_PROTOCOL_AGREED = "pet_conv_protocol_agreed"
const val KEY_PET_TRAINING_PROTOCOL_AGREED = "pet_training_protocol_agreed"
const val KEY_STATUS_BAR_HEIGHT = "status_bar_height"

// post 编辑暂存
const val LAST_PUSH_POST_EDIT_TEMP = "last_Push_Post_Edit_Temp"
// 记录上一次的IP 地址
const val LAST_IP_ADDRESS = "LAST_IP_ADDRESS"
//记录上一次展示升级弹窗时间
const val KEY_LAST_SHOW_UPGRADE_DIALOG_TIME = "key_last_show_upgrade_dialog_time"
//标记是否记录了webview可返回的步数
const val TAG_WEB_VIEW_CAN_BACK_COUNT = "tag_WebViewCanBackCount"
//通知权限检查时间
const val TAG_CHECK_NOTIFICATION_SWITCH_STATUS_LAST_TIME = "tag_CheckNotificationSwitchStatusLastTime"

//标记最近一次展示签到弹窗时间
const val TAG_LAST_SHOW_CHECK_IN_DIALOG_TIME = "tag_lastShowCheckInDialogTime"

//标记最近一次展示意见反馈专线弹窗时间
const val TAG_LAST_FEEDBACK_WECHAT_CS_DIALOG_TIME = "tag_lastFeedbackWechatCSDialogTime"
