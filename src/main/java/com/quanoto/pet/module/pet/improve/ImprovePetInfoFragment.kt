/*
 * Drives a form where the user fills in a pet's avatar, nickname, birthday and breed before going
 * on. Each input is pushed into ImprovePetInfoViewModel through its update methods, while the
 * fragment mirrors the chosen values onto the bound views. The breed comes back from
 * SelectPetCategoryActivity as a JSON extra, the avatar from the picture selector once a read
 * permission is granted, and the birthday from a date dialog. Starting values come from
 * PetTempCache, and confirming validates the view model's petInfo before calling
 * checkLocalImgPath.
 */
package com.quanoto.pet.module.pet.improve

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.cache.PetTempCache
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentImprovePetInfoBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.onAfterTextChanged
import com.quanoto.pet.infra.common.utils.InputFilterUtils
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.module.pet.category.SelectPetCategoryActivity
import com.quanoto.pet.util.KLTimeHelp
import com.quanoto.pet.widdget.dialog.PickerDateDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 完善宠物信息
 */
class ImprovePetInfoFragment : KLBaseVBFragment<FragmentImprovePetInfoBinding>() {

    /**
     * Scoped to this fragment, so the form state survives configuration changes.
     */
    override val viewModel by viewModels<ImprovePetInfoViewModel>()

    /** Activity Result API - 选择宠物品种的回调 */
    private val categoryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is handled; a missing extra or JSON that fails to parse leaves the
            // form unchanged.
            val data = result.data
            val json = data?.getStringExtra("selectedCategory")
            if (json != null) {
                val category = Json.fromJson(json, PetCategory::class.java)
                if (category != null) {
                    viewModel.updateCategory(category.categoryId, category.categoryName)
                    binding.tvBreed.text = category.categoryName
                }
            }
        }
    }

    // -------------------- 点击 --------------------

    private fun onAvatarClick(v: View) {
        checkPermission()
    }

    private fun onNickChanged(s: Editable?) {
        // Counts the text after the input filters have run, e.g. "Mimi" with a limit of 10 shows
        // "4/10"; the limit itself is enforced by the filter set in initView.
        val len = s?.length ?: 0
        binding.tvCount.text = "$len/${QuanoToConstants.petNicknameLengthLimit}"
        viewModel.updatePetName(s.toString())
    }

    private fun onBirthdayClick(v: View) {
        // Hides the keyboard first so it does not stay open behind the date dialog while the
        // nickname field has focus.
        KeyboardUtils.hideSoftInput(requireActivity())
        showTimePickerView()
    }

    private fun onBreedClick(v: View) {
        val activity = activity ?: return
        // Sends the view model's petType along with categoryLauncher, which receives the selected
        // category.
        SelectPetCategoryActivity.start(activity, viewModel.petType, categoryLauncher)
    }

    private fun onConfirmClick(v: View) {
        // Nothing happens unless checkPetInput passes; the flag given to checkLocalImgPath is true
        // only when AccountManager returns no user info.
        if (checkPetInput()) {
            if (AccountManager.getUserInfo() != null) {
                viewModel.checkLocalImgPath(false)
            } else {
                viewModel.checkLocalImgPath(true)
            }
        }
    }

    // -------------------- 权限 --------------------

    private val onPermissionDenied: () -> Unit = {
        showToast("需要相关权限才能选择图片，请确保授权后再次使用")
    }

    private fun checkPermission() {
        val activity = activity ?: return
        // Chosen by the app's target SDK, not the device's version: a target of 33 (TIRAMISU) or
        // higher requests READ_MEDIA_IMAGES, and a target of 32 requests READ_EXTERNAL_STORAGE.
        val permission = if (activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        // The picture selector opens only from the success callback; a denial shows the toast held
        // in onPermissionDenied.
        RequestPermission.requestPermission(
            activity,
            permission,
            onSuccess = { _: Boolean ->
                goPictureSelector()
            },
            onPermissionDenied
        )
    }

    private fun checkPetInput(): Boolean {
        val petInfo = viewModel.petInfo.value
        // The checks run in the order name, birthday, breed; the first missing field shows its
        // toast and returns false, so each tap shows at most one message.
        if (petInfo == null) {
            showToast("请补充宠物资料信息")
            return false
        }
        petInfo.run {
            if (petName.isEmpty()) {
                showToast("请输入用户昵称")
                return false
            }
            if (petBirthday.isNullOrBlank()) {
                showToast("请选择宠物出生日期")
                return false
            }
            if (categoryName.isNullOrBlank()) {
                showToast("请选择宠物品种")
                return false
            }
        }
        return true
    }

    /** 去选择本地图片 */
    private fun goPictureSelector() {
        val activity = activity ?: return
        PicSelectorUtils.choosePhotoOriginal(activity, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first selected item is used; an empty or null result, or a missing
                // realPath, changes nothing.
                val media = result?.firstOrNull()
                val filePath = media?.realPath
                if (filePath != null) {
                    viewModel.updatePetAvatarPath(filePath)
                    // Verify fragment is alive before Glide load
                    if (isAdded && !isDetached && !isRemoving) {
                        ImageLoadUtil.loadImage(activity, filePath, binding.civPetAvatar)
                    }
                }
            }
            override fun onCancel() = Unit
        })
    }

    private fun showTimePickerView() {
        // The dialog opens at lastSelectedBirthTime, which is saved after each accepted pick, so
        // reopening it starts from the previous choice.
        PickerDateDialog("请选择出生日期", viewModel.lastSelectedBirthTime,
            confirm = { time ->
                if (time > 0) {
                    // The view model stores this YMD_PATTERN string, while the birthday label
                    // shows a converted form of it and the age is derived from the same string.
                    val birth = TimeUtils.millis2String(time, TimeUtils.YMD_PATTERN)
                    viewModel.updateBirthday(birth)
                    binding.run {
                        tvPetBirthday.text = KLTimeHelp.birthdayYMD2YMDCN(birth)
                        if (birth.isEmpty()) {
                            tvPetAge.text = ""
                            tvPetAge.hint = getString(R.string.pet_choose_birthday)
                        } else {
                            tvPetAge.hint = ""
                            tvPetAge.text = KLTimeHelp.getAgeFromYMD(birth)
                        }
                    }
                    viewModel.lastSelectedBirthTime = time
                }
            }
        ).showDialog(parentFragmentManager)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentImprovePetInfoBinding =
        FragmentImprovePetInfoBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // The order matters: initView installs the nickname filters before initData fills the
        // field, and initListener runs last, after the fields hold their starting values.
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        // Without cached temp pet info, the form keeps its layout defaults.
        val petInfo = PetTempCache.tempPetInfo.value ?: return
        // A petType of 1 shows the dog placeholder head, and any other value shows the cat head.
        binding.civPetAvatar.setImageResource(if (petInfo.petType == 1) R.drawable.ic_data_dog_head else R.drawable.ic_data_cat_head)
        binding.etNick.setText(petInfo.petName)
        // A null birthday leaves the birthday and age labels as laid out, while an empty one
        // clears the age text.
        petInfo.petBirthday?.let {
            binding.tvPetBirthday.text = KLTimeHelp.birthdayYMD2YMDCN(it)
            if (it.isEmpty()) {
                binding.tvPetAge.text = ""
            } else {
                binding.tvPetAge.text = KLTimeHelp.getAgeFromYMD(it)
            }
        }
        petInfo.categoryName?.let {
            binding.tvBreed.text = it
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.run {
            frHead.clickNoRepeat(block = ::onAvatarClick)
            etNick.onAfterTextChanged(block = ::onNickChanged)
            cardBirthday.clickNoRepeat(block = ::onBirthdayClick)
            cardBreed.clickNoRepeat(block = ::onBreedClick)
            btnNext.clickNoRepeat(block = ::onConfirmClick)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // 禁止换行, 空格
        binding.etNick.filters = arrayOf(
            InputFilterUtils.noSpaceAndNewline(),
            InputFilterUtils.maxLength(QuanoToConstants.petNicknameLengthLimit)
        )
    }

}
