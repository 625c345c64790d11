/*
 * Collects a pet's avatar, nickname, dog or cat type, gender and breed, then asks the view model
 * to save them and opens the chat screen. Click and text handlers push each value into the view
 * model. LiveData observers then redraw the avatar, the type buttons and the breed label, and the
 * saveState flow hides the loading indicator and navigates. The breed launcher is registered in
 * initView, so it must exist before a breed click uses it.
 */
package com.quanoto.pet.ui.module.pet.edit.temp

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.quanoto.baselib.kts.setOnSafeClickListener
import com.quanoto.pet.R
import com.quanoto.pet.bean.pet.PetCategory
import com.quanoto.pet.bean.setting.global.AppConstants
import com.quanoto.pet.databinding.ActivityPetTempAddBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.common.extension.onAfterTextChanged
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.ui.module.pet.category.PetCategoryActivity
import com.quanoto.pet.util.choose.ChooseHelper
import com.quanoto.pet.widdget.dialog.common.LoadingHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import inputfilter.EmojiInputFilter
import inputfilter.LengthInputFilter
import kotlinx.coroutines.launch

class PetTempAddActivity : BaseActivity<PetTempAddViewModel, ActivityPetTempAddBinding>() {

    /**
     * Read once when the activity is constructed, and used for both the input length filter and
     * the counter text.
     */
    val nickLimitLength: Int = AppConstants.getPetNicknameLengthLimit()
    /**
     * Assigned only by initPetBread; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var breadLauncher: ActivityResultLauncher<Intent>

    private fun checkPermission() {
        // The choice depends on the app's targetSdkVersion, not the device's SDK: a target of 33
        // or higher asks for READ_MEDIA_IMAGES, and anything lower asks for READ_EXTERNAL_STORAGE.
        val permission = if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        RequestPermission.requestPermission(
            this, permission, { onPermissionGranted() }, ::onPermissionDenied
        )
    }

    private fun onPermissionGranted() {
        goPictureSelector()
    }

    private fun onPermissionDenied() {
        showToast("需要相关权限才能选择图片，请确保授权后再次使用")
    }

    private fun goPictureSelector() {
        PicSelectorUtils.choosePhoto(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first selected item is used; a null result, an empty list or a null
                // realPath does nothing. The picked file is shown locally right away, and
                // uploadAvatar is called with the same path.
                result?.firstOrNull()?.realPath?.let { path ->
                    Glide.with(this@PetTempAddActivity).load(path).into(binding.petAvatarImageView)
                    viewModel.uploadAvatar(path)
                }
            }

            override fun onCancel() {
            }
        })
    }

    private fun onBreedResult(result: ActivityResult) {
        // Any result other than RESULT_OK is ignored. The "selectedCategory" extra carries a
        // PetCategory as JSON, and if the extra or the parsed object is null, the breed is left
        // unchanged.
        if (result.resultCode != RESULT_OK) return
        result.data?.getStringExtra("selectedCategory")?.let { json ->
            Json.fromJson(json, PetCategory::class.java)?.let { category ->
                viewModel.updateBread(category)
            }
        }
    }

    private fun onNickChanged(s: Editable?) {
        s?.let { viewModel.updateNick(it.toString()) }
        // For example, 3 typed characters with a limit of 10 show "3/10". A null Editable shows 0,
        // and in that case the view model is not updated.
        val length = s?.length ?: 0
        binding.tvCount.text = "$length/$nickLimitLength"
    }

    // Pet type: 1 = dog, 2 = cat
    private fun onDogClick() {
        // Clicking the type that is already selected does nothing. Switching type clears the
        // breed, because the breed list is opened per type.
        if (viewModel.petType.value != 1) {
            ChooseHelper.setSingleChecked(binding.btDog, binding.btCat)
            viewModel.updateType(1)
            viewModel.updateBread(null)
        }
    }

    private fun onCatClick() {
        if (viewModel.petType.value != 2) {
            ChooseHelper.setSingleChecked(binding.btCat, binding.btDog)
            viewModel.updateType(2)
            viewModel.updateBread(null)
        }
    }

    // Gender: 1 = male, 2 = female
    private fun onMaleClick() {
        // Unlike the type clicks, gender is written again even when the same button is pressed
        // twice.
        ChooseHelper.setSingleChecked(binding.maleButton, binding.femaleButton)
        viewModel.updateGender(1)
    }

    private fun onFemaleClick() {
        ChooseHelper.setSingleChecked(binding.femaleButton, binding.maleButton)
        viewModel.updateGender(2)
    }

    private fun onBreedClick() {
        // When no type has been chosen yet, the breed list opens as if the pet were a dog (1).
        val petType = viewModel.petType.value ?: 1
        PetCategoryActivity.start(this, petType, breadLauncher)
    }

    private fun onSaveClick() {
        lifecycleScope.launch {
            // The check does not suspend; the coroutine only runs the dialog choice on the main
            // thread.
            val complete = isPetInfoComplete()

            if (complete) {
                showConfirmDialog()
            } else {
                showReminderDialog()
            }
        }
    }

    private fun onAvatarClick() {
        checkPermission()
    }

    private fun initPetBread() {
        breadLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ::onBreedResult
        )
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * 校验宠物信息是否完整
     */
    private fun isPetInfoComplete(): Boolean {
        // All five conditions must hold: a non-empty image URL, a non-empty nickname, a type of 1
        // or 2, a sex of 1 or 2, and a breed. A null type or sex therefore fails the check.
        return viewModel.imageUrl.value.isNullOrEmpty().not() &&
                viewModel.petNickName.value.isNullOrEmpty().not() &&
                        (viewModel.petType.value == 1 ||
                                viewModel.petType.value == 2) &&
                        (viewModel.petSex.value == 1 ||
                                viewModel.petSex.value == 2) &&
                        viewModel.petCategory.value != null
    }



    private fun showConfirmDialog() {
        KLAlertDialog.Builder(this).setTitle(getString(R.string.pet_add_temp_session))
            .setMessage(getString(R.string.app_create_temp_dialog_content))
            .addButton(getString(R.string.app_think_more)) { dialog ->
                dialog.dismiss()
            }
            .addButton(getString(R.string.pet_temp_chant_confirm)) { dialog ->
                dialog.dismiss()

                // The loading indicator shown here is hidden only by the Success and Error
                // branches of the saveState collector.
                LoadingHelper.show(this)

                viewModel.savePetTemp()
            }.build().show()
    }

    private fun showReminderDialog() {
        KLAlertDialog.Builder(this).setTitle(getString(R.string.kindly_reminder))
            .setMessage("你的宠物信息尚未完善，请补充完成后创建临时会话")
            .addButton(getString(R.string.app_i_know)) { dialog ->
                dialog.dismiss()
            }.build().show()
    }

    private fun onPetTypeChanged(petType: Int?) {
        // A null type leaves both buttons unchecked.
        binding.btDog.isChecked = (petType == 1)
        binding.btCat.isChecked = (petType == 2)

        // Any value other than 1, including null, falls through to the cat head.
        val defaultPic = when (petType) {
            1 -> R.drawable.icon_data_dog_head
            else -> R.drawable.icon_data_cat_head
        }

        // The placeholder head is drawn only while no avatar URL is set, so changing type never
        // replaces an uploaded avatar.
        if (viewModel.imageUrl.value.isNullOrEmpty())
            Glide.with(this).load(defaultPic).into(binding.petAvatarImageView)
    }

    private fun onBreedChanged(category: PetCategory?) {
        // A null category, for example after a type switch, clears the label.
        binding.tvBreed.text = category?.categoryName
    }

    private fun onAvatarChanged(imgUrl: String?) {
        Glide.with(this).load(imgUrl).into(binding.petAvatarImageView)
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        super.initListener()
        binding.run {
            frPetHead.setOnClickListener { onAvatarClick() }
            etNick.onAfterTextChanged { onNickChanged(it) }
            btDog.setOnClickListener { onDogClick() }
            btCat.setOnClickListener { onCatClick() }
            maleButton.setOnClickListener { onMaleClick() }
            femaleButton.setOnClickListener { onFemaleClick() }
            cardBreed.setOnClickListener { onBreedClick() }
            buttonSave.setOnSafeClickListener { onSaveClick() }
        }
    }

    override fun initView() {
        super.initView()
        // Every nickname edit passes through the emoji filter first and then through the length
        // cap from nickLimitLength.
        binding.etNick.filters = arrayOf(EmojiInputFilter(), LengthInputFilter(nickLimitLength))
        binding.ivBack.setOnSafeClickListener { onBackClick() }
        // Registration happens here, during view setup, so onBreedClick can later launch the breed
        // picker.
        initPetBread()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.run {
            imageUrl.observe(this@PetTempAddActivity, ::onAvatarChanged)
            petType.observe(this@PetTempAddActivity, ::onPetTypeChanged)
            petCategory.observe(this@PetTempAddActivity, ::onBreedChanged)
        }

        // States other than Success and Error are ignored. On Success the chat screen is started,
        // but this activity is not finished here.
        lifecycleScope.launch {
            viewModel.saveState.collect { state ->
                when (state) {
                    is PetTempAddViewModel.SaveState.Success -> {
                        LoadingHelper.hide()
                        ChatActivity.startActivity(this@PetTempAddActivity)
                    }

                    is PetTempAddViewModel.SaveState.Error -> {
                        LoadingHelper.hide()
                        // An error without an exception only hides the loading indicator and shows
                        // no toast.
                        state.exception?.let { showToast(it.message.toString()) }
                    }

                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * Takes an Activity, so the Intent is started from an activity context rather than a plain
         * Context.
         */
        fun start(context: Activity) {
            context.startActivity(Intent(context, PetTempAddActivity::class.java))
        }
    }
}
