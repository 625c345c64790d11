/*
 * Wraps an owner-producing function as a class, and each call runs that function again.
 */
package com.quanoto.pet.module.community.circle.detail.video

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
