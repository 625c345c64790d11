/*
 * Packages one of three Context-bound tasks as a Runnable, so it can be passed wherever a Runnable
 * is expected. The index and Context are fixed at construction, and run() only dispatches on the
 * index.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.quanoto.pet.util.GlideUtils;

public final class c implements Runnable {
    // Selects which task run() performs.
    public final /* synthetic */ int a;
    public final /* synthetic */ Context b;

    public /* synthetic */ c(Context context, int i) {
        this.a = i;
        this.b = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ProfileInstallerInitializer.b(this.b);
                return;
            case 1:
                ProfileInstallerInitializer.a(this.b);
                return;
            // Every index other than 0 and 1, negatives included, runs the GlideUtils task with
            // the stored Context.
            default:
                GlideUtils.Utils.a(this.b);
                return;
        }
    }
}
