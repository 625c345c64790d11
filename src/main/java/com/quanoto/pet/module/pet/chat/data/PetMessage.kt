/*
 * Stores one pet chat message as a Room row in pet_messages. The body fields status,
 * clientMessageId and uiType stay outside the generated constructor, equals, hashCode and copy.
 */
package com.quanoto.pet.module.pet.chat.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quanoto.pet.bean.chat.MediaObj

@Entity(tableName = "pet_messages")
data class PetMessage(
    val timestamp: Long = System.currentTimeMillis(), // 消息时间戳

    val userId: String,
    val petId: String,
    var petName: String,
    val receiver: String?,
    val contentType: String,
    val content: String? = null,
    var errTips: String? = null,
    val messageId: Int,
    var mediaObj: MediaObj? = null,

    val schemeList: List<Scheme>? = null,

    val emotion: String? = null
) {

    var status: Int = 0

    @PrimaryKey(autoGenerate = false)
    var clientMessageId: String = ""

    var uiType: Int = 1

}
