/*
 * Packs the arguments of one deferred click so it can run later as a Kotlin one-argument function
 * that receives the clicked View. Each constructor fixes the type: the TrainData form targets a
 * click in the instruction list, and the ChatAdapter form targets an audio item click in the chat
 * list. The three Object fields are shared slots whose real classes depend on that type, and
 * invoke casts them back in the same arrangement the matching constructor stored them.
 */
package com.quanoto.pet.module.community.training.instruction;

import android.view.View;

import com.quanoto.pet.bean.chat.MediaObj;
import com.quanoto.pet.databinding.ItemResponsePetAudioBinding;
import com.quanoto.pet.deps.service.model.response.TrainData;
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder;
import com.quanoto.pet.ui.module.chat.ChatAdapter;

import kotlin.jvm.functions.Function1;

public final class TrainingInstructionItemAction implements Function1 {
    // 0: instruction item click, 1: chat audio click.
    public final int type;
    public final Object first;
    public final Object second;
    /**
     * Adapter position captured when the action was built, passed unchanged to either handler.
     */
    public final int position;
    public final Object third;

    public TrainingInstructionItemAction(TrainData trainData, PetTrainingInstructionListAdapter petTrainingInstructionListAdapter, int i, KLVBViewHolder kLVBViewHolder) {
        this.type = 0;
        this.first = trainData;
        this.second = petTrainingInstructionListAdapter;
        this.position = i;
        this.third = kLVBViewHolder;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0: {
                KLVBViewHolder kLVBViewHolder = (KLVBViewHolder) this.third;
                View view = (View) p1;
                return PetTrainingInstructionListAdapter.onInstructionClick((TrainData) this.first,
                        (PetTrainingInstructionListAdapter) this.second, this.position, kLVBViewHolder, view);
            }
            default: {
                // The slots differ from case 0: first holds the ChatAdapter, second the audio item
                // binding and third the MediaObj, matching the second constructor.
                MediaObj mediaObj = (MediaObj) this.third;
                View view = (View) p1;
                ChatAdapter chatAdapter = (ChatAdapter) this.first;
                ItemResponsePetAudioBinding itemResponsePetAudioBinding = (ItemResponsePetAudioBinding) this.second;
                return ChatAdapter.onAudioClick(chatAdapter, this.position, itemResponsePetAudioBinding, mediaObj, view);
            }
        }
    }

    /**
     * Takes the position second but stores it in the same field as the other constructor, so
     * invoke reads it the same way for both types.
     */
    public TrainingInstructionItemAction(ChatAdapter chatAdapter, int i, ItemResponsePetAudioBinding itemResponsePetAudioBinding, MediaObj mediaObj) {
        this.type = 1;
        this.first = chatAdapter;
        this.position = i;
        this.second = itemResponsePetAudioBinding;
        this.third = mediaObj;
    }
}
