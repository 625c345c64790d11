/*
 * A fragment for creating or editing one pet profile: the user sets type (dog or cat), avatar,
 * nickname, sex, birthday, breed, neuter state, adoption date and tags. Each input is pushed into
 * EditPetInfoViewModel through its update calls, and the matching view is filled at the same time.
 * Breed and tags come back from other activities through two result launchers. When
 * viewModel.petInfo holds a value, the screen is in edit mode: its observer fills every view and
 * hides the type row, the template entry and the breed arrow. Saving checks completeness and then
 * calls checkLocalImgPath, and the saveResult observer finishes the host activity.
 */
package com.quanoto.pet.module.pet.edit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.databinding.FragmentPetInfoEditBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.onAfterTextChanged
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.InputFilterUtils
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.module.pet.category.SelectPetCategoryActivity
import com.quanoto.pet.module.pet.tag.SetPetTagActivity
import com.quanoto.pet.module.pet.temp.AddPetTempActivity
import com.quanoto.pet.util.KLStringHelper
import com.quanoto.pet.util.KLTimeHelp
import com.quanoto.pet.util.choose.ChooseHelper
import com.quanoto.pet.widdget.dialog.PickerDateDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.launch

class EditPetInfoFragment : KLBaseVBFragment<FragmentPetInfoEditBinding>() {
    /**
     * Scoped to this fragment; holds the draft editPetInfo, the edit-mode petInfo, the avatar path
     * and the last picked birth and adoption times that the date dialogs read back.
     */
    override val viewModel: EditPetInfoViewModel by viewModels()

    /**
     * Assigned in initResultLauncher; the click handlers that launch it are set later in
     * onViewCreated, so the lateinit value is set before any click can reach it.
     */
    private lateinit var categoryLauncher: ActivityResultLauncher<Intent>
    private lateinit var characterLauncher: ActivityResultLauncher<Intent>

    /**
     * The permission depends on the app's targetSdkVersion, not the device version:
     * READ_MEDIA_IMAGES at TIRAMISU or above, READ_EXTERNAL_STORAGE below. If granted, the picker
     * opens; if denied, only a toast is shown. Nothing happens when the fragment has no activity.
     */
    private fun checkPermission() {
        activity?.apply {
            RequestPermission.requestPermission(
                this,
                if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                },
                { goPictureSelector() },
                { showToast("需要相关权限才能选择图片，请确保授权后再次使用") })
        }
    }

    /**
     * Only the first picked item's realPath is used. It is stored as the avatar path and shown at
     * once. An empty result, a null path or a cancel leaves the avatar unchanged.
     */
    private fun goPictureSelector() {
        activity?.apply {
            PicSelectorUtils.choosePhotoOriginal(this, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    val firstMedia = result?.firstOrNull()?.realPath
                    firstMedia?.let {
                        viewModel.updatePetAvatarPath(it)
                        ImageLoadUtil.loadImage(this@apply, it, binding.civPetAvatar)
                    }
                }

                override fun onCancel() {}
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat { showNoSaveTipDialog() }
            tvCreateTemp.clickNoRepeat {
                activity?.apply { AddPetTempActivity.start(this) }
            }
            frPetAvatar.clickNoRepeat { checkPermission() }

            // Switching type clears the shown breed and tags and resets the avatar placeholder,
            // because breed and tags are chosen per type. Tapping the type that is already
            // selected only re-applies the checked state.
            btDog.setOnClickListener {
                if (viewModel.editPetInfo.petType != 1) {
                    tvCategory.text = ""
                    tvTags.text = ""
                    civPetAvatar.setImageResource(R.drawable.ic_data_dog_head)
                    viewModel.updatePetType(1)
                }
                // The clicked button is passed first and its partner second; the cat handler uses
                // the same order.
                ChooseHelper.setSingleChecked(btDog, btCat)
            }

            btCat.setOnClickListener {
                if (viewModel.editPetInfo.petType != 2) {
                    tvCategory.text = ""
                    tvTags.text = ""
                    civPetAvatar.setImageResource(R.drawable.ic_data_cat_head)
                    viewModel.updatePetType(2)
                }
                ChooseHelper.setSingleChecked(btCat, btDog)
            }

            // The counter shows the current length against the nickname limit, e.g. 3 typed
            // characters give "3/" followed by the limit.
            etNick.onAfterTextChanged {
                val size = it?.length ?: 0
                tvCount.text = "$size/${QuanoToConstants.petNicknameLengthLimit}"
                viewModel.updatePetName(it.toString())
            }

            maleButton.setOnClickListener {
                viewModel.updateGender(1)
                ChooseHelper.setSingleChecked(maleButton, femaleButton)
            }

            femaleButton.setOnClickListener {
                viewModel.updateGender(2)
                ChooseHelper.setSingleChecked(femaleButton, maleButton)
            }

            // Hides the keyboard first so the date picker is not covered by it.
            cardBirthday.clickNoRepeat {
                KeyboardUtils.hideSoftInput(requireActivity())
                showSelectBirthDateDialog()
            }

            // The breed picker opens only while creating; in edit mode the breed is fixed and the
            // observer hides the arrow.
            cardBreed.clickNoRepeat {
                if (viewModel.petInfo.value == null) {
                    activity?.apply {
                        SelectPetCategoryActivity.start(this, viewModel.selectedPetType, categoryLauncher)
                    }
                }
            }

            btNeuter.setOnClickListener {
                viewModel.updateNeuter(1)
                ChooseHelper.setSingleChecked(btNeuter, btNeuterNo)
            }

            btNeuterNo.setOnClickListener {
                viewModel.updateNeuter(0)
                ChooseHelper.setSingleChecked(btNeuterNo, btNeuter)
            }

            cardAdoptionDate.setOnClickListener {
                KeyboardUtils.hideSoftInput(requireActivity())
                showSelectRaiseDateDialog()
            }

            // Tags depend on the breed. A null or non-positive categoryId stops here with a toast.
            // Otherwise the current tag list is passed on with the type and breed.
            cardCharacteristic.setOnClickListener {
                val id = viewModel.editPetInfo.categoryId
                if (id == null || id <= 0) {
                    showToast("请选择宠物品种！")
                    return@setOnClickListener
                }

                activity?.apply {
                    SetPetTagActivity.start(
                        this,
                        viewModel.editPetInfo.petType,
                        id,
                        viewModel.editPetInfo.petTagList,
                        characterLauncher
                    )
                }
            }

            // An incomplete draft only shows a notice. A complete draft goes on to
            // checkLocalImgPath. Leaving the screen happens later, in the saveResult observer in
            // subData.
            btnSave.clickNoRepeat {
                lifecycleScope.launch {
                    if (viewModel.editPetInfo.isPetInfoComplete()) {
                        viewModel.checkLocalImgPath()
                    } else {
                        showUnCompleteTipDialog()
                    }
                }
            }
        }
    }

    private fun initResultLauncher() {
        // The "selectedCategory" extra carries a PetCategory as JSON. After it is stored, the
        // breed's categoryProfile image becomes the avatar only when no local photo path is set,
        // so a photo the user picked is kept.
        categoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it?.resultCode == Activity.RESULT_OK) {
                it.data?.apply {
                    getStringExtra("selectedCategory")?.also { json ->
                        Json.fromJson(json, PetCategory::class.java)?.apply {
                            viewModel.updateCategory(this)
                            binding.tvCategory.text = categoryName
                            if (viewModel.petImgPath.isNullOrEmpty()) {
                                activity?.apply { ImageLoadUtil.loadImage(this, categoryProfile, binding.civPetAvatar) }
                                viewModel.updateAvatarUrl(categoryProfile)
                            }
                        }
                    }
                }
            }
        }

        // The "SELECTED_PET_TAG" extra is a JSON list. The TypeToken keeps the List<PetTag>
        // element type, which Gson needs for generic lists. A null or empty list clears the text;
        // otherwise the tags are joined by concatenateWithHash.
        characterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it?.resultCode == Activity.RESULT_OK) {
                it.data?.getStringExtra("SELECTED_PET_TAG")?.also { json ->
                    val type = object : TypeToken<List<PetTag>>() {}.type
                    Json.fromJson<List<PetTag>>(json, type).run {
                        viewModel.updatePetFeatures(this)
                        binding.tvTags.text = if (isNullOrEmpty()) "" else KLStringHelper.concatenateWithHash(this)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Default choices (dog, female) apply only while creating; in edit mode the petInfo
        // observer sets these buttons.
        if (viewModel.petInfo.value == null) {
            binding.btDog.isChecked = true
            binding.femaleButton.isChecked = true
        }
        // Spaces and newlines are rejected, and input is capped at the same limit the counter
        // displays.
        binding.etNick.filters = arrayOf(
            InputFilterUtils.noSpaceAndNewline(), InputFilterUtils.maxLength(QuanoToConstants.petNicknameLengthLimit)
        )

        // Runs before initListener in onViewCreated, so both launchers exist before any handler
        // uses them.
        initResultLauncher()
    }

    /**
     * 判断是否填写完成
     */
    private fun PetInfo.isPetInfoComplete(): Boolean {
        // Requires a non-blank name, sex 1 or 2, a birthday, neuter 1 or 0, an adoption date and
        // at least one tag. For categoryId, 0 fails but null passes: null?.equals(0) gives null
        // and the elvis yields true, while 0 gives equals true and then not gives false.
        return petName.trim().isNotEmpty() && (petSex == 1 || petSex == 2) && !petBirthday.isNullOrEmpty() && (categoryId?.equals(
            0
        )?.not()
            ?: true) && (neuter == 1 || neuter == 0) && !raiseLength.isNullOrEmpty() && petTagList.isNullOrEmpty()
            .not()
    }

    /*------------------ Dialog START -------------------*/
    private fun showNoSaveTipDialog() {
        // When the draft is complete, the dialog offers only a save button, which runs the same
        // checkLocalImgPath step as the save button. Otherwise the user chooses between leaving
        // without saving and continuing to edit.
        val justExit = viewModel.editPetInfo.isPetInfoComplete()
        activity?.apply {
            if (justExit) {
                KLAlertDialog.Builder(requireActivity()).setTitle(getString(R.string.kindly_reminder))
                    .setMessage(getString(R.string.pet_info_edit_not_save_tip2))
                    .addButton(getString(R.string.app_save), Color.White) {
                        viewModel.checkLocalImgPath()
                        it.dismiss()
                    }.build().show()
                return
            }

            KLAlertDialog.Builder(requireActivity()).setTitle(getString(R.string.kindly_reminder))
                .setMessage(getString(R.string.pet_info_edit_not_save_tip))
                .addButton(getString(R.string.dialog_exit), Color.White) { dialog ->
                    dialog.dismiss()
                    // Inside activity?.apply, so this finishes the host activity, not just the
                    // dialog.
                    finish()
                }.addButton(getString(R.string.dialog_continue_write), Color.White) { dialog ->
                    dialog.dismiss()
                }.build().show()
        }
    }

    /**
     * "Later" closes the activity without setting a result. "Start chat" returns RESULT_OK with
     * the draft as JSON under KEY_RESULT_INFO.
     */
    private fun showSaveSuccessTipDialog() {
        activity?.apply {
            KLAlertDialog.Builder(requireActivity()).setTitle(getString(R.string.pet_data_add_success))
                .setMessage(getString(R.string.pet_finish_dialog_content))
                .addButton(getString(R.string.app_chat_latter), Color.White) { dialog ->
                    dialog.dismiss()
                    finish()
                }.addButton(getString(R.string.app_start_chat), Color.White) { dialog ->
                    setResult(Activity.RESULT_OK, Intent().putExtra("KEY_RESULT_INFO", viewModel.editPetInfo.toJson()))
                    dialog.dismiss()
                    finish()
                }.build().show()
        }
    }

    /**
     * The picker opens at the last chosen birth time, or at the current time when none is stored
     * (0).
     */
    private fun showSelectBirthDateDialog() {
        val dialog = PickerDateDialog(
            title = "请选择出生日期",
            createdAt = if (viewModel.lastSelectedBirthTime == 0L) System.currentTimeMillis() else viewModel.lastSelectedBirthTime
        ) {
            // Non-positive values are ignored. A chosen time is formatted with YMD_PATTERN,
            // stored, and shown with the computed age.
            if (it > 0) {
                val birthDate = TimeUtils.millis2String(it, TimeUtils.YMD_PATTERN)
                viewModel.updateBirthday(birthDate)
                binding.tvPetBirthday.text = KLTimeHelp.birthdayYMD2YMDCN(birthDate)
                binding.tvPetAge.text = if (birthDate.isEmpty()) "" else KLTimeHelp.getAgeFromYMD(birthDate)
                viewModel.lastSelectedBirthTime = it
                // Keeps the adoption date no earlier than the birthday. An unset adoption time is
                // 0, so the first birthday pick also fills the adoption date with the same day. A
                // later birthday also overwrites an earlier adoption date.
                if (viewModel.lastSelectedAdoptionTime < it) {
                    val adoptionDate = TimeUtils.millis2String(it, TimeUtils.YMD_PATTERN)
                    viewModel.updateAdoption(adoptionDate)
                    binding.tvAdoptionTime.text = KLTimeHelp.getAgeFromYMD(adoptionDate, "年")
                    binding.tvAdoptionDate.text = KLTimeHelp.birthdayYMD2YMDCN(adoptionDate)
                    viewModel.lastSelectedAdoptionTime = it
                }
            }
        }
        dialog.showDialog(parentFragmentManager)
    }

    /**
     * The picker opens at the last adoption time, and its minimum is the chosen birthday; when no
     * birthday is set, a fixed minimum is used instead.
     */
    private fun showSelectRaiseDateDialog() {
        val dialog = PickerDateDialog(
            title = "请选择养宠日期",
            createdAt = viewModel.lastSelectedAdoptionTime,
            minTime = if (viewModel.lastSelectedBirthTime == 0L) 946690926000L else viewModel.lastSelectedBirthTime
        ) {
            // The same steps as the birthday path, without touching the birthday: store the date,
            // show the years since it, and remember the raw millis for the next dialog.
            if (it > 0) {
                val date = TimeUtils.millis2String(it, TimeUtils.YMD_PATTERN)
                viewModel.updateAdoption(date)
                binding.tvAdoptionTime.text = (KLTimeHelp.getAgeFromYMD(date, "年"))
                binding.tvAdoptionDate.text = (KLTimeHelp.birthdayYMD2YMDCN(date))
                viewModel.lastSelectedAdoptionTime = it
            }
        }
        dialog.showDialog(parentFragmentManager)
    }

    /**
     * A single-button notice shown when saving with missing fields.
     */
    private fun showUnCompleteTipDialog() {
        activity?.apply {
            KLAlertDialog.Builder(requireActivity()).setTitle(getString(R.string.kindly_reminder))
                .setMessage(getString(R.string.pet_data_not_full_content)).addButton(getString(R.string.app_i_know), Color.White) { dialog ->
                    dialog.dismiss()
                }.build().show()
        }
    }
    /*------------------ Dialog END -------------------*/

    @SuppressLint("SetTextI18n")
    private fun subData() {
        // Only a true result acts. When creating, the host gets RESULT_OK plus the draft as JSON
        // under KEY_RESULT_INFO; when editing, it gets just RESULT_OK. Both then finish the
        // activity.
        viewModel.saveResult.observe(viewLifecycleOwner) {
            if (it) {
                if (viewModel.petInfo.value == null) {
                    activity?.apply {
                        setResult(
                            Activity.RESULT_OK, Intent().putExtra("KEY_RESULT_INFO", viewModel.editPetInfo.toJson())
                        )
                        finish()
                    }
                } else {
                    activity?.apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }

        // 获取返回/编辑的宠物信息
        viewModel.petInfo.observe(viewLifecycleOwner) {
            // A null value means create mode, so the views keep their defaults.
            it ?: return@observe
            // In edit mode, type and breed cannot change, so their controls and the template entry
            // are hidden and the button reads as save.
            binding.tvCreateTemp.gone()
            binding.llPetType.gone()
            binding.ivCategoryArrow.gone()
            binding.btnSave.text = getString(R.string.app_save)
            binding.tvTitle.text = it.petName

            activity?.apply {
                // The placeholder follows the pet type until the profile URL loads.
                ImageLoadUtil.loadImage(
                    this, it.petProfileUrl, binding.civPetAvatar,
                    if (it.petType == 1) R.drawable.ic_data_dog_head else R.drawable.ic_data_cat_head
                )
            }

            binding.btDog.isChecked = (it.petType == 1)
            binding.btCat.isChecked = (it.petType == 2)
            binding.etNick.setText(it.petName)
            // Puts the cursor at the end of the name.
            binding.etNick.setSelection(binding.etNick.length())
            binding.tvCount.text = "${binding.etNick.length()}/${QuanoToConstants.petNicknameLengthLimit}"
            binding.maleButton.isChecked = it.petSex == 1
            binding.femaleButton.isChecked = it.petSex == 2
            // Birthday and adoption date are nullable; when null, their fields keep whatever text
            // they already had.
            it.petBirthday?.apply {
                binding.tvPetBirthday.text = KLTimeHelp.birthdayYMD2YMDCN(this)
                binding.tvPetAge.text = if (isEmpty()) "" else KLTimeHelp.getAgeFromYMD(this)
            }
            binding.tvCategory.text = it.categoryName
            binding.btNeuter.isChecked = it.neuter == 1
            binding.btNeuterNo.isChecked = it.neuter == 0
            it.raiseLength?.apply {
                binding.tvAdoptionTime.text = KLTimeHelp.getAgeFromYMD(this, "年")
                binding.tvAdoptionDate.text = KLTimeHelp.birthdayYMD2YMDCN(this)
            }
            // The !! follows the isNullOrEmpty check on the same property.
            binding.tvTags.text = if (it.petTagList.isNullOrEmpty()) "" else KLStringHelper.concatenateWithHash(it.petTagList!!)
        }
    }

    /**
     * Back is always consumed here; the screen closes only through the buttons in the dialog it
     * shows.
     */
    override fun handleBackPress(): Boolean {
        showNoSaveTipDialog()
        return true
    }

    /**
     * Launchers are registered (initView) and observers attached (subData) before initListener
     * adds the handlers that use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPetInfoEditBinding {
        // The inflated root is not attached to the container here.
        return FragmentPetInfoEditBinding.inflate(layoutInflater, container, false)
    }
}
