/*
 * Returns the ViewModelStore of the lazily resolved owner, creating the owner on the first call.
 */
package com.quanoto.pet.module.community.circle.detail.image

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
