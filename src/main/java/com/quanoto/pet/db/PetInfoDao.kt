/*
 * Room data-access interface for the petinfo table. Its reads return Flows that emit again
 * whenever the table changes, and its writes are either blocking or suspend calls.
 */
package com.quanoto.pet.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quanoto.pet.bean.pet.PetInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface PetInfoDao {

    @Query("select * from petinfo")
    fun getPetInfoAll(): Flow<List<PetInfo>>

    @Query("select * from petinfo where id = :id")
    fun getPetInfo(id: Int): Flow<PetInfo>

    @Update
    fun update(petInfo: PetInfo)

    @Insert
    fun insertAll(vararg petInfo: PetInfo)

    @Delete
    fun deletePetInfo(petInfo: PetInfo)

    @Insert
    suspend fun insertPetInfo(petInfo: PetInfo)

    @Query("delete from petinfo where id = :id")
    fun deletePetInfo(id: Int)

    /**
     * Wraps the table-wide delete in a Room transaction so coroutines can call it.
     */
    @Transaction
    suspend fun deleteAll() {
        deleteAllPetInfo()
    }

    @Query("delete from petinfo")
    fun deleteAllPetInfo()

    @Delete
    fun deletePets(petInfo: List<PetInfo>)

    /**
     * Suspend wrapper that deletes the whole list inside one transaction.
     */
    @Transaction
    suspend fun batchDelete(petInfo: List<PetInfo>) {
        deletePets(petInfo)
    }

}
