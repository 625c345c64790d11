/*
 * One Runnable shape reused for seventeen unrelated deferred calls. Each call hands the captured
 * owner and two arguments to a static helper chosen by kind. Kinds 0 to 15 map to fixed helpers
 * across camera processing, audio capture, futures, media event dispatch, database queries,
 * picture selection, image spans and post replies; any other kind runs the post video description
 * helper. The fields are untyped, so the creator must store objects that match the casts of the
 * chosen kind, or run throws ClassCastException. Nothing is written back, so running a task again
 * repeats the same call with the same arguments.
 */
package androidx.camera.core.processing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.ImageProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.room.QueryInterceptorDatabase;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.quanoto.pet.databinding.ItemPostReplyBinding;
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils;
import com.quanoto.pet.deps.service.model.response.PetCirclePostDetail;
import com.quanoto.pet.deps.service.model.response.PostCommentReply;
import com.quanoto.pet.infra.base.ui.components.ExpandableTextView;
import com.quanoto.pet.infra.markdown.SeniorImageView;
import com.quanoto.pet.infra.markdown.SeniorImageView$loadImage$1$4;
import com.quanoto.pet.infra.markdown.image.ImageSpan;
import com.quanoto.pet.module.community.circle.detail.PostReplyAdapter;
import com.quanoto.pet.module.community.circle.detail.video.PostVideosAdapter;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.collections.builders.ListBuilder;

public final class MultiArgTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * The parameter order is owner, first, kind, second, which differs from the field order, so
     * callers must pass kind as the third argument.
     */
    public MultiArgTask(Object owner, Object first, int kind, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0: the owner is the default surface processor and both other slots are
            // runnables.
            case 0:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) this.owner, (Runnable) this.first, (Runnable) this.second);
                return;
            case 1:
                InternalImageProcessor.b((InternalImageProcessor) this.owner, (ImageProcessor.Request) this.first, (CallbackToFutureAdapter.Completer) this.second);
                return;
            case 2:
                SurfaceProcessorNode.a((SurfaceProcessorNode) this.owner, (SurfaceEdge) this.first, (Map.Entry) this.second);
                return;
            case 3:
                AudioSource.b((AudioSource) this.owner, (Executor) this.first, (AudioSource.AudioSourceCallback) this.second);
                return;
            case 4:
                BufferedAudioStream.e((BufferedAudioStream) this.owner, (AudioStream.AudioStreamCallback) this.first, (Executor) this.second);
                return;
            // Kinds 5 and 6 use the owner slot for a future rather than an owning object. Kind 5
            // passes a listenable future, a settable future and an async function. Kind 6 passes a
            // settable future, a runnable and a value left uncast.
            case 5:
                Util.c((ListenableFuture) this.owner, (SettableFuture) this.first, (AsyncFunction) this.second);
                return;
            case 6:
                Util.a((SettableFuture) this.owner, (Runnable) this.first, this.second);
                return;
            // Kinds 7 to 10 all take an event dispatcher as owner. Kinds 7 and 10 share the format
            // plus reuse-evaluation arguments, for audio and video respectively; 8 passes a
            // listener and an exception, and 9 a listener and load data.
            case 7:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.owner, (Format) this.first, (DecoderReuseEvaluation) this.second);
                return;
            case 8:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.owner, (DrmSessionEventListener) this.first, (Exception) this.second);
                return;
            case 9:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.owner, (MediaSourceEventListener) this.first, (MediaLoadData) this.second);
                return;
            case 10:
                VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) this.owner, (Format) this.first, (DecoderReuseEvaluation) this.second);
                return;
            // Kinds 11 and 12 both take the database and a string; they differ only in the third
            // value, an Object array for 11 and a list builder for 12.
            case 11:
                QueryInterceptorDatabase.m((QueryInterceptorDatabase) this.owner, (String) this.first, (Object[]) this.second);
                return;
            case 12:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) this.owner, (String) this.first, (ListBuilder) this.second);
                return;
            // From kind 13 on, the owner slot holds a context, span, reply or text view rather
            // than the class whose helper runs; the object that helper belongs to, where passed,
            // sits in first or second.
            case 13:
                PicSelectorUtils.b((Context) this.owner, (OnResultCallbackListener) this.first, (Activity) this.second);
                return;
            case 14:
                SeniorImageView$loadImage$1$4.applyResourceSize((ImageSpan) this.owner, (Bitmap) this.first, (SeniorImageView) this.second);
                return;
            case 15:
                PostReplyAdapter.bindReplyContent((PostCommentReply) this.owner, (ItemPostReplyBinding) this.first, (PostReplyAdapter) this.second);
                return;
            // Any kind above 15 or below 0 ends up here, so its slots must hold a text view, a
            // post videos adapter and post detail.
            default:
                PostVideosAdapter.applyDescContent((ExpandableTextView) this.owner, (PostVideosAdapter) this.first, (PetCirclePostDetail) this.second);
                return;
        }
    }
}
