/*
 * Holds one lazily built instance of each repository, created on first access and reused
 * afterwards. Static accessors let Java code reach these shared instances. The separate create*
 * methods build a fresh instance on every call, so their callers do not share state with the
 * cached repositories.
 */
package com.quanoto.pet.deps.service.repository

/**
 * 数据层入口：各仓库按需创建一次，之后共用同一实例
 */
object RepositoryFactory {

    val userRepository: UserRepository by lazy { UserRepository() }

    val commonRepository: CommonRepository by lazy { CommonRepository() }

    val communityRepository: CommunityRepository by lazy { CommunityRepository() }

    val petRepository: PetRepository by lazy { PetRepository() }

    private val activityRepo: ActivityRepository by lazy { ActivityRepository() }

    private val conversationRepo: ConversationRepository by lazy { ConversationRepository() }

    /**
     * JvmName gives the static method a different JVM name, because the public userRepository
     * property already generates a getter with the signature getUserRepository(). The private
     * activityRepo and conversationRepo have no such getter, so their accessors need no rename.
     */
    @JvmStatic
    @JvmName("obtainUserRepository")
    fun getUserRepository(): UserRepository = userRepository

    @JvmStatic
    @JvmName("obtainPetRepository")
    fun getPetRepository(): PetRepository = petRepository

    @JvmStatic
    @JvmName("obtainCommunityRepository")
    fun getCommunityRepository(): CommunityRepository = communityRepository

    @JvmStatic
    fun getActivityRepository(): ActivityRepository = activityRepo

    @JvmStatic
    fun getConversationRepository(): ConversationRepository = conversationRepo

    // 懒加载工厂（app/lazy/LazyServiceFactory）用的创建入口：每次返回新实例
    @JvmStatic
    fun createDefaultRepository(): UserRepository = UserRepository()

    @JvmStatic
    fun createRemoteRepository(): CommonRepository = CommonRepository()

    @JvmStatic
    fun createLocalRepository(): PetRepository = PetRepository()

    @JvmStatic
    fun createMemoryRepository(): ActivityRepository = ActivityRepository()

    @JvmStatic
    fun createCacheRepository(): ConversationRepository = ConversationRepository()
}
