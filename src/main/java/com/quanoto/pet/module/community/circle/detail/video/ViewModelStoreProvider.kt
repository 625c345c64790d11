/*
 * Returns the view model store of a lazily resolved owner; the owner is resolved on the first call
 * and reused on later calls.
 */
package com.quanoto.pet.module.community.circle.detail.video

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>):() ->ViewModelStore{
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
