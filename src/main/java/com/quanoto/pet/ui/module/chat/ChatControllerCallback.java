/*
 * Adapts a Kotlin one-argument function to one of four static guide handlers on ChatActivity,
 * chosen by id. Each handler gets the stored guide Controller, not an activity, together with the
 * clicked View, and its result is returned.
 */
package com.quanoto.pet.ui.module.chat;

import android.view.View;

import com.teltevex.guide.core.Controller;

import kotlin.jvm.functions.Function1;

// Forwards guide controller clicks to the ChatActivity lambda selected by id.
public final class ChatControllerCallback implements Function1 {

    /**
     * Captured at construction and passed unchanged on every invocation; apart from the id, the
     * instance keeps no other state.
     */
    public final Controller controller;
    public final int id;

    public ChatControllerCallback(Controller controller, int id) {
        this.id = id;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object value) {
       Object result;
      // Ids 0 to 2 select the next, skip and jump handlers. Any other id reaches the avatar skip
      // handler.
      switch(this.id) {
      case 0:
          result = ChatActivity.onGuideNextClick(this.controller, (View)value);
          break;
      case 1:
          result = ChatActivity.onGuideSkipClick(this.controller, (View)value);
          break;
      case 2:
          result = ChatActivity.onGuideJumpClick(this.controller, (View)value);
          break;
      default:
          result = ChatActivity.onGuideAvatarSkipClick(this.controller, (View)value);
      }

      return result;
   }
}
