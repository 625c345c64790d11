/*
 * Lets the user pick a pet type (dog or cat) and sex, and keeps each choice in the shared
 * PetTempCache.tempPetInfo rather than in local state. Click handlers write to the cache, and an
 * observer reads it back to set the next button and the dog/cat selection, so the images follow
 * the cache rather than the clicks. The sex buttons are set directly by their handlers and once in
 * initView. A "from" value shows the phone-login link when it is 0 and hides it otherwise; it is
 * read from the view model at creation and can be updated later through updateOnNewIntent.
 */
package com.quanoto.pet.module.pet.entrance

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.quanoto.pet.cache.PetTempCache
import com.quanoto.pet.databinding.FragmentPetBaseInfoEntranceBinding
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.invisible
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import com.quanoto.pet.module.pet.improve.ImprovePetInfoActivity

class PetBaseInfoEntranceFragment : KLBaseVBFragment<FragmentPetBaseInfoEntranceBinding>() {
    override val viewModel: PetBaseInfoEntranceViewModel by viewModels()

    companion object {
        // Copies the cached info so fields other than sex are kept; with an empty cache it starts
        // from a default PetInfo. Female works the same with petSex 2.
        fun selectMale(binding: FragmentPetBaseInfoEntranceBinding, view: View) {
            binding.maleButton.isChecked = true
            binding.femaleButton.isChecked = false
            val currentInfo = PetTempCache.tempPetInfo.value ?: PetInfo()
            PetTempCache.setTempPetInfo(currentInfo.copy(petSex = 1))
        }

        fun selectFemale(binding: FragmentPetBaseInfoEntranceBinding, view: View) {
            binding.femaleButton.isChecked = true
            binding.maleButton.isChecked = false
            val currentInfo = PetTempCache.tempPetInfo.value ?: PetInfo()
            PetTempCache.setTempPetInfo(currentInfo.copy(petSex = 2))
        }

        // Builds a fresh PetInfo, so only type and sex carry over and any other cached fields go
        // back to PetInfo defaults. Sex falls back to 2 when the cache is empty.
        fun selectDog(view: View) {
            val petSex = PetTempCache.tempPetInfo.value?.petSex ?: 2
            PetTempCache.setTempPetInfo(PetInfo(petType = 1, petSex = petSex))
        }

        fun selectCat(view: View) {
            val petSex = PetTempCache.tempPetInfo.value?.petSex ?: 2
            PetTempCache.setTempPetInfo(PetInfo(petType = 2, petSex = petSex))
        }

        fun openImprovePetInfo(fragment: PetBaseInfoEntranceFragment, view: View) {
            val intent = Intent(fragment.activity, ImprovePetInfoActivity::class.java)
            fragment.startActivity(intent)
        }

        // Does nothing if the fragment is no longer attached to an activity.
        private fun openPhoneLogin(fragment: PetBaseInfoEntranceFragment, view: View) {
            fragment.activity?.let { activity ->
                LoginByVerCodeActivity.start(activity)
            }
        }

        // A null value is ignored, leaving the view unchanged.
        fun onPetInfoChanged(fragment: PetBaseInfoEntranceFragment, petInfo: PetInfo?) {
            petInfo?.let {
                KLLog.d("PetData", "Received it update: $it")
                // Next is disabled only for petType -1.
                fragment.binding.btnNext.isEnabled = it.petType != -1
                // Any type other than 1, including -1, shows the cat as selected.
                if (it.petType == 1) {
                    fragment.binding.imageViewDog.isSelected = true
                    fragment.binding.imageViewCat.isSelected = false
                } else {
                    fragment.binding.imageViewDog.isSelected = false
                    fragment.binding.imageViewCat.isSelected = true
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        val binding = binding

        binding.imageViewDog.setOnClickListener { selectDog(it) }
        binding.imageViewCat.setOnClickListener { selectCat(it) }
        binding.maleButton.setOnClickListener { selectMale(binding, it) }
        binding.femaleButton.setOnClickListener { selectFemale(binding, it) }
        binding.btnNext.clickNoRepeat { openImprovePetInfo(this, it) }
        binding.tvPhoneLogin.setOnClickListener { openPhoneLogin(this, it) }
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        val binding = binding
        // Seeds the cache with female dog only when it is empty, so the observer's first value is
        // not null and Next starts enabled.
        val effectivePetInfo = PetInfo(petSex = 2, petType = 1)

        if (PetTempCache.tempPetInfo.value == null) {
            PetTempCache.setTempPetInfo(effectivePetInfo)
        }
        val fromValue = viewModel.from
        // A null from, when no "from" value was saved, is not 0, so the link is hidden.
        if (fromValue == 0) {
            binding.tvPhoneLogin.visible()
        } else {
            binding.tvPhoneLogin.invisible()
        }

        // Initial checks; the sex buttons follow the cached sex, and when the cached info
        // differs, the observer corrects the images.
        val isMale = PetTempCache.tempPetInfo.value?.petSex == 1
        binding.maleButton.isChecked = isMale
        binding.femaleButton.isChecked = !isMale
        // The dog is forced selected here; if the cache holds a cat, the observer's first update
        // corrects it.
        binding.imageViewDog.isSelected = true
    }

    private fun subData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and start again
        // with a new view.
        PetTempCache.tempPetInfo.asLiveData().observe(viewLifecycleOwner) { it ->
            Companion.onPetInfoChanged(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // initView runs before subData so the cache is seeded before it is first observed.
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPetBaseInfoEntranceBinding {
        return FragmentPetBaseInfoEntranceBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Uses the same visibility rule as initView: 0 shows the phone-login link, any other value
     * hides it.
     */
    fun updateOnNewIntent(from: Int) {
        // 根据 from 动态更新 UI
        val binding = binding
        if (from == 0) {
            binding.tvPhoneLogin.visible()
        } else {
            binding.tvPhoneLogin.invisible()
        }
    }
}
