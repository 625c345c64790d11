/*
 * Routes a click to one of thirteen branches chosen by an integer index fixed at construction, so
 * one listener class can serve many views. Each branch casts the stored target to the type it
 * expects and usually passes it, with the clicked view, to a static handler. Index 1 works on the
 * picker inline instead, calling several of its members in a set order.
 */
package app.click;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Untyped receiver whose runtime class must match the branch chosen by index, or the cast in
     * onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Any value outside 0 to 11, negatives included, falls to the default branch.
     */
    public final int index;
    public ClickDispatcher(Object target, int index) { this.target = target; this.index = index; }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: com.quanoto.pet.widdget.PlayPauseImageView.handleClick((com.quanoto.pet.widdget.PlayPauseImageView) target, view); break;
            case 1: {
                    // toggle the picker's input mode and refresh its content
                    final com.google.android.material.datepicker.MaterialDatePicker picker = (com.google.android.material.datepicker.MaterialDatePicker) target;
                    // Runs before the toggle and the flip of n below, so it reads the picker's
                    // state as it was before this click.
                    picker.A.setEnabled(picker.b().S());
                    picker.y.toggle();
                    // Flips n between 1 and 0; any value other than 1 becomes 1, so n=1 gives 0,
                    // n=0 gives 1 and n=5 also gives 1.
                    picker.n = picker.n == 1 ? 0 : 1;
                    // Called only after y has been toggled and n flipped, so f receives the
                    // updated y, and e runs last.
                    picker.f(picker.y);
                    picker.e();
                    break;
                }
            case 2: com.quanoto.pet.infra.base.ui.components.motion.UniversalMotionView.onTouchClick((com.quanoto.pet.infra.base.ui.components.motion.UniversalMotionView) target, view); break;
            case 3: com.quanoto.pet.infra.markdown.CodeViewRender.invokeOnClick((kotlin.jvm.functions.Function0) target, view); break;
            case 4: com.quanoto.pet.infra.markdown.ScrollCodeView.handleCopyClick((com.quanoto.pet.infra.markdown.ScrollCodeView) target, view); break;
            case 5: com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment.handleViewClick((com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment) target, view); break;
            case 6: com.quanoto.pet.module.conversation.base.BaseMessageSelectTextHelper.forwardSelectTextClick((com.quanoto.pet.module.conversation.base.BaseMessageSelectTextHelper) target, view); break;
            case 7: com.quanoto.pet.module.conversation.base.viewholder.common.BaseMessageViewHolder.onItemViewClick((com.quanoto.pet.module.conversation.base.viewholder.common.BaseMessageViewHolder) target, view); break;
            case 8: com.quanoto.pet.module.conversation.list.ConversationPetListFragment.onSettingsClick((com.quanoto.pet.module.conversation.list.ConversationPetListFragment) target, view); break;
            case 9: com.quanoto.pet.module.pet.entrance.PetBaseInfoEntranceFragment.openPhoneLogin((com.quanoto.pet.module.pet.entrance.PetBaseInfoEntranceFragment) target, view); break;
            case 10: com.quanoto.pet.module.preview.PreviewImagesFragment.ImgPagerAdapter.finishOnClick((com.quanoto.pet.module.preview.PreviewImagesFragment) target, view); break;
            case 11: com.quanoto.pet.widdget.dialog.ConfirmDialog.handleConfirmClick((com.quanoto.pet.widdget.dialog.ConfirmDialog) target, view); break;
            // Every index not listed above lands here, so an unexpected index is treated as a
            // VoiceChooseDialog click and fails at the cast if target is anything else.
            default: com.quanoto.pet.widdget.dialog.VoiceChooseDialog.onConfirmClick((com.quanoto.pet.widdget.dialog.VoiceChooseDialog) target, view); break;
        }
    }
}
