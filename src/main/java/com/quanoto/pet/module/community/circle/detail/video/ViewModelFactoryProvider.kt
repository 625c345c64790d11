/*
 * Supplies the ViewModel factory for a lazily resolved store owner. It uses the owner's default
 * factory when the owner offers one and otherwise falls back to the fragment's. Because it is a
 * function type, it fits where a factory-producer lambda is expected.
 */
package com.quanoto.pet.module.community.circle.detail.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :

    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner now, when the factory is requested.
        val owner = ownerDelegate.value

        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let {
            return it
        }

        return fragment.defaultViewModelProviderFactory
    }

}
