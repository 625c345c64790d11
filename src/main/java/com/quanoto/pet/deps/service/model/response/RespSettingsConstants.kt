package com.quanoto.pet.deps.service.model.response

/**
 * Every field has a default, so an instance built with no arguments carries these limits. Lengths
 * and counts are plain Int values, with no range check made here.
 */
data class RespSettingsConstants(
    val imVideoLength: Int = 40,//视频消息最大时长
    val imAudioLength: Int = 5,//聊天时录音时长
    val randomLength: Int = 8,//最大编辑长度
    val userNicknameLength: Int = 8,//用户昵称最大长度
    val userIntroduceLength: Int = 20,//个性签名
    val petNicknameLength: Int = 8,//宠物昵称最大长度
    val petTagLength: Int = 12,//单个标签最大长度
    val petTagMax: Int = 10,//标签最大数量
    val imTextLength: Int = 30,//聊天时，输入文本长度最大限制
    val communityTitleLength: Int = 20,//社区发帖时 帖子标题最大长度
    val communityContentLength: Int = 500,//社区发帖时 帖子内容最大长度
    val communityTopicLength: Int = 12,//社区发帖时 话题长度
    val addPetCount: Int = 3,//宠物档案数量最大值
    val showPopupHw: Int = 0,
    val signInSwitch: Int = 1,//1表示签到功能开启，0表示关闭，默认开启
    val signInQrcode: String = "",//签到的二维码图片地址
    val weChatKFUrl: String = "",//微信客服地址
)
