/*
 * Wraps a fragment as a no-argument function that returns that same fragment on each call.
 */
package com.quanoto.pet.module.community.circle.detail.video

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(private val thisViewModels: Fragment): () ->Fragment{
    override fun invoke(): Fragment = thisViewModels
}
