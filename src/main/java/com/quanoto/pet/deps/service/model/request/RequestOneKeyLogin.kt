package com.quanoto.pet.deps.service.model.request

/**
 * One-key phone login that also registers a pet; token and petName are required, while the pet
 * type defaults to 1 (cat), the pet sex to 0 (unknown) and registerSource to 1.
 */
data class RequestOneKeyLogin(
        /**
         * 手机号token
         */
        var token: String,
        /**
         * 宠物类型 1:猫咪 2：狗狗
         */
        var petType: Int = 1,
        /**
         * 宠物性别 0未知 1公 2母
         */
        var petSex: Int = 0,
        /**
         * 宠物头像
         */
        var petProfileUrl: String? = null,
        /**
         * 宠物昵称
         */
        var petName: String,
        /**
         * 宠物生日
         */
        var petBirthday: String? = null,
        /**
         * 宠物类目id
         */
        var categoryId: Int? = null,
        /**
         * 用户注册来源  1:狗病屋 2：pond
         */
        var registerSource: Int = 1
)
