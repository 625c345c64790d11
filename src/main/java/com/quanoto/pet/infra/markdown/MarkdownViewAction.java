/*
 * Adapts three two-argument callbacks to Kotlin's Function2. The constructor stores a receiver and
 * an index, and invoke casts both arguments to the types the chosen static handler needs, then
 * passes the receiver along with them.
 */
package com.quanoto.pet.infra.markdown;

import com.quanoto.pet.infra.markdown.data.RichVideo;
import com.quanoto.pet.module.settings.feedback.HelpFeedbackFragment;
import com.luck.picture.lib.entity.LocalMedia;

import kotlin.jvm.functions.Function2;

/**
 * Forwards a two-argument callback to the target chosen by index.
 */
public final class MarkdownViewAction implements Function2
{
    public final int index;
    /**
     * Its runtime type must match the index: MarkdownView for 0 and 1, HelpFeedbackFragment for
     * anything else, or the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public MarkdownViewAction(final Object target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object first, final Object second)
    {
        // For indexes 1 and the fallback, first is unboxed from Integer, so a null first argument
        // throws NullPointerException.
        switch(this.index) {
            case 0: {
                return MarkdownView.handleDescExtras(((MarkdownView)this.target), ((String)first), ((DescExtras)second));
            }
            case 1: {
                return MarkdownView.handleRichVideo(((MarkdownView)this.target), ((Integer)first).intValue(), ((RichVideo)second));
            }
        }

        // Any index other than 0 or 1 lands here.
        return HelpFeedbackFragment.handleLocalMedia(((HelpFeedbackFragment)this.target), ((Integer)first).intValue(), ((LocalMedia)second));
    }
}
