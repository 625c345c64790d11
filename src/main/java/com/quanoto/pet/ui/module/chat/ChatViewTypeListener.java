/*
 * Implements two unrelated interfaces. The view type lookup always delegates to ChatAdapter
 * whatever the id, while window insets go to one of two dialog helpers chosen by id.
 */
package com.quanoto.pet.ui.module.chat;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.quanoto.pet.widdget.dialog.BottomDialogKt;
import com.quanoto.pet.widdget.dialog.RecordPetVoiceDialog;

import java.util.List;

// Resolves chat item view types and applies window insets for the dialog selected by id.
public final class ChatViewTypeListener implements BaseMultiItemAdapter.OnItemViewTypeListener, OnApplyWindowInsetsListener {

    public final int id;

    public ChatViewTypeListener(int id) {
        this.id = id;
    }

    /**
     * Ignores the id; the position and item list go straight to ChatAdapter.resolveItemViewType,
     * and its result is returned as the view type.
     */
    @Override
    public int f(int position, List list) {
        return ChatAdapter.resolveItemViewType(position, list);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Only id 1 applies the bottom dialog's navigation bar padding. Id 0 and every other value
        // use the pet voice recording dialog's inset handling.
        switch(this.id) {
        case 1:
            return BottomDialogKt.applyNavigationBarPadding(v, insets);
        default:
            return RecordPetVoiceDialog.applyNavigationInsets(v, insets);
        }
    }
}
