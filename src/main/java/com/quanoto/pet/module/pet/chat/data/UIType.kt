/*
 * Integer codes that tell chat list rows apart: 1 marks the header, 10–15 mark sent messages and
 * 22–26 mark received ones, with every value distinct.
 */
package com.quanoto.pet.module.pet.chat.data

object UIType {


    const val TYPE_HEADER = 1

    const val TYPE_SEND_TEXT = 11
    const val TYPE_SEND_AUDIO = 10
    const val TYPE_SEND_IMAGE = 12
    const val TYPE_SEND_PET_AUDIO = 15
    const val TYPE_SEND_VIDEO = 14

    const val TYPE_RECEIVE_TEXT = 25
    const val TYPE_RECEIVE_IMAGE = 22
    const val TYPE_RECEIVE_VIDEO = 23
    const val TYPE_RECEIVE_VIDEO_MULTI = 24

    const val TYPE_RECEIVE_COUNTDOWN = 26

}
