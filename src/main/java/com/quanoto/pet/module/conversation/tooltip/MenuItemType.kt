package com.quanoto.pet.module.conversation.tooltip

/**
 * Plain Int codes are stored in MenuItem.type; the values must stay distinct because handlers
 * switch on them.
 */
object MenuItemType {
    // 复制整个内容
    const val Copy = 1
    // 复制整个内容带分隔符显示
    const val CopySep = 2
    // 赞同当前回答
    const val Agree = 3
    // 不赞同当前回答
    const val Disagree = 4
    // 重新生成
    const val Redo = 5
    // 选择文字
    const val Select = 6
    // 分享
    const val Share = 7
    // 播放
    const val Play = 8
    // 收藏
    const val Favorite = 9
    // 重新生成
    const val Regeneration = 10
    // 翻译
    const val Translate = 11
    const val Edit = 12
    // 保持图片
    const val SavePicture = 13
    //引用
    const val Reference = 14
    //编辑描述
    const val EditDesc = 15
}
