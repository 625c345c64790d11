/*
 * Item child click listener for a BaseQuickAdapter list. It forwards the adapter, the clicked
 * child view and its position to one of seven static ChatActivity handlers picked by id. A single
 * class thereby covers image, save, resend, feedback, share, pet info and avatar clicks.
 */
package com.quanoto.pet.ui.module.chat;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

// Forwards item child clicks to the ChatActivity handler selected by id.
public final class ChatItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final ChatActivity activity;
    public final int id;

    public ChatItemChildClickListener(ChatActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    /**
     * Every handler receives the same four arguments unchanged; the position is passed as given,
     * with no bounds check here.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // Ids 0 to 5 are explicit. Any other id is handled as a user avatar click.
      switch(this.id) {
      case 0:
          ChatActivity.onImageClick(this.activity, adapter, view, position);
        break;
      case 1:
          ChatActivity.onSaveLocalClick(this.activity, adapter, view, position);
        break;
      case 2:
          ChatActivity.onResendClick(this.activity, adapter, view, position);
        break;
      case 3:
          ChatActivity.onFeedbackClick(this.activity, adapter, view, position);
        break;
      case 4:
          ChatActivity.onShareClick(this.activity, adapter, view, position);
        break;
      case 5:
          ChatActivity.onPetInfoClick(this.activity, adapter, view, position);
        break;
      default:
          ChatActivity.onUserAvatarClick(this.activity, adapter, view, position);
      }

   }
}
