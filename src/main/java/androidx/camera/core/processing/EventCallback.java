/*
 * Callback holding one object and two integers that can serve as a future resolver or as a
 * listener-set event. How the object field is read depends on which: the resolver casts it to a
 * surface processor, and the event casts it to an analytics event time. An instance therefore only
 * works through the interface that matches what was stored.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class EventCallback implements CallbackToFutureAdapter.Resolver, ListenerSet.Event {
    public final Object processor;
    /**
     * Both integers pass through unchanged to whichever helper runs; their names do not constrain
     * the values.
     */
    public final int windowIndex;
    public final int mediaPeriodIndex;

    public EventCallback(Object processor, int windowIndex, int mediaPeriodIndex) {
        this.processor = processor;
        this.windowIndex = windowIndex;
        this.mediaPeriodIndex = mediaPeriodIndex;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) this.processor, this.windowIndex, this.mediaPeriodIndex, completer);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.b0((AnalyticsListener.EventTime) this.processor, this.windowIndex, this.mediaPeriodIndex, analyticsListener);
    }
}
