/*
 * Adapts a Kotlin no-argument function to one of four static ChatActivity handlers chosen by id.
 * Each handler receives the stored activity, and its return value becomes the function's result.
 */
package com.quanoto.pet.ui.module.chat;

import kotlin.jvm.functions.Function0;

// Runs the no-argument ChatActivity lambda selected by id.
public final class ChatActivityAction implements Function0 {

    public final ChatActivity activity;
    public final int id;

    public ChatActivityAction(ChatActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
       Object result;
      // Ids 0 to 2 each select a named handler. Any other id, including a negative one, runs the
      // notification guide dismissal handler.
      switch(this.id) {
      case 0:
          result = ChatActivity.onNotificationSwitchChecked(this.activity);
          break;
      case 1:
          result = ChatActivity.enableCheckInBlur(this.activity);
          break;
      case 2:
          result = ChatActivity.onPetVoiceClick(this.activity);
          break;
      default:
          result = ChatActivity.onNotificationGuideDismissed(this.activity);
      }

      return result;
   }
}
