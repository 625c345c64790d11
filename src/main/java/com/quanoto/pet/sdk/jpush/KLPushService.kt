package com.quanoto.pet.sdk.jpush

import cn.jpush.android.service.JCommonService

/**
 * 极光推送用于接收接收到的各种消息
 */
class KLPushService : JCommonService()
