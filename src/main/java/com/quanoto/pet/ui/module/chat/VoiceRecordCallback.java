/*
 * Adapts a Kotlin one-argument function, taking a Boolean, to one of two handlers that both
 * receive the stored VoiceRecordHelper, and returns the handler's result.
 */
package com.quanoto.pet.ui.module.chat;

import kotlin.jvm.functions.Function1;

// Forwards the call to the voice recording lambda selected by id.
public final class VoiceRecordCallback implements Function1 {

    public final VoiceRecordHelper helper;
    public final int id;

    public VoiceRecordCallback(VoiceRecordHelper helper, int id) {
        this.id = id;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object value) {
      // Id 0 passes the Boolean boxed, so a null reaches the recording state handler. Any other id
      // unboxes it, so a null throws NullPointerException there.
      switch(this.id) {
      case 0:
          return ChatActivity.onRecordingStateChanged(this.helper, (Boolean)value);
      default:
          return VoiceRecordHelper.handlePermissionResult(this.helper, ((Boolean)value).booleanValue());
      }
   }
}
