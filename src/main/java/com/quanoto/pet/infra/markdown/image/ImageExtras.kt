/*
 * Holds display settings for an image: text style, colours, margin, icon sizes, width cap, tip
 * strings and background flag.
 */
package com.quanoto.pet.infra.markdown.image

class ImageExtras {

    /**
     * Plain mutable settings that start at zero, empty or false until a caller fills them.
     */
    var textSize = 0F
    var textColor = 0

    //背景颜色
    var backgroundColor = 0

    //margin距离
    var imgMargin = 0F

    //图片 icon
    var iconSize = 0

    /**
     * 图片最高只能到多少
     */
    var maxWidth = 0

    /**
     * 加载失败显示的tips
     */
    var failTips: String = ""

    /**
     * 加载loading时显示的tips
     */
    var loadingTips: String = ""

    /**
     * 显示背景
     */
    var imgShowBackground = false

    /**
     * 错误显示的图片 icon
     */
    var faliIcon = 0

    /**
     * Null or a differing hashCode returns false before any field is compared, and objects that
     * are not ImageExtras fall back to the inherited equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || hashCode() != other.hashCode()) {
            return false
        }
        return when (other) {
            is ImageExtras -> {
                (textSize == other.textSize
                        && textColor == other.textColor
                        && backgroundColor == other.backgroundColor
                        && imgMargin == other.imgMargin
                        && iconSize == other.iconSize
                        && maxWidth == other.maxWidth
                        && failTips == other.failTips
                        && loadingTips == other.loadingTips
                        && faliIcon == other.faliIcon)
            }
            else -> super.equals(other)
        }
    }

    /**
     * Delegates to the inherited hash, which equals checks before comparing fields.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }
}
