/*
 * Produces CreationExtras for a view model. A supplied producer takes priority. Otherwise the
 * lazily resolved owner's default extras are used when it offers them, and CreationExtras.Empty
 * when it does not. Reading ownerDelegate.value here forces the owner to resolve.
 */
package com.quanoto.pet.module.community.circle.detail.video

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,private val ownerDelegate:Lazy<ViewModelStoreOwner>):() ->CreationExtras{
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
}
