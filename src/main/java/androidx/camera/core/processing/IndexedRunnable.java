/*
 * Runs one of three static no-argument actions chosen by taskId: 0 goes to the surface processor
 * helper, 1 to emptyAction, and any other value to emptyOtherDataAction.
 */
package androidx.camera.core.processing;

import com.quanoto.pet.ui.module.chat.ChatActivity;

public final class IndexedRunnable implements Runnable {
    public final int taskId;
    public IndexedRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        if (i == 0) {
            DefaultSurfaceProcessor.a();
        } else if (i != 1) {
            ChatActivity.emptyOtherDataAction();
        } else {
            ChatActivity.emptyAction();
        }
    }
}
