/*
 * Runnable that holds a ChatActivity and a list position for one of two static scrolling handlers.
 * Which constructor is called, told apart only by parameter order, sets the id. Swapping the
 * argument order therefore switches the behaviour.
 */
package com.quanoto.pet.ui.module.chat;

// Runs the scrolling lambda selected by the constructor that was used.
public final class ChatActivityRunnable implements Runnable {

    public final ChatActivity activity;
    public final int position;
    public final int id;

    /**
     * Passing the position first selects id 0, which runs scrollToPositionAndBottom.
     */
    public ChatActivityRunnable(int position, ChatActivity activity) {
        this.id = 0;
        this.position = position;
        this.activity = activity;
    }

    /**
     * Passing the activity first selects id 1, which runs scrollToBottomIfNeeded.
     */
    public ChatActivityRunnable(ChatActivity activity, int position) {
        this.id = 1;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
      switch(this.id) {
      case 0:
          ChatActivity.scrollToPositionAndBottom(this.position, this.activity);
        break;
      default:
          ChatActivity.scrollToBottomIfNeeded(this.position, this.activity);
      }

   }
}
