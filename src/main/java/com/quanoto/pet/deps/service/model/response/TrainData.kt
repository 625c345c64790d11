/*
 * Holds one training lesson's data, with a default for every field.
 */
package com.quanoto.pet.deps.service.model.response

data class TrainData(
    var trainId: Int = 0,
    var categoryId: Int = 0,
    var title: String = "",
    var imageUrl: String = "",
    var contentUrl: String = "",
    var lessonType: Int = 0,
    var viewNum: Int = 0,
    var petType: Int = 0,
    var username: String = "",
    var duration: Int = 0,
    var createTime: String = ""
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var playing = false
}
