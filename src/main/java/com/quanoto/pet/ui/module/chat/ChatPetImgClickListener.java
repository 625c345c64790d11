/*
 * View click listener with two unrelated uses that share three Object fields. One constructor
 * stores a ChatAdapter, a message item and a pet image binding for the pet image response handler.
 * The other stores a view holder, a SparseArray of views and a KLBaseAdapter for the base
 * adapter's child view handler. The constructor sets the id, and onClick casts the fields back to
 * the types that constructor stored.
 */
package com.quanoto.pet.ui.module.chat;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanoto.pet.bean.chat.MessageItem;
import com.quanoto.pet.databinding.ItemChatPetImgResponseBinding;
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

// Handles a pet image response click or a KLBaseAdapter child view click, depending on the constructor used.
public final class ChatPetImgClickListener implements View.OnClickListener {
    /**
     * target, data and extra change meaning with the id. For id 0 they are the ChatAdapter, the
     * MessageItem and the binding; for id 1 they are the view holder, the SparseArray and the
     * KLBaseAdapter.
     */
    public final Object target;
    public final Object data;
    public final Object extra;
    /**
     * Captured at construction and passed unchanged to whichever handler runs.
     */
    public final int position;
    public final int id;


    public ChatPetImgClickListener(ChatAdapter adapter, int position, MessageItem item, ItemChatPetImgResponseBinding binding) {
        this.id = 0;
        this.target = adapter;
        this.position = position;
        this.data = item;
        this.extra = binding;
    }

    public ChatPetImgClickListener(RecyclerView.ViewHolder holder, SparseArray views, int position, KLBaseAdapter adapter) {
        this.id = 1;
        this.target = holder;
        this.data = views;
        this.position = position;
        this.extra = adapter;
    }

    @Override
    public final void onClick(View v) {
      switch(this.id) {
      case 0:
          ChatAdapter$8.onPetImgResponseClick((ChatAdapter)this.target, this.position, (MessageItem)this.data, (ItemChatPetImgResponseBinding)this.extra, v);
          break;
      default:
          KLBaseAdapter.onItemChildViewClick((RecyclerView.ViewHolder)this.target, (SparseArray)this.data, this.position, (KLBaseAdapter)this.extra, v);
      }

   }
}
