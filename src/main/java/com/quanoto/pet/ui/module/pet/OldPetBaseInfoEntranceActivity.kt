/*
 * Screen where the user picks a pet type (dog or cat) and sex before moving on to fill in more pet
 * details. All choices are stored as copies of a single PetInfo held in PetTempCache rather than
 * in the activity. Click handlers write a modified copy back to the cache, and an observer on that
 * cache redraws the type images and enables the next button. The sex buttons are updated directly
 * by their click handlers instead. An int "from" extra decides whether the phone-login link is
 * shown, and it is re-read when the activity receives a new intent.
 */
package com.quanoto.pet.ui.module.pet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import com.quanoto.baselib.Logger
import com.quanoto.pet.cache.PetTempCache
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import com.quanoto.pet.module.pet.entrance.PetBaseInfoEntranceViewModel
import com.quanoto.pet.module.pet.improve.ImprovePetInfoActivity
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.databinding.FragmentPetBaseInfoEntranceBinding

class OldPetBaseInfoEntranceActivity : BaseActivity<PetBaseInfoEntranceViewModel, FragmentPetBaseInfoEntranceBinding>() {

    /**
     * Holds the "from" extra, which is 0 when the extra is absent; any non-zero value hides the
     * login link.
     */
    var from = 0
    override fun initListener() {
        super.initListener()
        // 默认是狗狗
        val petInfo = PetInfo().apply {
            petType = 1
        }
        // Seeds the cache with a dog entry only when it is empty, so a type already chosen earlier
        // is kept.
        if (null == PetTempCache.tempPetInfo.value) {
            PetTempCache.setTempPetInfo(petInfo)
        }

        // 立即登录
        binding.tvPhoneLogin.setOnClickListener { view ->
            onPhoneLoginClicked(view)
        }

        val petInfoLiveData = PetTempCache.tempPetInfo.asLiveData()

        // The observer is tied to this activity's lifecycle, so each later cache write repaints
        // the type images while the screen is active.
        petInfoLiveData.observe(this, ::onPetInfoChanged)

        // 宠物类型：狗狗
        binding.imageViewDog.setOnClickListener { view ->
            onDogClicked(view)
        }
        // 宠物类型：猫
        binding.imageViewCat.setOnClickListener { view ->
            onCatClicked(view)
        }
        // 性别：男
        binding.maleButton.setOnClickListener { view ->
            onMaleClicked(view)
        }
        // 性别：女
        binding.femaleButton.setOnClickListener { view ->
            onFemaleClicked(view)
        }

        // 下一步按钮
        binding.btnNext.setOnClickListener { view ->
            onNextClicked(view)
        }
    }

    override fun initView() {
        super.initView()
        // 默认选中：女
        val cached = PetTempCache.tempPetInfo.value
        // Only petSex 1 keeps male selected; any other value is treated as female. For example, an
        // empty cache becomes petType 1 with petSex 2.
        if (cached?.petSex == 1) {
            binding.maleButton.isChecked = true
            binding.femaleButton.isChecked = false
        } else {
            binding.femaleButton.isChecked = true
            binding.maleButton.isChecked = false
            // The female default is also written back to the cache so the stored sex matches the
            // checked button.
            val base = cached ?: PetInfo().apply { petType = 1 }
            PetTempCache.setTempPetInfo(base.copy(petSex = 2))
        }
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun enableTitleBar(): Boolean {
        return false
    }

    override fun needFinishToReLogin(): Boolean {
        return false
    }

    /**
     * 宠物信息变更回调
     */
    private fun onPetInfoChanged(petInfo: PetInfo?) {
        if (null == petInfo) return

        Logger.debug("Received it update: $petInfo", "PetData")

        // 下一步按钮是否可用
        binding.btnNext.isEnabled = petInfo.petType != -1
        // Next is disabled only for petType -1. Any type other than 1, including -1 or 2,
        // highlights the cat image.
        when (petInfo.petType) {
            // 宠物类型：狗狗
            1 -> {
                binding.imageViewDog.isSelected = true
                binding.imageViewCat.isSelected = false
            }
            // 宠物类型：猫
            else -> {
                binding.imageViewCat.isSelected = true
                binding.imageViewDog.isSelected = false
            }
        }
    }

    // 宠物类型：狗狗
    private fun onDogClicked(v: View) {
        // Writes a copy with only petType changed, so the chosen sex survives. If the cache is
        // empty, the copy starts from a fresh PetInfo.
        val petInfo = PetTempCache.tempPetInfo.value ?: PetInfo()
        PetTempCache.setTempPetInfo(petInfo.copy(petType = 1))
    }

    // 宠物类型：猫
    private fun onCatClicked(v: View) {
        val petInfo = PetTempCache.tempPetInfo.value ?: PetInfo()
        PetTempCache.setTempPetInfo(petInfo.copy(petType = 2))
    }

    // 性别：男
    private fun onMaleClicked(v: View) {
        // The observer does not touch the sex buttons, so both check states are set here before
        // the cache is updated.
        binding.maleButton.isChecked = true
        binding.femaleButton.isChecked = false
        val petInfo = PetTempCache.tempPetInfo.value ?: PetInfo()
        PetTempCache.setTempPetInfo(petInfo.copy(petSex = 1))
    }

    // 性别：女
    private fun onFemaleClicked(v: View) {
        binding.femaleButton.isChecked = true
        binding.maleButton.isChecked = false
        val petInfo = PetTempCache.tempPetInfo.value ?: PetInfo()
        PetTempCache.setTempPetInfo(petInfo.copy(petSex = 2))
    }

    // 立即登录
    private fun onPhoneLoginClicked(v: View) {
        LoginByVerCodeActivity.start(this);
    }

    // 下一步按钮
    private fun onNextClicked(v: View) {
        startActivity(Intent(this, ImprovePetInfoActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, start(context) with no value puts no extra, so this reads 0 and the login
        // link stays visible.
        from = intent.getIntExtra("from",0)
        if (from != 0){
            binding.tvPhoneLogin.gone()
        }else{
            binding.tvPhoneLogin.visible()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the extra from the new intent, because the activity's original intent is not
        // replaced here.
        from = intent.getIntExtra("from",0)
        if (from != 0){
            binding.tvPhoneLogin.gone()
        }else{
            binding.tvPhoneLogin.visible()
        }
    }

    companion object {

        fun start(context: Context,from:Int? = null) {
            val intent = Intent(context, OldPetBaseInfoEntranceActivity::class.java)
            // The extra is put only when a value is given; a null value leaves the screen's
            // default of 0.
            from?.let{
                intent.putExtra("from", from)
            }
            context.startActivity(intent)
        }
    }
}
