/*
 * Markwon span factory that turns an image node's render props into a GlideDrawableSpan around a
 * SeniorDrawable, which gets the configuration's loader and size resolver.
 */
package com.quanoto.pet.infra.markdown.image

import android.content.Context
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.SeniorDrawable

class ImageSpanFactory(val context: Context) : SpanFactory {

    override fun getSpans(
        configuration: MarkwonConfiguration,
        props: RenderProps
    ): Any {
        val theme = configuration.theme()

        // obtain mandatory `destination` (image link)
        val destination = ImageProps.DESTINATION.require(props)

        val loader = configuration.asyncDrawableLoader()
        val imageSizeResolver = configuration.imageSizeResolver()
        // nullable
        val size = props.get(ImageProps.IMAGE_SIZE)

        val drawable = SeniorDrawable(context, destination, loader, imageSizeResolver, size)
        // Read from REPLACEMENT_TEXT_IS_LINK, false when the prop is absent, and passed on as the
        // span's block flag.
        val isBlock = props.get(ImageProps.REPLACEMENT_TEXT_IS_LINK, false)
        return GlideDrawableSpan(theme, drawable, isBlock)
    }
}
