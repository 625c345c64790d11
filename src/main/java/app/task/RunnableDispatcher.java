/*
 * Wraps one of many deferred actions in a Runnable so it can be posted for later execution. The
 * index fixed at construction picks the action, and target supplies its receiver or argument.
 * run() casts target to the type its case expects and makes a single call. Cases 16 and 17 work as
 * a chain: case 16 focuses an EditText and then posts a new instance with index 17, which shows
 * the soft keyboard on a later pass of the view's message queue.
 */
package app.task;

import com.quanoto.pet.module.settings.SettingsViewModel$startDownloadWithManager$1$1;

public final class RunnableDispatcher implements Runnable {
    /**
     * Untyped, so it must match the type cast in the case picked by index, or run throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Cases 0 to 24 are listed explicitly; every other value reaches the default branch.
     */
    public final int index;
    public RunnableDispatcher(Object target, int index) { this.target = target; this.index = index; }

    @Override
    public void run() {
        switch (index) {
            case 0: com.quanoto.pet.wxapi.WXEntryActivity.postLoginResult((com.quanoto.pet.wxapi.WxLoginResult) target); break;
            // Cases 1, 2 and 15 call a method on the target itself rather than a static helper
            // that takes it.
            case 1: ((androidx.camera.core.impl.CameraStateRegistry.OnOpenAvailableListener) target).onOpenAvailable(); break;
            case 2: ((androidx.camera.core.impl.CameraStateRegistry.OnConfigureAvailableListener) target).onConfigureAvailable(); break;
            case 3: androidx.camera.core.impl.DeferrableSurfaces.d((com.google.common.util.concurrent.ListenableFuture<?>) target); break;
            case 4: androidx.camera.lifecycle.ProcessCameraProvider.d((androidx.camera.lifecycle.ProcessCameraProvider) target); break;
            case 5: androidx.camera.video.internal.audio.SilentAudioStream.a((androidx.camera.video.internal.audio.AudioStream.AudioStreamCallback) target); break;
            case 6: androidx.compose.material.ripple.RippleHostView.a((androidx.compose.material.ripple.RippleHostView) target); break;
            case 7: androidx.compose.ui.Actual_androidKt.a((kotlin.jvm.functions.Function0) target); break;
            case 8: androidx.compose.ui.contentcapture.AndroidContentCaptureManager.a((androidx.compose.ui.contentcapture.AndroidContentCaptureManager) target); break;
            case 9: androidx.compose.ui.text.input.TextInputServiceAndroid.a((androidx.compose.ui.text.input.TextInputServiceAndroid) target); break;
            case 10: androidx.constraintlayout.helper.widget.Carousel.a((androidx.constraintlayout.helper.widget.Carousel) target); break;
            case 11: androidx.fragment.app.DefaultSpecialEffectsController.g((java.util.ArrayList) target); break;
            case 12: androidx.fragment.app.Fragment.a((androidx.fragment.app.Fragment) target); break;
            case 13: androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.Q((androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector) target); break;
            case 14: androidx.room.InvalidationTracker.a((androidx.room.InvalidationTracker) target); break;
            case 15: ((com.google.android.material.carousel.CarouselLayoutManager) target).t(); break;
            case 16: {
                    // This class is reused for the follow-up step: a second instance with the same
                    // view and index 17 goes onto the view's queue, so the keyboard request runs
                    // only after this run() has returned.
                    final android.widget.EditText v = (android.widget.EditText) target;
                    // Focus must be requested before the keyboard step is queued, because
                    // showSoftInput acts on the view it is given, and that view should hold focus
                    // by then.
                    v.requestFocus();
                    // show the keyboard once the focus change has been applied
                    v.post(new RunnableDispatcher(v, 17));
                    break;
                }
            case 17: {
                    // Accepts any View, not only an EditText, since this step needs nothing but
                    // the view and its context.
                    final android.view.View v = (android.view.View) target;
                    androidx.core.content.ContextCompat.getSystemService(v.getContext(), android.view.inputmethod.InputMethodManager.class).showSoftInput(v, 1);
                    break;
                }
            case 18: com.quanoto.pet.infra.common.kts.ViewKtKt.scrollToBottomDeferred((androidx.recyclerview.widget.RecyclerView) target); break;
            case 19: com.quanoto.pet.module.community.entrance.CommunityEntranceFragment.beginQaListTransition((com.quanoto.pet.module.community.entrance.CommunityEntranceFragment) target); break;
            case 20: com.quanoto.pet.module.community.training.PetTrainingFragment.selectDefaultTab((com.quanoto.pet.module.community.training.PetTrainingFragment) target); break;
            case 21: com.quanoto.pet.module.pet.chat.service.ImWebSocketService.runPendingTask((com.quanoto.pet.module.pet.chat.service.ImWebSocketService) target); break;
            // Here target is a Compose MutableState handed straight to the helper, so no owning
            // object is needed for this case.
            case 22: SettingsViewModel$startDownloadWithManager$1$1.applyPreparingState((androidx.compose.runtime.MutableState) target); break;
            case 23: com.quanoto.pet.module.user.edit.EditUserInfoFragment.resetRefreshIcon((com.quanoto.pet.module.user.edit.EditUserInfoFragment) target); break;
            case 24: com.quanoto.pet.util.AudioRecorderUtil.runRecordingTask((com.quanoto.pet.util.AudioRecorderUtil) target); break;
            // Catches every index below 0 or above 24 and casts target to BottomInputHelper.
            default: com.quanoto.pet.helper.BottomInputHelper.runPaddingUpdate((com.quanoto.pet.helper.BottomInputHelper) target); break;
        }
    }
}
