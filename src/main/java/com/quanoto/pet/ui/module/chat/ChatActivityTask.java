/*
 * Runnable that calls one of six static scrolling or guide-step handlers with the stored activity,
 * chosen by id. The handlers live on ChatActivity and on two of its nested helper classes, so one
 * class can be handed wherever a Runnable is expected for any of them.
 */
package com.quanoto.pet.ui.module.chat;

// Runs the ChatActivity task selected by id.
public final class ChatActivityTask implements Runnable {

    public final int id;
    public final ChatActivity activity;


    public ChatActivityTask(ChatActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
      // Ids 0 to 4 are explicit. Any other value runs the scroll helper from
      // ChatActivity$listItemLister$8.
      switch(this.id) {
      case 0:
          ChatActivity$onEvent$1.scrollChatToBottom(this.activity);
        break;
      case 1:
          ChatActivity.triggerGuideStep(this.activity);
        break;
      case 2:
          ChatActivity.scrollAfterAudioSent(this.activity);
        break;
      case 3:
          ChatActivity.scrollToLatestMessage(this.activity);
        break;
      case 4:
          ChatActivity.scrollListToBottom(this.activity);
        break;
      default:
          ChatActivity$listItemLister$8.scrollToBottom(this.activity);
      }

   }
}
