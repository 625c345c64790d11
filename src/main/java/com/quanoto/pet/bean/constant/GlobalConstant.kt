package com.quanoto.pet.bean.constant

/**
 * 此类用于存放全局通用的字符串常量
 * */
object GlobalConstant {

    /**
     * 隐私政策
     * */
    const val PRIVACY_POLICY =
        "https://images.appsite.example/others/agreement/2yinsizhengce.html"

    /**
     * 用户协议
     * */
    const val USER_AGREEMENT =
        "https://images.appsite.example/others/agreement/1yonghuxieyi.html"

    /**
     * 社区公约
     * */
    const val COMMUNITY_CONVENTION =
        "https://images.appsite.example/others/agreement/10shequgongyue.html"


    /**
     * 备案地址
     * */
    const val DOMAIN_NAME_FILING_URL ="https://beian.miit.gov.cn/#/home"


}
