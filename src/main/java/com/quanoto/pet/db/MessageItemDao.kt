/*
 * Data access for the message_item table, with most reads scoped by user and pet. Reads come as a
 * paging source, a one-shot list ordered by time, or a Flow that re-emits when the table changes.
 * Inserts replace rows whose key conflicts, and the two transaction methods delegate to the plain
 * delete queries.
 */
package com.quanoto.pet.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quanoto.pet.bean.chat.MessageItem
import kotlinx.coroutines.flow.Flow

// 定义用于对表相关内容的访问。
@Dao
interface MessageItemDao {
    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: MessageItem)

    /**
     * Room invalidates this PagingSource whenever message_item changes, so the pager reloads.
     */
    @Query("SELECT * FROM message_item WHERE userID = :userId AND petID = :petId")
    fun getPagedMessages(userId: String, petId: String): PagingSource<Int, MessageItem>

    /**
     * Oldest first by createTime.
     */
    @Query("SELECT * FROM message_item WHERE userID = :userId AND petID = :petId ORDER BY createTime ASC")
    suspend fun getMessagesSync(userId: String, petId: String): List<MessageItem>

    @Query("SELECT * FROM message_item WHERE userID = :userId AND petID = :petId")
    fun getMessageAll(userId: String, petId: String): Flow<List<MessageItem>>


    /**
     * Non-suspend methods like this one block the caller; Room throws on main-thread queries by
     * default.
     */
    @Update
    fun update(message: MessageItem)


    /**
     * Deletes each item by primary key; items not in the table are skipped.
     */
    @Transaction
    suspend fun batchDelete(items: List<MessageItem>) {
        deleteMessages(items)
    }

    @Transaction
    suspend fun deleteAll() {
        deleteAllMessage()
    }

    @Query("SELECT * FROM message_item WHERE uniqueId  = :uniqueId ORDER BY createTime ASC")
    fun getMessagesByUniqueId(uniqueId: String): MessageItem

    /**
     * Writes all given messages in a single call, replacing rows with conflicting keys.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg messages: MessageItem)

    @Query("DELETE FROM message_item WHERE uniqueId = :uniqueId")
    fun deleteMessage(uniqueId: String)

    @Query("DELETE FROM message_item")
    fun deleteAllMessage()


    @Delete
    fun deleteMessage(message: MessageItem)

    @Delete
    fun deleteMessages(list: List<MessageItem>)
}
