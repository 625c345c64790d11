/*
 * Adapts four events of the pet question-and-answer screen to static handlers on its fragment: an
 * answer resource arriving, a module being selected, the module list changing, and a back tap. The
 * integer given at construction picks the event, and the handler's return value is returned to the
 * caller.
 */
package com.quanoto.pet.module.community.qa;

import android.view.View;

import com.quanoto.pet.deps.service.model.Resource;
import com.quanoto.pet.deps.service.model.response.PetQAModule;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PetQaConversationCallback implements Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int id;
    public final PetQaConversationFragment fragment;

    public PetQaConversationCallback(PetQaConversationFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Argument types per id are Resource for 0, PetQAModule for 1, List for 2, and View for
        // any other value. Each cast sits inside its branch, so a mismatch throws only when that
        // branch runs.
        switch (this.id) {
            case 0:
                return PetQaConversationFragment.onAnswerResource(this.fragment, (Resource) obj);
            case 1:
                return PetQaConversationFragment.onModuleSelected(this.fragment, (PetQAModule) obj);
            case 2:
                return PetQaConversationFragment.onModuleListChanged(this.fragment, (List) obj);
            default:
                return PetQaConversationFragment.onBackClick(this.fragment, (View) obj);
        }
    }
}
