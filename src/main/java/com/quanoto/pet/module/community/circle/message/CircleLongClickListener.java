/*
 * Shared long-click listener for four screens. It holds only a type code and no fragment, because
 * each target is a static method that takes just the view.
 */
package com.quanoto.pet.module.community.circle.message;

import android.view.View;

import com.quanoto.pet.module.community.circle.tab.PetCircleTabFragment;
import com.quanoto.pet.module.community.training.PetTrainingFragment;
import com.quanoto.pet.module.user.home.UserHomePageFragment;

public final class CircleLongClickListener implements View.OnLongClickListener {
    // Selects which fragment callback this instance runs
    public final int type;

    public CircleLongClickListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The handler's boolean is returned as is, and View uses it to decide whether the long
        // click was consumed. Code 3 and any unlisted code go to the user home page.
        switch (this.type) {
            case 0:
                return InteractiveMessageFragment.onViewLongClick(view);
            case 1:
                return PetCircleTabFragment.onViewLongClick(view);
            case 2:
                return PetTrainingFragment.onViewLongClick(view);
            default:
                return UserHomePageFragment.onViewLongClick(view);
        }
    }
}
