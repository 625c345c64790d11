/*
 * Room data-access interface for the user table, whose reads fetch a single user row.
 */
package com.quanoto.pet.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.quanoto.pet.ui.module.user.person.User

@Dao
interface UserDao {
    @Insert
    suspend fun insertUser(user: User)

    @Query("delete from user where userId = :userId")
    fun deleteUserByUserId(userId: String)

    @Query("delete from user")
    fun clearUser()

    @Update
    fun updateUser(user: User)

    /**
     * Returns the first row Room yields, with no ordering, or null when the table is empty.
     */
    @Query("select * from user limit 1")
    fun getUser(): User?

}
