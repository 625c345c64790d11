/*
 * Exposes an activity's lifecycleScope as activityScope, so coroutines launched there are
 * cancelled when the activity is destroyed.
 */
package com.quanoto.pet.infra.common.kts

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

public val AppCompatActivity.activityScope: LifecycleCoroutineScope
    get() = lifecycleScope
