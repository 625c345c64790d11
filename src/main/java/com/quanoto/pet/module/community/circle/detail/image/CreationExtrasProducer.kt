/*
 * Yields CreationExtras from the passed producer when there is one, else from the owner's
 * defaults.
 */
package com.quanoto.pet.module.community.circle.detail.image

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    /**
     * The lazy owner is resolved only when no producer was given, and an owner without a default
     * factory gives CreationExtras.Empty.
     */
    override fun invoke() = extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
        return@let if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
