/*
 * Collects a temporary pet's type, sex, nickname, breed and avatar into AddPetTempViewModel, then
 * asks for confirmation before calling uploadPetPic. onViewCreated runs initView (nickname
 * filters, counter text, breed-result launcher), then subData (observers that copy petType, petSex
 * and petCategory into checked states and breed text), then initListener (clicks and typing that
 * write back into the view model). The avatar comes from a permission check followed by the
 * picture selector. The breed comes back from SelectPetCategoryActivity as JSON through
 * breadLauncher. Switching pet type clears the breed and avatar so they always match the chosen
 * type.
 */
package com.quanoto.pet.module.pet.temp

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.databinding.FragmentAddPetTempBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.onAfterTextChanged
import com.quanoto.pet.infra.common.utils.InputFilterUtils
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.module.pet.category.SelectPetCategoryActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/*
    添加临时宠物
 */
class AddPetTempFragment : KLBaseVBFragment<FragmentAddPetTempBinding>() {

    /**
     * Fragment-scoped view model; its LiveData drives the observers in subData, and every click
     * handler writes into it.
     */
    override val viewModel: AddPetTempViewModel by viewModels()

    //品种选择
    private lateinit var breadLauncher: ActivityResultLauncher<Intent>

    /**
     * On target SDK 33 or higher it asks for READ_MEDIA_IMAGES, otherwise READ_EXTERNAL_STORAGE.
     * If granted, it opens the picture selector; if denied, it shows a toast. A detached fragment
     * (null activity) does nothing.
     */
    private fun checkPermission() {
        activity?.let {activity ->
            RequestPermission.requestPermission(
                activity,
                if (activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE,
                { goPictureSelector() },
                { showToast("需要相关权限才能选择图片，请确保授权后再次使用") }
            )
        }
    }

    /*
     检查宠物的信息是否完善
    */
    private fun checkPetInput(): Boolean {
        // Returns true only when petSex is 1 or 2, petName is non-null and non-empty, and a
        // petCategory is set. For example, a named pet with sex 2 but no breed returns false and
        // leads to the reminder dialog.
        val typePass = (viewModel.petSex.value == 1 || viewModel.petSex.value == 2)
        val nickPass = !viewModel.petName.isNullOrEmpty()
        val breadPass = (viewModel.petSex.value == 1 || viewModel.petSex.value == 2) && viewModel.petCategory.value != null
        return typePass && nickPass&&breadPass
    }

    private fun goPictureSelector() {
        activity?.let { activity ->
            PicSelectorUtils.choosePhotoOriginal(activity, object : OnResultCallbackListener<LocalMedia> {

                override fun onCancel() {
                }

                // Only the first selected item's realPath is used. A null list or null path leaves
                // the current avatar unchanged. Otherwise the path is stored in the view model and
                // shown in civPetAvatar.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.let {
                        val avatarPath = result.firstOrNull()?.realPath
                        avatarPath?.let {
                            viewModel.updatePetAvatarPath(avatarPath)
                            ImageLoadUtil.loadImage(activity, avatarPath, binding.civPetAvatar)
                        }
                    }
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.let {
            //返回
            it.ivBack.clickNoRepeat { activity?.finish() }
            //头像选择
            it.frPetHead.clickNoRepeat { checkPermission() }
            //类型选择
            it.btDog.setOnClickListener { _ ->
                if (viewModel.petType.value != 1) {
                    // Only a real change of type (from anything other than 1) clears the breed and
                    // custom avatar, because the breed picker is opened with the current type; the
                    // default dog head is then shown. Tapping the same type again keeps earlier
                    // choices.
                    viewModel.updateCategory(null)
                    viewModel.updatePetAvatarPath(null)
                    it.civPetAvatar.setImageResource(R.drawable.ic_data_dog_head)
                }
                viewModel.updateType(1)
            }
            it.btCat.setOnClickListener { _ ->
                if (viewModel.petType.value != 2) {
                    viewModel.updateCategory(null)
                    viewModel.updatePetAvatarPath(null)
                    it.civPetAvatar.setImageResource(R.drawable.ic_data_cat_head)
                }
                // Cat branch mirrors the dog branch, with type 2 and the cat head drawable.
                viewModel.updateType(2)
            }
            //昵称
            it.etNick.onAfterTextChanged { editable ->
                it.tvCount.text = "${editable?.length ?: 0}/${QuanoToConstants.petNicknameLengthLimit}"
                // The counter reads, for example, "3/limit" after three characters, and the view
                // model receives the full text on every change.
                viewModel.updatePetName(editable.toString())
            }
            //性别选择
            it.btnMale.setOnClickListener { viewModel.updateSex(1) }
            it.btnFemale.setOnClickListener { viewModel.updateSex(2) }
            //品种
            it.cardBreed.clickNoRepeat {
                // Opens the breed picker with the current petType, falling back to 1 when unset.
                // The chosen breed comes back through breadLauncher.
                activity?.let { activity ->
                    SelectPetCategoryActivity.start(activity, viewModel.petType.value ?: 1, breadLauncher)
                }
            }

            //创建
            it.btnCreateTemp.clickNoRepeat {
                // Incomplete input only shows the reminder; complete input needs one more
                // confirmation before anything is uploaded.
                if (checkPetInput()) {
                    showConfirmDialog()
                } else {
                    showReminderDialog()
                }
            }
        }
    }

    private fun initPetBread() {
        // Only a RESULT_OK result carrying a "selectedCategory" extra is handled. That extra is
        // parsed as PetCategory JSON, and a null parse result is ignored.
        breadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // 处理回传的数据
                result.data?.getStringExtra("selectedCategory")
                    ?.let {
                        val bread = Json.fromJson(it, PetCategory::class.java)
                        bread?.let {
                            viewModel.updateCategory(it)
                            // The breed's categoryProfile image becomes the avatar only while the
                            // user has not picked a photo of their own (petImgPath is null or
                            // empty).
                            if (viewModel.petImgPath.isNullOrEmpty()) {
                                activity?.let { ImageLoadUtil.loadImage(it,bread.categoryProfile,binding.civPetAvatar) }
                            }
                        }
                    }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The filters are named for blocking spaces and newlines and for capping the length at the
        // same limit the counter displays.
        binding.etNick.filters =
            arrayOf(InputFilterUtils.noSpaceAndNewline(), InputFilterUtils.maxLength(QuanoToConstants.petNicknameLengthLimit))
        binding.tvCount.text = "0/${QuanoToConstants.petNicknameLengthLimit}"
        // Registering here, in onViewCreated before the view is started, initializes the lateinit
        // breadLauncher before initListener wires cardBreed to use it.
        initPetBread()
    }


    /**
     * "Think more" only dismisses the dialog. Confirm dismisses it and then starts
     * viewModel.uploadPetPic.
     */
    private fun showConfirmDialog() {
        activity?.let {
            KLAlertDialog.Builder(it)
                .setTitle(it.getString(R.string.pet_add_temp_session))
                .setMessage(it.getString(R.string.app_create_temp_dialog_content))
                .addButton(it.getString(R.string.app_think_more), onClick = { dialog -> dialog.dismiss() })
                .addButton(it.getString(R.string.pet_temp_chant_confirm), onClick = { dialog ->
                    dialog.dismiss()
                    viewModel.uploadPetPic()
                })
                .build()
                .show()
        }
    }

    /**
     * A single button dismisses the reminder; no input is changed.
     */
    private fun showReminderDialog() {
        activity?.let {
            KLAlertDialog.Builder(it)
                .setTitle(it.getString(R.string.kindly_reminder))
                .setMessage("你的宠物信息尚未完善，请补充完成后创建临时会话")
                .addButton(it.getString(R.string.app_i_know), onClick = { dialog -> dialog.dismiss() })
                .build()
                .show()
        }
    }

    private fun subData() {
        // Observers are tied to viewLifecycleOwner so they stop with the view. Dog and cat checked
        // states come from one value, so at most one of them is checked, and a null value unchecks
        // both.
        viewModel.petType.observe(viewLifecycleOwner) { value ->
            binding.btDog.isChecked = value == 1
            binding.btCat.isChecked = value == 2
        }

        viewModel.petSex.observe(viewLifecycleOwner) { value ->
            binding.btnMale.isChecked = value == 1
            binding.btnFemale.isChecked = value == 2
        }

        // A null category, as set after a type switch, clears the breed text.
        viewModel.petCategory.observe(viewLifecycleOwner) { value ->
            binding.tvBreed.text = value?.categoryName
        }
    }

    /**
     * initView must run before initListener so breadLauncher exists. Observers are attached before
     * listeners start changing values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    /**
     * Inflated with attachToRoot false, so the binding's root is returned rather than added to the
     * container here.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddPetTempBinding =
        FragmentAddPetTempBinding.inflate(layoutInflater, container, false)

}
