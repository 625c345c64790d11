package com.quanoto.pet.bean.constant

/**
 * 宠物属性
 * */
object PetAttribute {

    /**
     * 雌性
     * */
    const val GENDER_FEMALE = 2

    /**
     * 雄性
     * */
    const val GENDER_MALE = 1

    /**
     * 保密
     * */
    const val GENDER_SECRET = 0

    /**
     * 狗
     * */
    const val TYPE_DOG = 1

    /**
     * 猫
     * */
    const val TYPE_CAT = 2

    /**
     * 已绝育
     * */
    const val NEUTER_YES = 1

    /**
     * 未绝育
     * */
    const val NEUTER_NO = 0
}
