/*
 * Deferred single-argument call whose kind selects the static helper and the casts for target and
 * argument. Kinds 0, 2 and 3 act on the default surface processor with a pending snapshot, a
 * surface output or a surface request. Kind 1 acts on a surface output impl with an atomic
 * reference. Kind 4 and every other value act on the executor-backed processor, with a surface
 * request or a surface output respectively.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Unlike the other tasks in this package, kind is the first parameter here, followed by the
     * owner stored as target.
     */
    public SurfaceTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.target = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.target, (AutoValue_DefaultSurfaceProcessor_PendingSnapshot) this.argument);
                return;
            case 1:
                SurfaceOutputImpl.d((SurfaceOutputImpl) this.target, (AtomicReference) this.argument);
                return;
            case 2:
                DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) this.target, (SurfaceOutput) this.argument);
                return;
            case 3:
                DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) this.target, (SurfaceRequest) this.argument);
                return;
            case 4:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) this.target, (SurfaceRequest) this.argument);
                return;
            default:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.target, (SurfaceOutput) this.argument);
                return;
        }
    }
}
