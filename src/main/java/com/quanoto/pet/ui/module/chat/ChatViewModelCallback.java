/*
 * Adapts a Kotlin one-argument function for three unrelated owners chosen by id. These are
 * download progress for a DownloadViewModel, prompt view clicks for a ChatAdapter, and socket
 * messages for a ChatViewModel2.
 */
package com.quanoto.pet.ui.module.chat;

import android.view.View;

import com.quanoto.pet.util.down.DownloadProgress;

import kotlin.jvm.functions.Function1;

import unnamed.SocketMessageEvent;

// Forwards the call to the lambda selected by id; the target depends on the id.
public final class ChatViewModelCallback implements Function1 {

    public final Object target;
    public final int id;

    public ChatViewModelCallback(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
       Object result;
      // The id fixes both the target type and the argument type. Id 0 needs a DownloadViewModel
      // with a DownloadProgress, id 1 a ChatAdapter with a View, and any other id a ChatViewModel2
      // with a SocketMessageEvent; otherwise the cast throws.
      switch(this.id) {
      case 0:
          result = DownloadViewModel$startDownload$1.onDownloadProgress((DownloadViewModel)this.target, (DownloadProgress)value);
          break;
      case 1:
          result = ChatAdapter$1.onPromptViewClick((ChatAdapter)this.target, (View)value);
          break;
      default:
          result = ChatViewModel2.onSocketMessage((ChatViewModel2)this.target, (SocketMessageEvent)value);
      }

      return result;
   }
}
