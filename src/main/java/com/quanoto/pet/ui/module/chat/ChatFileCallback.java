/*
 * Adapts a Kotlin two-argument function to one of two static ChatActivity handlers that take a
 * File and a duration. The second argument is unboxed from Long, so it must be a non-null Long.
 */
package com.quanoto.pet.ui.module.chat;

import java.io.File;

import kotlin.jvm.functions.Function2;

// Forwards a recorded file and its duration to the ChatActivity lambda selected by id.
public final class ChatFileCallback implements Function2 {

    public final ChatActivity activity;
    public final int id;

    public ChatFileCallback(ChatActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object file, Object duration) {
       Object result;
      // Id 0 goes to onRecordFinished. Every other id goes to onPetVoiceRecorded with the same
      // arguments.
      switch(this.id) {
      case 0:
          result = ChatActivity.onRecordFinished(this.activity, (File)file, ((Long)duration).longValue());
          break;
      default:
          result = ChatActivity.onPetVoiceRecorded(this.activity, (File)file, ((Long)duration).longValue());
      }

      return result;
   }
}
