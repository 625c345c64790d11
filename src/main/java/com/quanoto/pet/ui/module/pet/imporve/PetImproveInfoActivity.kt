/*
 * Collects a pet's avatar, nickname, birthday and breed into a draft held by the view model, and
 * redraws the form each time that draft is emitted. Every input path (text edits, the date wheel,
 * the breed screen's result, the photo picker) either changes the draft through updatePetInfo or
 * calls the view model, and the observed pet flow then runs bindPetInfo. On "next", checkPetInput
 * validates the draft. A signed-in user then submits it, and the result closes this screen and
 * opens the profile editor. A guest is sent to verification-code login carrying the draft.
 */
package com.quanoto.pet.ui.module.pet.imporve

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.quanoto.baselib.Logger
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.global.AppConstants
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.common.TimeConstant
import com.quanoto.pet.databinding.ActivityPetDataBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.common.extension.onAfterTextChanged
import com.quanoto.pet.ui.module.pet.category.PetCategoryActivity
import com.quanoto.pet.module.user.edit.EditUserInfoActivity
import com.quanoto.pet.util.KLTimeHelp
import com.quanoto.pet.widdget.dialog.common.LoadingHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.Calendar
import java.util.Date
import inputfilter.EmojiInputFilter
import inputfilter.LengthInputFilter

class PetImproveInfoActivity : BaseActivity<PetImproveInfoViewModel, ActivityPetDataBinding>() {

    /**
     * Used both by the nickname LengthInputFilter and as the denominator of the character counter.
     */
    val nickLimitLength = AppConstants.getPetNicknameLengthLimit();

    /**
     * 20dp
     */
    val radius = ConvertUtils.dp2px(20.0f).toFloat()
    /**
     * Zero radius for the bottom corners, so the picker card is rounded only on top.
     */
    val radius0 = ConvertUtils.dp2px(0.0f).toFloat()

    private lateinit var categoryLauncher: ActivityResultLauncher<Intent>

    /**
     * A value of 1 selects the dog-head placeholder and any other value the cat head. It is passed
     * to the breed screen and overwritten from each emitted draft in bindPetInfo.
     */
    var petType = 1

    /**
     * Assigned in initView; showBirthdayPicker and the card's confirm button both depend on it
     * being built first.
     */
    private lateinit var timePickerView: TimePickerView

    override fun enableTitleBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Months are zero-based, so this sets the earliest selectable date to 1 January 2000;
        // endDate and the initial selection stay at the current moment.
        startDate[2000, 0] = 1
        val endDate = Calendar.getInstance()
        // Runs only when the picker returns data, which here happens from the custom confirm
        // button in initPickerCard.
        val options = TimePickerBuilder(this) { date: Date, v: View? ->
            onBirthdaySelected(date)
        }.mPickerOptions
        options.date = selectedDate
        options.startDate = startDate
        options.endDate = endDate
        options.layoutRes = R.layout.view_pick_time
        options.customListener = CustomListener { v: View ->
            initPickerCard(v)
        }
        options.textSizeContent = 16
        // Only the year, month and day wheels are shown, so the hour, minute and second labels
        // below are never displayed.
        options.type = booleanArrayOf(true, true, true, false, false, false)
        options.label_year = "年"
        options.label_month = "月"
        options.label_day = "日"
        options.label_hours = "时"
        options.label_minutes = "分"
        options.label_seconds = "秒"
        options.lineSpacingMultiplier = 3.5f
        options.dividerColor = baseContext.getColor(R.color.color_1C0739_60)
        options.bgColorWheel = 0xFFFFFF
        options.x_offset_year = 40
        options.x_offset_day = -40
        // The literal is a Long because it exceeds Int.MAX_VALUE; toInt keeps the same ARGB bits.
        options.textColorCenter = 0xFFCAB1FF.toInt()
        timePickerView = TimePickerView(options)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        super.initListener()
        // Converting the flows to LiveData ties both observers to this activity's lifecycle.
        viewModel.createPetResult.asLiveData()
            .observe(this) { onImproveResult(it) }

        viewModel._petInfo.asLiveData()
            .observe(this) { bindPetInfo(it) }

        // Registered here, before any breed-card click can launch it through onCategoryClick.
        categoryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onCategoryResult(it)
            }

        binding.etNick.onAfterTextChanged { onNickChanged(it) }
        // This assignment replaces any existing filters: emoji input is rejected and length is
        // capped at nickLimitLength.
        binding.etNick.filters = arrayOf(EmojiInputFilter(), LengthInputFilter(nickLimitLength))
        binding.frHead.setOnClickListener { onAvatarClick(it) }
        binding.nextButton.setOnClickListener { onNextClick(it) }
        binding.cardBirthday.setOnClickListener { showBirthdayPicker(it) }
        binding.cardBreed.setOnClickListener { onCategoryClick(it) }
    }

    /**
     * 完善宠物信息 回调
     */
    private fun onImproveResult(result: CustomNetResult<UserInfo>?) {
        // The loading dialog is hidden for every result; only Success navigates, so on failure the
        // user stays on this form.
        LoadingHelper.hide()
        if (result is CustomNetResult.Success) {
            this.finish()
            EditUserInfoActivity.start(this, userInfo = result.data)
        }
    }

    private fun onAvatarClick(view: View) {
        this.checkPermission()
    }

    private fun onNextClick(view: View) {
        if (checkPetInput()) {
            // A null user from AccountManager is treated as not logged in.
            if (AccountManager.getUserInfo() != null) {
                viewModel.improvePetInfo()
            } else {
                // The current draft travels with the login screen so the entered pet data is not
                // lost.
                LoginByVerCodeActivity.start(this, viewModel.petInfo.value)
            }
        }
    }
    private fun showBirthdayPicker(view: View) {
        timePickerView.show()
    }

    private fun onCategoryClick(view: View) {
        PetCategoryActivity.start(this, petType, categoryLauncher)
    }


    /**
     * Builds the custom header of view_pick_time; this is called by the picker library when it
     * inflates that layout.
     */
    private fun initPickerCard(card: View) {
        card.findViewById<ConstraintLayout>(R.id.card_pick_container).background =
            GradientDrawable().apply {
                // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, giving 20dp top corners and square bottom ones.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius0, radius0, radius0, radius0)
                setColor(ContextCompat.getColor(this@PetImproveInfoActivity, R.color.white))
                setStroke(ConvertUtils.dp2px(1.0f), ContextCompat.getColor(this@PetImproveInfoActivity, R.color.white))
            }
        card.findViewById<MaterialButton>(R.id.bt_confirm).setOnClickListener {
            // returnData triggers the builder callback, which reaches onBirthdaySelected with the
            // wheel's date before the dialog closes.
            timePickerView.returnData()
            timePickerView.dismiss()
        }
        card.findViewById<TextView>(R.id.tvTitle).text = "请选择出生日期"
    }

    /**
     * 输入框内容改变 回调
     */
    private fun onNickChanged(editable: Editable?) {
        // Only non-empty text is copied into the draft's petName; the counter below is refreshed
        // for every change.
        if (!editable.isNullOrEmpty()) {
            updatePetInfo { oldInfo ->
                oldInfo.copy(petName = editable.toString())
            }
        }

        // For example, with three characters typed and a limit of 12 the counter reads "3/12";
        // null text counts as 0.
        val hintLen = (editable?.length ?: 0)
        binding.tvCount.text = "${hintLen}/$nickLimitLength"
    }

    /**
     * 绘制pet 信息
     */
    private fun bindPetInfo(petInfo: PetInfo?) {
        // A null emission leaves the form unchanged.
        if (petInfo == null) return
        petInfo.categoryName?.let {
            binding.tvBreed.text = it
        }
        val url = petInfo.petProfileUrl
        Logger.debug("avatarUrl  $url", "PetDataActivity")

        // Keeps petType in step with the draft so the breed screen opens for the right animal
        // type.
        this.petType = petInfo.petType
        Glide.with(this)
            .load(url)
            .placeholder(if (petInfo.petType == 1) R.drawable.icon_data_dog_head else R.drawable.icon_data_cat_head)
            .into(binding.petAvatarImageView)

        // Inside let the birthday is non-null, so the check only distinguishes an empty string,
        // which clears the age label.
        petInfo.petBirthday?.let {
            binding.tvPetBirthday.text = KLTimeHelp.birthdayYMD2YMDCN(it)
            if (petInfo.petBirthday.isNullOrEmpty()) {
                binding.tvPetAge.text = ""
            } else {
                binding.tvPetAge.text = KLTimeHelp.getAgeFromYMD(it)
            }
        }
        // Called on every redraw with the freshly emitted draft.
        viewModel.isPetInfoValid(petInfo)
    }

    /**
     * Checks run in a fixed order; the first failing field shows its toast and returns false, so
     * only one message appears per tap.
     */
    private fun checkPetInput(): Boolean {
        val petInfo = viewModel.petInfo.value
        if (petInfo == null) {
            showToast("请补充宠物资料信息")
            return false
        }
        if (petInfo.petProfileUrl.isNullOrBlank()) {
            showToast("请上传宠物头像")
            return false
        }
        // petName is checked with isEmpty, while the avatar, birthday and breed fields are checked
        // with isNullOrBlank.
        if (petInfo.petName.isEmpty()) {
            showToast("请输入用户昵称")
            return false
        }
        if (petInfo.petBirthday.isNullOrBlank()) {
            showToast("请选择宠物出生日期")
            return false
        }
        if (petInfo.categoryName.isNullOrBlank()) {
            showToast("请选择宠物品种")
            return false
        }
        return true
    }


    /**
     * 选择品种 回调
     */
    private fun onCategoryResult(result: ActivityResult) {
        // Cancelled results, a missing Intent or a missing "selectedCategory" extra leave the
        // draft unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val string = data.getStringExtra("selectedCategory")
                if (string != null) {
                    val category =
                        Json.fromJson(
                            string,
                            PetCategory::class.java
                        )
                    // If parsing yields null, categoryId becomes null and categoryName becomes
                    // empty, which checkPetInput later rejects as a missing breed.
                    updatePetInfo { oldInfo ->
                        oldInfo.copy(
                            categoryId = category?.categoryId,
                            categoryName = category?.categoryName ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * 选择出生日期 回调
     */
    private fun onBirthdaySelected(date: Date) {
        // The draft stores the birthday as text in YMD_PATTERN, which bindPetInfo converts to a
        // Chinese label and an age.
        val mBirthday: String = TimeUtils.date2String(date, TimeConstant.YMD_PATTERN)
        updatePetInfo { oldInfo ->
            oldInfo.copy(petBirthday = mBirthday)
        }
        val mBirthdayCN: String = TimeUtils.date2String(date, TimeConstant.YMD_PATTERN_CN)
    }

    /**
     * Forwards the transform to the view model, which owns the draft and its emissions.
     */
    fun PetImproveInfoActivity.updatePetInfo(block: (PetInfo) -> PetInfo) {
        viewModel.updatePetInfo(block)
    }

    // ==========检查权限========================
    private fun showPermissionDeniedToast() {
        showToast("需要相关权限才能选择图片，请确保授权后再次使用")
    }

    /**
     * 打开图片选择器
     */
    private fun goPictureSelector() {
        // Only the first selected item's realPath is used; it is stored and then the upload
        // starts. Cancelling the picker does nothing.
        PicSelectorUtils.choosePhotoOriginal(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.firstOrNull()?.realPath?.let {
                    viewModel.updateImagePath(it)
                    viewModel.uploadPetPic()
                }
            }

            override fun onCancel() {}
        })
    }

    /**
     * Apps targeting Android 13 (TIRAMISU) or later request READ_MEDIA_IMAGES, and older targets
     * request READ_EXTERNAL_STORAGE. A grant opens the picker and a denial shows a toast.
     */
    private fun checkPermission() {
        RequestPermission.requestPermission(
            this,
            if (this.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE,
            { goPictureSelector() },
            { showPermissionDeniedToast() })
    }
}
