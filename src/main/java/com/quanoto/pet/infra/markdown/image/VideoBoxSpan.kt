/*
 * Video variant of ImageBoxSpan that inherits its description setter and all ImageSpan behaviour.
 */
package com.quanoto.pet.infra.markdown.image

class VideoBoxSpan : ImageBoxSpan()
