/*
 * Fragment base whose view is always a new ComposeView; once the view is created it calls
 * onComposeViewCreated, where subclasses supply the UI, for example with the setContent extension.
 */
package com.quanoto.pet.infra.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

abstract class KLBaseComposeFragment : KLBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onComposeViewCreated()
    }

    abstract fun onComposeViewCreated()
}
