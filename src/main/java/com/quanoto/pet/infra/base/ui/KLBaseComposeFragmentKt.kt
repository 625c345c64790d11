/*
 * Compose helpers: KLPreview fills the app-wide context holders from the composition's context
 * before running content, and setContent renders into a KLBaseComposeFragment's ComposeView.
 */
@file:JvmName("KLBaseComposeFragmentKt")

package com.quanoto.pet.infra.base.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.storage.StorageManager

@Composable
fun KLPreview(content: @Composable () -> Unit) {
    App._context = LocalContext.current
    StorageManager.get.context = LocalContext.current
    content()
}

/**
 * Does nothing when the view is null or is not a ComposeView, such as before onCreateView or after
 * the view is destroyed.
 */
fun KLBaseComposeFragment.setContent(content: @Composable () -> Unit) {
    (view as? ComposeView)?.setContent { content() }
}
