/*
 * An AsyncDrawable that also carries a block flag; LatexDrawableLoader reads its destination as
 * the LaTeX source to render.
 */
package com.quanoto.pet.infra.markdown.latex

import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableLoader
import io.noties.markwon.image.ImageSize
import io.noties.markwon.image.ImageSizeResolver

class LatexDrawable(destination: String, loader: AsyncDrawableLoader, resolver: ImageSizeResolver, size: ImageSize?, val block: Boolean) : AsyncDrawable(destination, loader, resolver ,size)
