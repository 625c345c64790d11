/*
 * Implements both the activity result callback and the KLBaseAdapter item click listener over a
 * single untyped target. Which of the two methods is called decides how the target is cast.
 */
package com.quanoto.pet.ui.module.chat;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

// Serves as activity result callback for a ChatActivity or as item click listener for a ChatAdapter.
public final class ChatResultListener implements ActivityResultCallback, KLBaseAdapter.OnItemClickListener {

    /**
     * Must be a ChatActivity when used for activity results and a ChatAdapter when used for item
     * clicks. A result delivered to an instance built around an adapter throws ClassCastException,
     * and the reverse mix-up fails the same way.
     */
    public final Object target;

    public ChatResultListener(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        ChatActivity.onTakePhotoResult((ChatActivity)this.target, (ActivityResult)result);
    }

    @Override
    public void onClick(KLBaseAdapter adapter, View view, int position) {
        ChatAdapter$1.onPromptItemClick((ChatAdapter)this.target, adapter, view, position);
    }
}
