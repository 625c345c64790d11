/*
 * Runs the form for creating or editing a pet profile: avatar, nickname, dog or cat, sex,
 * birthday, breed, neuter status, adoption date and tags. Each input handler sends its change to
 * PetDataEditViewModel through an update call. observeViewModel collects uiState and redraws every
 * widget through updateUI, and collects saveState to close the screen or show the success dialog.
 * Breed and tags come back from child activities through two result launchers registered in
 * initView. The from mode, read from the intent in initView, decides the title menu, whether the
 * type row shows, how saving reports back and what the back action does.
 */
package com.quanoto.pet.ui.module.pet.edit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.quanoto.baselib.kts.setOnSafeClickListener
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.global.AppConstants
import com.quanoto.pet.common.TimeConstant
import com.quanoto.pet.databinding.ActivityPetDataAddBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.common.extension.onAfterTextChanged
import com.quanoto.pet.ui.module.pet.ITimeSelectListener
import com.quanoto.pet.ui.module.pet.PetHelper
import com.quanoto.pet.ui.module.pet.category.PetCategoryActivity
import com.quanoto.pet.ui.module.pet.edit.tag.PetTagActivity
import com.quanoto.pet.ui.module.pet.edit.temp.PetTempAddActivity
import com.quanoto.pet.util.KLStringHelper
import com.quanoto.pet.util.KLTimeHelp
import com.quanoto.pet.util.choose.ChooseHelper
import com.quanoto.pet.widdget.dialog.ConfirmDialog
import com.quanoto.pet.widdget.dialog.DialogBaseCallback
import com.quanoto.pet.widdget.dialog.TowButtonDialog
import com.quanoto.pet.widdget.dialog.common.LoadingHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import inputfilter.EmojiInputFilter
import inputfilter.LengthInputFilter

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import unnamed.TitleBar

/**
 * Screen that collects pet data in either add or edit mode and returns RESULT_OK to its caller
 * after a successful save.
 */
class PetDataAddActivity : BaseActivity<PetDataEditViewModel, ActivityPetDataAddBinding>() {

    private lateinit var breadLauncher: ActivityResultLauncher<Intent>
    private lateinit var characterLauncher: ActivityResultLauncher<Intent>

    /**
     * Copied from currentPetInfo on every redraw; it picks the default avatar drawable and is
     * passed to the breed picker.
     */
    var petType = 0 //1:狗；2:猫

    val nickLimitLength = AppConstants.getPetNicknameLengthLimit()

    private lateinit var timePickerView: TimePickerView
    private lateinit var adoptionTimePickerView: TimePickerView

    var petId = ""

    /**
     * Stays FROM_ADD until initView reads KEY_FROM, so initViewModel, which branches on it,
     * depends on initView having run first.
     */
    var from = FROM_ADD //1:来自添加宠物；2：来自编辑宠物


//************* 权限获取开始 *************//

    companion object {
        private const val REQUEST_SELECT_IMAGE = 1001

        val DIALOG_ADD_SUCCESS = 1
        val DIALOG_NOT_SAVE = 2
        val DIALOG_NOT_COMPLETE = 3
        val DIALOG_TO_TEMP = 4
        val KEY_DATA = "key_data"
        val KEY_FROM = "Key_from"
        val FROM_ADD = 1
        val FROM_EDIT = 2

        //从哪里来
        fun start(context: Activity, from: Int, bean:PetInfo?=null, launcher: ActivityResultLauncher<Intent>?) {
            val intent = Intent(context, PetDataAddActivity::class.java)
            intent.putExtra(KEY_FROM, from)
            if(bean!=null){
                intent.putExtra("pet_info", bean.toJson())
            }
            launcher?.launch(intent) ?: context.startActivity(intent)
        }
    }


    private fun checkPermission() {// 动态请求读相册权限
        // Apps targeting API 33 or higher ask for READ_MEDIA_IMAGES, older targets for
        // READ_EXTERNAL_STORAGE; the picker opens only in the granted callback.
        RequestPermission.requestPermission(
            this,
            if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE,
            { goPictureSelector() },
            {
                // 用户拒绝了权限请求
                showToast("需要相关权限才能选择图片，请确保授权后再次使用")
            },
        )
    }

    private fun goPictureSelector() {
        PicSelectorUtils.choosePhoto(
            this,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the last picked item's realPath becomes the avatar; a null list or null
                    // path changes nothing.
                    result?.last()?.realPath?.let {
                        viewModel.updateAvatar(it)
                    }
                }

                override fun onCancel() {

                }
            })
    }

//************* 权限获取结束 *************//



//************* 编辑页面初化开始 *************//

    @SuppressLint("SetTextI18n")
    private fun initEditPetInfoUi(bean: PetInfo) {
        petType = bean.petType
        // Glide accepts a URL string or a drawable id, hence Any; when petProfileUrl is null,
        // petType 1 shows the dog head and any other value the cat head.
        val defaultImageResource: Any = if (petType == 1) R.drawable.icon_data_dog_head_default else R.drawable.icon_data_cat_head_default //1:狗；2:猫
        val imageModel: Any = bean.petProfileUrl ?: defaultImageResource
        petId = bean.petId
        // 头像
        Glide.with(this).`as`(Drawable::class.java).load(imageModel).into(binding.petAvatarImageView)
        binding.btDog.isChecked = petType == 1 //1:狗；2:猫
        binding.btCat.isChecked = petType == 2 //1:狗；2:猫

        // Here any sex value other than 2 checks the male button, while updateUI checks it only
        // for exactly 1.
        binding.maleButton.isChecked = bean.petSex != 2 //1:男；2:女
        binding.femaleButton.isChecked = bean.petSex == 2 //1:男；2:女

        bean.petBirthday?.let {
            binding.tvPetAge.text = KLTimeHelp.getAgeFromYMD(it)
            binding.tvPetBirthday.text = KLTimeHelp.birthdayYMD2YMDCN(it)
        }

        bean.categoryName?.let {
            binding.tvBreed.text = it
        }
        // Neuter uses 1 for yes and 0 for no; any other value leaves both buttons unchecked.
        binding.btNeuter.isChecked = bean.neuter == 1
        binding.btNeuterNo.isChecked = bean.neuter == 0

        // The adoption field uses the same age helper as the birthday, with "年" passed as the unit
        // text.
        bean.raiseLength?.let {
            binding.tvAdoptionTime.text = KLTimeHelp.getAgeFromYMD(it, "年")
            binding.tvAdoptionDate.text = KLTimeHelp.birthdayYMD2YMDCN(it)
        }

        bean.petTagList?.let {
            binding.tvCharacteristic.text = KLStringHelper.concatenateWithHash(it)
        }

    }

//************* 编辑页面初化结束 *************//


//************* 选择品种开始 *************//

    private fun initPetBread() {
        // registerForActivityResult must run before the activity is started, so both launchers are
        // set up during view setup and not inside a click handler.
        breadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                // The category screen returns the chosen PetCategory as JSON under
                // "selectedCategory"; a cancelled result or unparsable JSON leaves the breed
                // unchanged.
                data?.getStringExtra("selectedCategory")?.let { selectedCategoryJson ->
                    Json.fromJson(selectedCategoryJson, PetCategory::class.java)?.let {
                        viewModel.updateBread(it)
                    }
                }
            }
        }
        characterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                data?.getStringExtra("selected_pet_tag")?.let { selectedCategoryJson ->
                    val typeToken = object : TypeToken<List<PetTag>>() {}.type
                    // A TypeToken keeps the List<PetTag> element type for parsing; when parsing
                    // yields null the tags are cleared with an empty list instead of being left as
                    // they were.
                    Json.fromJson<List<PetTag>>(selectedCategoryJson, typeToken)?.let {
                        viewModel.updatePetFeatures(it)
                    } ?: viewModel.updatePetFeatures(emptyList()) // 处理空列表
                }
            }
        }
    }

//************* 选择品种结束 *************//


//************* 保存宠物信息开始 *************//

    //判断宠物资料是否填写完整
    fun isPetInfoComplete(bean: PetInfo): Boolean {
        // The name is trimmed first, so a name made only of spaces counts as empty.
        val name = bean.petName.trim()
        // Every field must be set. For example petSex 0 fails because only 1 or 2 pass, while
        // neuter 0 passes because 0 is a valid "no". A categoryId of exactly 0 counts as no breed
        // chosen, and an empty tag list fails just like a null one.
        if(bean.petProfileUrl.isNullOrEmpty()|| name.isEmpty() || (bean.petSex!=1 && bean.petSex!=2) || bean.petBirthday.isNullOrEmpty()
            || bean.categoryId==0 || (bean.neuter!=1 && bean.neuter!=0)
            || bean.raiseLength.isNullOrEmpty() || bean.petTagList.isNullOrEmpty()){
            return false
        }
        return true
    }

    //判断是否为 YYYY-MM-DD 格式
    private fun isValidDate(date: String): Boolean {
        // Checks only the layout of four digits, a dash, two digits, a dash and two digits; it
        // does not check that the month or day exists.
        return date.matches(Regex("^\\d{4}-\\d{2}-\\d{2}$"))
    }
//************* 保存宠物信息结束 *************//



    override fun initView() {
        super.initView()
        // A missing extra falls back to add mode.
        from = intent.getIntExtra(KEY_FROM, FROM_ADD)
        if(from == FROM_ADD){

            // The add-mode right menu opens the template screen instead of the menu set in
            // setupTitleBar.
            titleBar?.setRightMenu(getString(R.string.pet_data_create_temp)){
                PetTempAddActivity.start(this@PetDataAddActivity)
            }
        }else if(from == FROM_EDIT){

            titleBar?.let {
                // Edit mode hides the right menu container entirely, and the pet type row is
                // hidden too, so type stays as loaded.
                it.binding.frMenuRight.visibility = View.GONE
            }

            binding.llPetType.visibility = View.GONE
        }

        //限制宠物昵称输入长度
        binding.etNick.filters = arrayOf(EmojiInputFilter(),LengthInputFilter(nickLimitLength))

        val nowCalendar = Calendar.getInstance()
        val minCalendar = Calendar.getInstance()
        // Calendar months are zero-based, so 0 here is January; this is the lower bound for both
        // pickers.
        minCalendar.set(2000, 0, 1) // 设置起始时间为2000年1月1日
        val maxCalendar = Calendar.getInstance()
        // One listener serves both pickers; each picker passes its own type constant, which routes
        // the formatted date to updateBirthday or updateAdoption.
        val timeSelectListener =  object : ITimeSelectListener{
            override fun onTimeSelect(date: Date, type: Int) {
                val selectedDate = TimeUtils.date2String(date, TimeConstant.YMD_PATTERN)
                if(type == PetHelper.TIME_TYPE_BIRTYDAY){
                    viewModel.updateBirthday(selectedDate)
                }else if(type == PetHelper.TIME_TYPE_ADOPTION_TIME){
                    viewModel.updateAdoption(selectedDate)
                }

            }
        }
        // Both pickers open on the current time, and maxCalendar, also taken at this moment, is
        // passed as the upper bound.
        timePickerView = PetHelper.initTimePickView(this,"请选择出生日期",nowCalendar,minCalendar,maxCalendar, PetHelper.TIME_TYPE_BIRTYDAY, timeSelectListener)
        adoptionTimePickerView = PetHelper.initTimePickView(this,"请选择养宠日期",nowCalendar,minCalendar,maxCalendar, PetHelper.TIME_TYPE_ADOPTION_TIME, timeSelectListener)

        //选择品种
        initPetBread()
    }



    @SuppressLint("SetTextI18n")
    override fun initViewModel() {
        intent.getStringExtra("pet_info")?.let { bean ->
            Json.fromJson(bean, PetInfo::class.java)?.let { pet ->
                viewModel.uiState.value.currentPetInfo = pet
                if(from == FROM_EDIT && pet.petName.isNotEmpty()){
                    binding.includeTitleBar.tvTitle.text = pet.petName

                    binding.etNick.setText(pet.petName)
                    // The cursor goes before the last character, so a four-character name leaves
                    // it at index 3; the isNotEmpty check keeps the index from going negative.
                    binding.etNick.setSelection(binding.etNick.length()-1)
                    binding.tvCount.text = "${binding.etNick.length()}/${nickLimitLength}"

                    initEditPetInfoUi(pet)
                }

            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 观察UI状态
        lifecycleScope.launch {
            // Every emission redraws all fields, so after a click handler checks a button, the
            // redraw from the view model agrees with it.
            viewModel.uiState.collect { state ->
                updateUI(state)
            }
        }

        // 观察保存状态
        lifecycleScope.launch {
            viewModel.saveState.collect { state ->
                when (state) {
                    is PetDataEditViewModel.SaveState.Success -> {
                        // The loader shown by the save button is hidden on both Success and Error,
                        // and any other save state is ignored.
                        LoadingHelper.hide()
                        //添加成功或者编辑宠物成功
                        if(from == FROM_EDIT){
                            setResult(RESULT_OK)
                            finish()
                        }else{
                            showCustomDialog(DIALOG_ADD_SUCCESS)
                        }
                    }
                    is PetDataEditViewModel.SaveState.Error -> {
                        LoadingHelper.hide()
                        state.exception?.let {
                            showToast(it.message.toString())
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun updateUI(state: PetDataEditViewModel.PetInfoUiState) {
        // 更新各个UI组件，使用state中的数据
        state.currentPetInfo.let {
            petType = it.petType
            val defaultImageResource: Any = if (petType == 1) R.drawable.icon_data_dog_head_default else R.drawable.icon_data_cat_head_default //1:狗；2:猫
            val imageModel: Any = it.petProfileUrl ?: defaultImageResource
            petId = it.petId
            // 头像
            Glide.with(this@PetDataAddActivity).`as`(Drawable::class.java).load(imageModel).into(binding.petAvatarImageView)
            binding.btDog.isChecked = petType == 1 //1:狗；2:猫
            binding.btCat.isChecked = petType == 2 //1:狗；2:猫

            binding.maleButton.isChecked = it.petSex == 1 //1:男；2:女
            binding.femaleButton.isChecked = it.petSex == 2 //1:男；2:女

            it.petBirthday?.let {
                binding.tvPetAge.text = KLTimeHelp.getAgeFromYMD(it)
                binding.tvPetBirthday.text = KLTimeHelp.birthdayYMD2YMDCN(it)
            }

            binding.tvBreed.text = it.categoryName ?: ""
            binding.btNeuter.isChecked = it.neuter == 1
            binding.btNeuterNo.isChecked = it.neuter == 0

            it.raiseLength?.let {
                binding.tvAdoptionTime.text = KLTimeHelp.getAgeFromYMD(it, "年")
                binding.tvAdoptionDate.text = KLTimeHelp.birthdayYMD2YMDCN(it)
            }

            // A null or empty tag list shows an empty string; otherwise the tags are joined by
            // concatenateWithHash.
            binding.tvCharacteristic.text = it.petTagList?.takeIf { it.isNotEmpty() }?.let { KLStringHelper.concatenateWithHash(it) } ?: ""
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        super.initListener()
        //设置宠物头像
        binding.frPetHead.setOnClickListener {
            checkPermission()
        }

        // Each edit pushes the nickname to the view model and refreshes the counter; a null
        // Editable counts as 0, giving "0/limit".
        binding.etNick.onAfterTextChanged {
            it?.let {
                viewModel.updateNick(it.toString())
            }
            binding.tvCount.text = "${it?.length?:0}/${nickLimitLength}"
        }


        //选择宠物类型
        binding.btDog.setOnClickListener {
            // The tapped button goes first to setSingleChecked, and the pair gets the same
            // treatment for sex and neuter below.
            ChooseHelper.setSingleChecked(binding.btDog, binding.btCat)
            viewModel.updateType(1)
        }

        binding.btCat.setOnClickListener {
            ChooseHelper.setSingleChecked(binding.btCat, binding.btDog)
            viewModel.updateType(2)
        }

        //选择宠物性别
        binding.maleButton.setOnClickListener {
            ChooseHelper.setSingleChecked(binding.maleButton, binding.femaleButton)
            viewModel.updateGender(1)
        }
        binding.femaleButton.setOnClickListener {
            ChooseHelper.setSingleChecked(binding.femaleButton, binding.maleButton)
            viewModel.updateGender(2)
        }

        //选择出生日期
        binding.cardBirthday.setOnClickListener {
            timePickerView.show()
        }

        //选择品种
        binding.cardBreed.setOnClickListener {
            // The current petType is passed to the category screen, and its answer comes back
            // through breadLauncher.
            PetCategoryActivity.start(this, petType, breadLauncher)
        }

        binding.btNeuter.setOnClickListener {
            ChooseHelper.setSingleChecked(binding.btNeuter, binding.btNeuterNo)
            viewModel.updateNeuter(1)
        }

        binding.btNeuterNo.setOnClickListener {
            ChooseHelper.setSingleChecked(binding.btNeuterNo, binding.btNeuter)
            viewModel.updateNeuter(0)
        }

        //收养时间选择
        binding.cardAdoptionDate.setOnClickListener {
            adoptionTimePickerView.show()
        }

        //标签列表
        binding.cardCharacteristic.setOnClickListener {
            // Tags depend on the breed, so the tag screen opens only when categoryId is set and
            // above 0; it gets the current tags to preselect.
            if(viewModel.uiState.value.currentPetInfo.categoryId!= null && viewModel.uiState.value.currentPetInfo.categoryId!! > 0){
                PetTagActivity.start(this, viewModel.uiState.value.currentPetInfo.petType, viewModel.uiState.value.currentPetInfo.categoryId!!, viewModel.uiState.value.currentPetInfo.petTagList,characterLauncher)
            }else{
                showToast("请选择宠物品种！")
            }
        }

        binding.buttonSave.setOnSafeClickListener {//保存
            lifecycleScope.launch {
                // first() takes the uiState value as it is at that moment, and isPetInfoComplete
                // checks that snapshot before any save.
                val currentPetInfo = viewModel.uiState.first().currentPetInfo
                if(isPetInfoComplete(currentPetInfo)){
                    LoadingHelper.show(this@PetDataAddActivity)
                    // The boolean tells the view model whether this save is an edit of an existing
                    // pet.
                    viewModel.savePetInfo(from == FROM_EDIT)
                }else{
                    showCustomDialog(DIALOG_NOT_COMPLETE)
                }
            }
        }
    }

    /**
     * initView also sets this right menu in add mode and hides its container in edit mode, so
     * which handler ends up active depends on which of the two runs last.
     */
    override fun setupTitleBar(titleBar: TitleBar) {
        super.setupTitleBar(titleBar)
        titleBar.binding.tvTitle.text = getString(R.string.pet_add_pet)
        titleBar.setRightMenu(getString(R.string.pet_add_temp_session)){
            showToast(getString(R.string.pet_add_temp_session))
        }
    }

    override fun onBackEvent() {
        // Add mode asks before leaving because unsaved input would be lost; edit mode finishes
        // without setting a result.
        if(from == FROM_ADD){
            showCustomDialog(DIALOG_NOT_SAVE)
        }else{
            finish()
        }
    }


    //关闭界面的时候的返回值
    fun returnData() {
        // Puts a fixed text under KEY_DATA with RESULT_OK and then finishes.
        val intent = Intent()
        intent.putExtra(KEY_DATA, "返回的数据")
        setResult(RESULT_OK, intent)
        finish()
    }

    fun showCustomDialog(dialogType:Int) {
        // An incomplete form gets a one-button ConfirmDialog; every other type builds a
        // TowButtonDialog with its own listener and texts.
        if(dialogType == DIALOG_NOT_COMPLETE){
            showSingleCustomDialog()
            return
        }


        val dialogFragment =  TowButtonDialog()
        // 设置点击事件监听器
        if(dialogType == DIALOG_ADD_SUCCESS){
            // After an add, both buttons return RESULT_OK, but only confirm also returns the saved
            // pet as JSON under KEY_DATA.
            dialogFragment.setDialogActionListener(object : DialogBaseCallback {
                override fun onCancel() {
                    setResult(RESULT_OK)
                    finish()
                    dialogFragment.dialog?.dismiss()
                }

                override fun onConfirmed() {
                    setResult(RESULT_OK, Intent().putExtra(KEY_DATA, viewModel.uiState.value.currentPetInfo.toJson()))
                    finish()
                    dialogFragment.dialog?.dismiss()
                }

            })
        }else if(dialogType == DIALOG_NOT_SAVE){
            dialogFragment.setDialogActionListener(object : DialogBaseCallback {
                override fun onCancel() {
                    dialogFragment.dialog?.dismiss()
                    //结束退出
                    finish()
                }

                // Confirm means keep editing, so it only dismisses; cancel above dismisses and
                // finishes.
                override fun onConfirmed() {
                    dialogFragment.dialog?.dismiss()
                    //继续编辑
                }
            })
        }else if(dialogType == DIALOG_TO_TEMP){
            dialogFragment.setDialogActionListener(object : DialogBaseCallback {
                override fun onCancel() {
                    dialogFragment.dialog?.dismiss()
                }

                override fun onConfirmed() {
                    dialogFragment.dialog?.dismiss()
                }
            })
        }

        // A type matching none of these branches shows a TowButtonDialog with no listener and no
        // text changed.
        if(dialogType == DIALOG_ADD_SUCCESS)
            dialogFragment.changeContent(getString(R.string.pet_data_add_success),getString(R.string.pet_finish_dialog_content),getString(R.string.app_start_chat),getString(R.string.app_chat_latter))
        else if(dialogType == DIALOG_NOT_SAVE)
            dialogFragment.changeContent(content = getString(R.string.app_data_not_save_tip), confirm = getString(R.string.app_continue_edit), cancel = getString(R.string.app_cancel_edit))
        else if(dialogType == DIALOG_TO_TEMP)
            dialogFragment.changeContent(getString(R.string.app_create_temp_dialog_title),getString(R.string.app_create_temp_dialog_content),getString(R.string.app_think_more),getString(R.string.pet_temp_chant_confirm))

        dialogFragment.showDialog(supportFragmentManager)
    }

    private fun showSingleCustomDialog() {
        // Has a single acknowledge button and no listener, so the user stays on the form to fill
        // in the missing fields.
        val dialogFragment = ConfirmDialog()
        dialogFragment.changeContent(content = getString(R.string.pet_data_not_full_content), confirm = getString(R.string.app_i_know))
        dialogFragment.showDialog(supportFragmentManager)
    }
}
