package com.quanoto.pet.module.settings.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentDebugBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat

/**
 * Lets the user pick and save the dev, test or online environment. The radio group and the view
 * model's env LiveData stay in step both ways: checking a button writes env, and each env change
 * checks the matching button.
 */
class DebugFragment : KLBaseVBFragment<FragmentDebugBinding>() {

    override val viewModel: DebugViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDebugBinding {
        return FragmentDebugBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
    }

    fun initView() {
        binding.rlToolbar.tvTitle.text = "环境切换"
        binding.rlToolbar.ivBack.clickNoRepeat { getActivity()?.finish() }
        binding.radioGroupEnv.setOnCheckedChangeListener { _, checkedId ->
            val value = when (checkedId) {
                R.id.radioDev -> App.EnvConstant.ENV_DEV
                R.id.radioTest -> App.EnvConstant.ENV_TEST
                R.id.radioOnline -> App.EnvConstant.ENV_ONLINE
                else -> App.EnvConstant.ENV_ONLINE
            }
            // This triggers the observer below, which checks the same button again. RadioGroup
            // ignores a check of the already checked id, so the loop stops there.
            viewModel.env.value = value
        }
        binding.btnSave.clickNoRepeat {
            // Nothing is saved if the fragment has no context.
            context?.let { viewModel.switchEnv(it) }
        }
    }

    fun subData() {
        viewModel.env.observe(viewLifecycleOwner) {
            // Unrecognised values select online, matching the listener's fallback.
            binding.radioGroupEnv.check(
                when (it) {
                    "test" -> R.id.radioTest
                    "dev" -> R.id.radioDev
                    "online" -> R.id.radioOnline
                    else -> R.id.radioOnline
                }
            )
        }
    }
}
