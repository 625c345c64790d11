/*
 * Exposes a fragment's lifecycleScope as fragmentScope, which is tied to the fragment's own
 * lifecycle.
 */
package com.quanoto.pet.infra.common.kts

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

public val Fragment.fragmentScope: LifecycleCoroutineScope
    get() = lifecycleScope
