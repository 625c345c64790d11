package com.quanoto.pet.bean.constant

/**
 * 个人属性
 * */
object PersonAttribute {

    /**
     * 获取性别：男
     * */
    const val GENDER_MALE = 1

    /**
     * 获取性别：女
     * */
    const val GENDER_FEMALE = 2

    /**
     * 获取是否有宠物：没有
     * */
    const val HAS_PET_NO = 0

    /**
     * 获取是否有宠物：有
     * */
    const val HAS_PET_YES = 1

    /**
     * 获取是否有宠物：准备养
     * */
    const val HAS_PET_TEMP = 3

    /**
     * 有手机号
     * */
    const val HAS_PHONE_YES = 1

    /**
     * 无手机号
     * */
    const val HAS_PHONE_NO = 0

}
