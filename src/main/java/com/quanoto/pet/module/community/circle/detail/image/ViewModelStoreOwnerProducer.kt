/*
 * Wraps another owner producer, calling it anew on every invoke and returning its result
 * unchanged.
 */
package com.quanoto.pet.module.community.circle.detail.image

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
