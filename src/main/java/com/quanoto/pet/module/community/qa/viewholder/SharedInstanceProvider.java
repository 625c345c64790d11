/*
 * Provides a single no-argument entry point for many unrelated screens across the app. The integer
 * given at construction selects one static call, either an adapter factory or a handler with no
 * arguments, and its result is returned as a plain Object. The default branch instead builds a map
 * from the CharDirectionality entries. No fragment or context is held, so every case relies only
 * on static state.
 */
package com.quanoto.pet.module.community.qa.viewholder;

import com.quanoto.pet.module.community.training.PetTrainingFragment;
import com.quanoto.pet.module.community.training.instruction.PetTrainingInstructionsFragment;
import com.quanoto.pet.module.community.training.video.PetTrainingVideosFragment;
import com.quanoto.pet.module.conversation.list.ConversationPetListFragment;
import com.quanoto.pet.module.pet.category.SelectPetCategoryFragment;
import com.quanoto.pet.module.pet.edit.EditPetInfoFragment;
import com.quanoto.pet.module.pet.improve.ImprovePetInfoFragment;
import com.quanoto.pet.module.pet.info.PetInfoFragment;
import com.quanoto.pet.module.pet.init.InitPetFragment;
import com.quanoto.pet.module.pet.tag.SetPetTagFragment;
import com.quanoto.pet.module.pet.temp.AddPetTempFragment;
import com.quanoto.pet.module.photo.take.CustomTakePhotoActivity;
import com.quanoto.pet.module.settings.feedback.HelpFeedbackFragment;
import com.quanoto.pet.module.user.edit.EditUserInfoFragment;
import com.quanoto.pet.module.user.fans.UserFansFragment;
import com.quanoto.pet.module.user.follow.UserFollowFragment;
import com.quanoto.pet.module.user.home.UserPostFragment;
import com.quanoto.pet.module.welcome.guide.GuidePageFragment;
import com.quanoto.pet.ui.module.chat.ChatActivity;
import com.quanoto.pet.ui.module.chat.VoiceRecordHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class SharedInstanceProvider implements Function0 {
    // Selects which factory this provider dispatches to.
    public final int id;

    /**
     * The id is the only state. Callers must pass one of the cases below, because any unlisted
     * value silently reaches the map-building default instead of failing.
     */
    public SharedInstanceProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Results are not cached, so each invoke repeats the chosen call.
        switch (this.id) {
            case 0:
                // Ids 0 to 6, 9 to 12, 19 to 22 and 25 call methods named as adapter factories,
                // each returning whatever that method produces.
                return PetQaMoreQuestionsViewHolder.createRecommendAdapter();
            case 1:
                return PetQaRecommendQuestionsViewHolder.createRecommendAdapter();
            case 2:
                return PetTrainingFragment.createBannerAdapter();
            case 3:
                return PetTrainingInstructionsFragment.createInstructionListAdapter();
            case 4:
                return PetTrainingVideosFragment.createVideoListAdapter();
            case 5:
                return ConversationPetListFragment.createPetListAdapter();
            case 6:
                return SelectPetCategoryFragment.createCategoryAdapter();
            case 7:
                // Ids 7, 8, 13, 17, 18, 24 and 26 to 28 call single methods on other screens and
                // return their result unchanged.
                return EditPetInfoFragment.showPermissionDeniedToast();
            case 8:
                return ImprovePetInfoFragment.onPermissionDenied();
            case 9:
                return PetInfoFragment.createTagsAdapter();
            case 10:
                return InitPetFragment.createCategoryTypeAdapter();
            case 11:
                return SetPetTagFragment.createTagAdapter();
            case 12:
                return SetPetTagFragment.createSelectedTagAdapter();
            case 13:
                return AddPetTempFragment.showPermissionToast();
            case 14:
                return ((CustomTakePhotoActivity.Companion) null).onPermissionDeniedFromContext();
            case 15:
                return ((CustomTakePhotoActivity.Companion) null).onPermissionDenied();
            case 16:
                return ((CustomTakePhotoActivity.Companion) null).onPermissionDeniedFromFragment();
            case 17:
                return HelpFeedbackFragment.onPermissionDenied();
            case 18:
                return EditUserInfoFragment.onPermissionDenied();
            case 19:
                return UserFansFragment.createFansAdapter();
            case 20:
                return UserFollowFragment.createFollowAdapter();
            case 21:
                return UserPostFragment.createPostAdapter();
            case 22:
                return GuidePageFragment.createBannerAdapter();
            case 23:
                return ChatActivity.emptyRecordCallback();
            case 24:
                return ChatActivity.showAudioPermissionDeniedToast();
            case 25:
                return ChatActivity.createChatAdapter();
            case 26:
                return ChatActivity.showCameraPermissionDeniedToast();
            case 27:
                return ChatActivity.showMediaPermissionDeniedToast();
            case 28:
                return VoiceRecordHelper.onPermissionDenied();
            default:
                // Maps each directionality's value to its entry.
                Iterable<CharDirectionality> directionalities = CharDirectionality.d;
                // The capacity is sized so the expected entries fit without rehashing. Kotlin's
                // mapCapacity turns a size of 10 into 14, since 10/0.75+1 is 14.33, truncated.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(directionalities, 10));
                // Capacities below 16, as in the 14 above, are raised to 16, which is also the
                // default capacity of a LinkedHashMap.
                Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (Object element : directionalities) {
                    CharDirectionality it = (CharDirectionality) element;
                    // The key is each entry's a field, boxed. If two entries share a key, the
                    // later one replaces the value, but the key keeps its first insertion
                    // position.
                    linkedHashMap.put(Integer.valueOf(it.a), element);
                }
                // A new map is built on every call, ordered as the entries were iterated.
                return linkedHashMap;
        }
    }
}
