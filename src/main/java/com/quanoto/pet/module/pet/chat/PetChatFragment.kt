/*
 * Shows the pet chat screen by inflating its view binding and getting a PetChatViewModel scoped to
 * this fragment. onViewCreated makes the status bar transparent, then sets up the views, the data
 * subscriptions and the listeners in that order.
 */
package com.quanoto.pet.module.pet.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.databinding.FragmentPetChatBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment

/**
 * 宠物聊天页面
 *
 */
class PetChatFragment : KLBaseVBFragment<FragmentPetChatBinding>() {

    /**
     * viewModels() ties the view model to this fragment, so it outlives configuration changes and
     * is cleared with the fragment.
     */
    override val viewModel: PetChatViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPetChatBinding {
        return FragmentPetChatBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    private fun initListener() {
        binding.apply {

        }
    }

    private fun subData() {

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {

        }
    }

}
