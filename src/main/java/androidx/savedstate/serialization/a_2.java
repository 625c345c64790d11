/*
 * Bundles thirty single-argument callbacks into one Function1 class. The integer fixed at
 * construction picks which static helper invoke() forwards to, after casting the argument to the
 * type that helper takes, and the helper's return value is passed back unchanged. Twenty of the
 * branches take a KLAlertDialog. The others take a List, a KLSingleOperateDialog, a View, an
 * Integer, a TopicOutput or a regex MatchResult. Every instance is stateless apart from its index,
 * so one instance per index can be reused.
 */
package androidx.savedstate.serialization;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.TopicOutput;
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialogKt;
import com.quanoto.pet.infra.base.ui.components.dialog.KLSingleOperateDialog;
import com.quanoto.pet.infra.base.ui.components.dialog.KLSingleOperateDialogKt;
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebFragment;
import com.quanoto.pet.infra.common.kts.StringKtKt;
import com.quanoto.pet.module.account.cancel.CancelAccountFragment;
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailFragment;
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment;
import com.quanoto.pet.module.community.circle.detail.video.PostVideosAdapter;
import com.quanoto.pet.module.community.circle.push.PushPostFragment;
import com.quanoto.pet.module.community.entrance.CommunityEntranceFragment;
import com.quanoto.pet.module.community.qa.PetQaConversationFragment;
import com.quanoto.pet.module.community.training.PetTrainingFragment;
import com.quanoto.pet.module.conversation.list.ConversationPetListFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class a_2 implements Function1 {
    // Selects which function body invoke() runs.
    public final /* synthetic */ int a;

    /**
     * The index is stored unchecked; a value outside 0 to 28 does not fail here but later selects
     * the default branch in invoke().
     */
    public /* synthetic */ a_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only the index decides the branch; the argument's runtime type is checked by that
        // branch's cast, so a mismatch throws ClassCastException instead of trying another branch.
        switch (this.a) {
            case 0:
                // The cast checks only the raw List type; element types are erased, so wrong
                // elements pass this point unnoticed.
                return SavedStateConfig_androidKt.a((List) obj);
            case 1:
                return KLAlertDialogKt.acceptPreviewDialog((KLAlertDialog) obj);
            case 2:
                return KLAlertDialogKt.acceptPreviewDialogResult((KLAlertDialog) obj);
            // Unlike its neighbours, index 3 expects a KLSingleOperateDialog, so reusing a
            // KLAlertDialog index value here changes the required argument type.
            case 3:
                return KLSingleOperateDialogKt.ignoreDialog((KLSingleOperateDialog) obj);
            case 4:
                return CommonWebFragment.ignoreTitleClick((View) obj);
            case 5:
                return CommonWebFragment.dismissSaveDialog((KLAlertDialog) obj);
            // Indices 6 to 9 call the StringKtKt in infra.common.kts.
            case 6:
                return StringKtKt.replaceReplaceMatch((MatchResult) obj);
            case 7:
                return StringKtKt.replaceRefMatch((MatchResult) obj);
            case 8:
                return StringKtKt.replaceMDMatch((MatchResult) obj);
            case 9:
                return StringKtKt.replaceLinksMatch((MatchResult) obj);
            // Index 10 calls a different class with the same simple name, in
            // infra.markdown.medias, so it must stay fully qualified to avoid clashing with the
            // imported StringKtKt.
            case 10:
                return com.quanoto.pet.infra.markdown.medias.StringKtKt.describeMatch((MatchResult) obj);
            case 11:
                return CancelAccountFragment.onCancelConfirmDialog((KLAlertDialog) obj);
            case 12:
                return CancelAccountFragment.onCancelResultDialog((KLAlertDialog) obj);
            case 13:
                return PostImageDetailFragment.dismissUnfollowDialog((KLAlertDialog) obj);
            case 14:
                return PostImageDetailFragment.dismissDialog((KLAlertDialog) obj);
            case 15:
                return PostImageDetailFragment.dismissReportSuccessDialog((KLAlertDialog) obj);
            case 16:
                return PostVideoDetailFragment.dismissUnfollowDialog((KLAlertDialog) obj);
            case 17:
                return PostVideoDetailFragment.dismissDialog((KLAlertDialog) obj);
            // A null argument passes the Integer cast and reaches the helper as null.
            case 18:
                return PostVideoDetailFragment.onPositionChanged((Integer) obj);
            case 19:
                return PostVideoDetailFragment.dismissReportSuccessDialog((KLAlertDialog) obj);
            case 20:
                return PostVideosAdapter.formatTopicTag((TopicOutput) obj);
            case 21:
                return PushPostFragment.cancelRemovePic((KLAlertDialog) obj);
            case 22:
                return PushPostFragment.dismissDialog((KLAlertDialog) obj);
            case 23:
                return CommunityEntranceFragment.dismissFeedbackDialog((KLAlertDialog) obj);
            case 24:
                return CommunityEntranceFragment.onWechatKfClicked((KLAlertDialog) obj);
            case 25:
                return PetQaConversationFragment.onReminderAgreed((KLAlertDialog) obj);
            case 26:
                return PetTrainingFragment.onReminderConfirmed((KLAlertDialog) obj);
            case 27:
                return ConversationPetListFragment.dismissReminderDialog((KLAlertDialog) obj);
            case 28:
                return ConversationPetListFragment.dismissDeleteDialog((KLAlertDialog) obj);
            // Index 29 and any unmatched value, negatives included, land here.
            default:
                return ConversationPetListFragment.dismissCreateLimitDialog((KLAlertDialog) obj);
        }
    }
}
