/*
 * Int codes for kinds of message UI; the send kinds are 0x0A to 0x11 and the receive kinds 0x1E to
 * 0x20.
 */
package com.quanoto.pet.deps.service.model.chats

object MessageUIType {
    const val Welcoming = 0x00;
    const val Guide = 0x01;
    const val Start = 0x02;
    const val SendText = 0x0A;
    const val SendImage = 0x0B;
    const val SendLinkText = 0x11;
    const val ReceiveText = 0x1E;
    const val ReceiveImage = 0x1F;
    const val ReceiveQuestion = 0x20;

}
