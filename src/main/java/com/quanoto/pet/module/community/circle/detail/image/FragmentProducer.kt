/*
 * Function object that always returns the fragment it was built with.
 */
package com.quanoto.pet.module.community.circle.detail.image

import androidx.fragment.app.Fragment

class FragmentProducer(private val thisViewModels: Fragment):()->Fragment{
    override fun invoke() = thisViewModels
}
