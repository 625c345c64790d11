/*
 * Packs five unrelated click callbacks into one Function1. Each instance stores a target object, a
 * position and an item, and invoke casts them, plus its argument, to the types required by the
 * method the selector names. The target field holds an adapter for most selectors but a
 * ConversationPetListFragment for selector 3. The argument is a View except for selector 3, where
 * it is a KLAlertDialog. Whatever the called method returns is returned from invoke.
 */
package com.quanoto.pet.module.community.circle.detail;

import android.view.View;

import com.quanoto.pet.databinding.ItemPostDetailImgBinding;
import com.quanoto.pet.deps.service.model.response.ReportReason;
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;
import com.quanoto.pet.module.community.circle.detail.image.PostDetailImagesAdapter;
import com.quanoto.pet.module.community.circle.push.ChoiceMediaRcyAdapter;
import com.quanoto.pet.module.conversation.list.ConversationPetListFragment;
import com.quanoto.pet.module.settings.feedback.FeedbackAttachmentsAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import kotlin.jvm.functions.Function1;

public final class PostDetailMultiClickHandler implements Function1 {
    // Picks the target type and the callback invoke() forwards to.
    public final int selector;
    public final Object adapter;
    public final int position;
    public final Object item;

    @Override
    public final Object invoke(Object object) {
        // Selector, target type and item type must agree. For example, selector 2 needs a
        // ChoiceMediaRcyAdapter and a LocalMedia, and any value outside 0 to 3 needs a
        // FeedbackAttachmentsAdapter with a LocalMedia.
        switch (this.selector) {
            case 0: {
                Object target = this.adapter;
                int n = this.position;
                ReportReason reportReason = (ReportReason)this.item;
                View view = (View)object;
                return CommonReportReasonAdapter.onReasonClick((CommonReportReasonAdapter)target, n, reportReason, view);
            }
            case 1: {
                Object target = this.adapter;
                // Here the item is the image row's binding, and unlike the other branches it is
                // passed before the position.
                ItemPostDetailImgBinding imgBinding = (ItemPostDetailImgBinding)this.item;
                int n = this.position;
                View view = (View)object;
                return PostDetailImagesAdapter.onImageClick((PostDetailImagesAdapter)target, imgBinding, n, view);
            }
            case 2: {
                Object target = this.adapter;
                int n = this.position;
                LocalMedia localMedia = (LocalMedia)this.item;
                View view = (View)object;
                return ChoiceMediaRcyAdapter.onMediaClick((ChoiceMediaRcyAdapter)target, n, localMedia, view);
            }
            case 3: {
                Object target = this.adapter;
                String text = (String)this.item;
                int n = this.position;
                KLAlertDialog kLAlertDialog = (KLAlertDialog)object;
                return ConversationPetListFragment.onDeleteDialogClick((ConversationPetListFragment)target, text, n, kLAlertDialog);
            }
        }
        Object target = this.adapter;
        int n = this.position;
        LocalMedia localMedia = (LocalMedia)this.item;
        View view = (View)object;
        return FeedbackAttachmentsAdapter.onAttachmentClick((FeedbackAttachmentsAdapter)target, n, localMedia, view);
    }

    public PostDetailMultiClickHandler(KLBaseAdapter adapter, int position, Object item, int selector) {
        this.selector = selector;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    /**
     * Takes the item before the position and an untyped target, so a fragment can be stored for
     * selector 3, whereas the first constructor requires a KLBaseAdapter.
     */
    public PostDetailMultiClickHandler(Object adapter, Object item, int position, int selector) {
        this.selector = selector;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
}
