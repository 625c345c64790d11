/*
 * Adapts a Kotlin one-argument function to eighteen static ChatActivity handlers, picked by the id
 * fixed at construction. This lets one class serve as the callback for permission results, dialog
 * buttons, view clicks, loaded lists and observed values. invoke casts the single argument to the
 * type the chosen handler takes and returns that handler's result. The id and the argument type
 * must match when the instance is created; otherwise the cast throws ClassCastException at call
 * time.
 */
package com.quanoto.pet.ui.module.chat;

import android.view.View;

import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Forwards the call to the ChatActivity lambda selected by id.
public final class ChatActivityCallback implements Function1 {

    public final ChatActivity activity;
    public final int id;

    public ChatActivityCallback(ChatActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
       Object result;
      // Ids 0, 2, 3, 12, 13 and the default unbox the Boolean with booleanValue(), so a null
      // argument throws NullPointerException there. Ids 10 and 11 pass the boxed Boolean through,
      // and id 16 the boxed Integer, so a null reaches those handlers unchanged.
      switch(this.id) {
      case 0:
          result = ChatActivity.onCheckInConfirmed(this.activity, ((Boolean)value).booleanValue());
          break;
      case 1:
          result = ChatActivity.onPetNameChanged(this.activity, (String)value);
          break;
      case 2:
          result = ChatActivity.onUpdateDialogResult(this.activity, ((Boolean)value).booleanValue());
          break;
      case 3:
          result = ChatActivity.onNotificationPermissionResult(this.activity, ((Boolean)value).booleanValue());
          break;
      case 4:
          result = ChatActivity.onCommunityClick(this.activity, (View)value);
          break;
      case 5:
          result = ChatActivity.onViewClicked(this.activity, (View)value);
          break;
      case 6:
          result = ChatActivity.onAlbumClick(this.activity, (View)value);
          break;
      case 7:
          result = ChatActivity.onPetTrainingClick(this.activity, (View)value);
          break;
      case 8:
          result = ChatActivity.onRecommendPromptsLoaded(this.activity, (List)value);
          break;
      case 9:
          result = ChatActivity.onHistoryMessagesLoaded(this.activity, (List)value);
          break;
      case 10:
          result = ChatActivity.updateStopButtonVisibility(this.activity, (Boolean)value);
          break;
      case 11:
          result = ChatActivity.onCheckInResultChanged(this.activity, (Boolean)value);
          break;
      case 12:
          result = ChatActivity.onCameraPermissionResult(this.activity, ((Boolean)value).booleanValue());
          break;
      case 13:
          result = ChatActivity.onAudioPermissionResult(this.activity, ((Boolean)value).booleanValue());
          break;
      case 14:
          result = ChatActivity.onGuideDialogConfirmed(this.activity, (KLAlertDialog)value);
          break;
      case 15:
          result = ChatActivity.onOpenSystemSettingClick(this.activity, (KLAlertDialog)value);
          break;
      case 16:
          result = ChatActivity.onGuideStepChanged(this.activity, (Integer)value);
          break;
      // Any id above 16 or below 0 lands here and is handled as a media permission result.
      default:
          result = ChatActivity.onMediaPermissionResult(this.activity, ((Boolean)value).booleanValue());
      }

      return result;
   }
}
