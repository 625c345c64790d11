/*
 * View click listener that sends each click to one of eight static handlers chosen by id. It
 * passes the stored target, cast to the type that handler needs, together with the clicked view.
 */
package com.quanoto.pet.ui.module.chat;

import android.view.View;

import com.quanoto.pet.bean.chat.MessageItem;

// Forwards view clicks to the handler selected by id; the target is a ChatActivity or a MessageItem.
public final class ChatClickListener implements View.OnClickListener {

    /**
     * Held as Object because ids 0 to 6 expect a ChatActivity while every other id expects a
     * MessageItem. Building the listener with a target of the other type makes the click throw
     * ClassCastException.
     */
    public final Object target;
    public final int id;

    public ChatClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
      switch(this.id) {
      case 0:
          ChatActivity.onTakePhotoClick((ChatActivity)this.target, v);
        break;
      case 1:
          ChatActivity.onCameraExpandClick((ChatActivity)this.target, v);
        break;
      case 2:
          ChatActivity.onHideInputClick((ChatActivity)this.target, v);
        break;
      case 3:
          ChatActivity.onShowInputClick((ChatActivity)this.target, v);
        break;
      case 4:
          ChatActivity.onPetListClick((ChatActivity)this.target, v);
        break;
      case 5:
          ChatActivity.onPhotoTakingClick((ChatActivity)this.target, v);
        break;
      case 6:
          ChatActivity.onStopAnswerClick((ChatActivity)this.target, v);
        break;
      default:
          ChatAdapter$8.onMessageViewClick((MessageItem)this.target, v);
      }

   }
}
