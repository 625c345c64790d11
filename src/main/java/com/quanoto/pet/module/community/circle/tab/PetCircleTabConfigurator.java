/*
 * Implements the tab mediator's configuration callback for three screens with one class. The
 * stored list, the tab and its position go to the configureTab method of the screen that type
 * selects. The list is kept by reference, so later changes to it are seen by later calls.
 */
package com.quanoto.pet.module.community.circle.tab;

import com.google.android.material.tabs.TabLayout;
import com.quanoto.pet.infra.base.ui.components.KLTabLayoutMediator;
import com.quanoto.pet.module.community.training.PetTrainingFragment;
import com.quanoto.pet.module.user.home.UserHomePageFragment;

import java.util.ArrayList;

// Shared tab configuration strategy; type selects which screen configures the tab.
public final class PetCircleTabConfigurator implements KLTabLayoutMediator.TabConfigurationStrategy {
    public final int type;

    public final ArrayList items;

    public PetCircleTabConfigurator(ArrayList arrayList, int discriminator) {
        this.type = discriminator;
        this.items = arrayList;
    }

    @Override // com.quanoto.pet.infra.base.ui.components.KLTabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // 0 selects PetCircleTabFragment, 1 selects PetTrainingFragment, and any other value
        // selects UserHomePageFragment.
        switch (this.type) {
            case 0:
                PetCircleTabFragment.configureTab(this.items, tab, position);
                return;
            case 1:
                PetTrainingFragment.configureTab(this.items, tab, position);
                return;
            default:
                UserHomePageFragment.configureTab(this.items, tab, position);
                return;
        }
    }
}
