/*
 * Names the kinds of content a share can carry; an image is the only kind.
 */
package com.quanoto.pet.ui.module.chat

/**
 * 分享内容类型（UmengInitHelper.share 的参数）
 */
enum class SHARE_TYPE {
    SHARE_IMAGE
}
