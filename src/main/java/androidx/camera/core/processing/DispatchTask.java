/*
 * Deferred call with four captured arguments that, when run, forwards them to one of two static
 * helpers chosen by kind. Kind 0 goes to the surface processor helper with a dynamic range, shader
 * provider and completer. Every other kind goes to the media source event dispatcher helper with a
 * listener, period id and load data.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class DispatchTask implements Runnable {
    /**
     * Only 0 is singled out; any other value takes the default branch, so the object fields must
     * then match that branch's casts.
     */
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.owner, (DynamicRange) this.first, (ShaderProvider) this.second, (CallbackToFutureAdapter.Completer) this.third);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.owner, (MediaSourceEventListener) this.first, (MediaSource.MediaPeriodId) this.second, (MediaLoadData) this.third);
                return;
        }
    }
}
