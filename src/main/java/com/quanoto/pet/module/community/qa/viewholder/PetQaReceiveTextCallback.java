/*
 * Handles the click actions of a received-text bubble on the question-and-answer screen: three
 * extra option buttons, copy, like and dislike. Each action goes to a static method on the view
 * holder, chosen by the integer given at construction.
 */
package com.quanoto.pet.module.community.qa.viewholder;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PetQaReceiveTextCallback implements Function1 {
    // Selects which view holder handler this callback dispatches to.
    public final int id;
    public final PetQaReceiveTextViewHolder holder;

    /**
     * The holder reference is kept for the life of this callback, so it stays reachable as long as
     * the view still holds the callback.
     */
    public PetQaReceiveTextCallback(PetQaReceiveTextViewHolder petQaReceiveTextViewHolder, int i) {
        this.id = i;
        this.holder = petQaReceiveTextViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every id expects a View argument. Ids 0 to 4 map to options one to three, copy and like
        // in that order, and any other value becomes a dislike.
        switch (this.id) {
            case 0:
                return PetQaReceiveTextViewHolder.invokeMoreOption1Click(this.holder, (View) obj);
            case 1:
                return PetQaReceiveTextViewHolder.invokeMoreOption2Click(this.holder, (View) obj);
            case 2:
                return PetQaReceiveTextViewHolder.invokeMoreOption3Click(this.holder, (View) obj);
            case 3:
                return PetQaReceiveTextViewHolder.invokeCopyClick(this.holder, (View) obj);
            case 4:
                return PetQaReceiveTextViewHolder.invokeLikeClick(this.holder, (View) obj);
            default:
                return PetQaReceiveTextViewHolder.invokeDislikeClick(this.holder, (View) obj);
        }
    }
}
