/*
 * Shows a web page in a WebView under a toolbar. The URL and title come from WebViewModel, and the
 * toolbar's back button closes the hosting activity.
 */
package com.quanoto.pet.webview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.webview.databinding.FragmentWebviewBinding

class WebFragment : KLBaseVBFragment<FragmentWebviewBinding>() {

    override val viewModel: WebViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentWebviewBinding {
        return FragmentWebviewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {

        statusBarTransparent()

        binding.webView.run {
            // Color 0 is fully transparent, so the WebView draws no background of its own behind
            // the page.
            setBackgroundColor(0)
            loadUrl(viewModel.url)
        }

        binding.rlToolbar.ivBack.clickNoRepeat {
            // activity is null once the fragment is detached, and then the tap does nothing.
            activity?.finish()
        }

        binding.rlToolbar.tvTitle.text = viewModel.title
    }
}
