/*
 * Drives an Android screen where the user fills in a pet's profile: avatar, nickname, gender,
 * birthday, neuter status, adoption date and breed. initView sets up input filters and two date
 * pickers, and initListener turns each tap or edit into an update call on PetDataEditViewModel.
 * observeViewModel collects the view model's uiState and repaints every field through updateUI, so
 * the view model holds the profile and the views only mirror it. Saving reads the latest uiState,
 * checks it with isPetInfoComplete, and then shows a loading indicator before calling
 * savePetInfo(true). Leaving through back navigation goes through a confirmation dialog.
 */
package com.quanoto.pet.ui.module.pet.edit.edit

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.quanoto.pet.bean.setting.global.AppConstants
import com.quanoto.pet.common.TimeConstant
import com.quanoto.pet.databinding.ActivityPetDataEditBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.common.extension.onAfterTextChanged
import com.quanoto.pet.ui.module.pet.ITimeSelectListener
import com.quanoto.pet.ui.module.pet.PetHelper
import com.quanoto.pet.ui.module.pet.edit.PetDataEditViewModel
import com.quanoto.pet.util.ClickUtils.setSingleClickListener
import com.quanoto.pet.util.KLStringHelper
import com.quanoto.pet.util.KLTimeHelp
import com.quanoto.pet.util.choose.ChooseHelper.setSingleChecked
import com.quanoto.pet.widdget.dialog.ConfirmDialog
import com.quanoto.pet.widdget.dialog.DialogBaseCallback
import com.quanoto.pet.widdget.dialog.TowButtonDialog
import com.quanoto.pet.widdget.dialog.common.LoadingHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.Calendar
import java.util.Date

import inputfilter.EmojiInputFilter
import inputfilter.LengthInputFilter

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import unnamed.TitleBar

class PetDataEditActivity : BaseActivity<PetDataEditViewModel, ActivityPetDataEditBinding>() {

    private lateinit var timePickerView: TimePickerView
    private lateinit var adoptionTimePickerView:TimePickerView
    /**
     * The nickname field's LengthInputFilter is built from this limit in initView.
     */
    val nickLimitLength = AppConstants.getPetNicknameLengthLimit()
    /**
     * Overwritten with the pet id from every uiState emission in updateUI.
     */
    var petId:String = ""

    override fun enableTitleBar(): Boolean {
        return false
    }



    /**
     * Assigned in initPetBread, which runs from initView. The Activity Result API requires
     * registration before the activity reaches STARTED, so moving that call later would throw.
     */
    private lateinit var characterLauncher:ActivityResultLauncher<Intent>

    /**
     * The DIALOG_* codes select a branch in showCustomDialog. DIALOG_NOT_COMPLETE goes to the
     * single-button dialog and the others go to a two-button dialog.
     */
    companion object{

        val KEY_DATA = "key_data"
        val DIALOG_ADD_SUCCESS = 1
        val DIALOG_NOT_SAVE = 2
        val DIALOG_NOT_COMPLETE = 3
        val DIALOG_TO_TEMP = 4
        // Launching through the caller's launcher sends the result set by returnData back to that
        // caller's callback.
        fun start(context: Activity,launcher:ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, PetDataEditActivity::class.java))
        }

    }


    override fun initView() {
        super.initView()
        // Emoji characters are filtered out and the nickname is capped at nickLimitLength
        // characters.
        binding.etNick.filters = arrayOf(EmojiInputFilter(), LengthInputFilter(nickLimitLength))


        // The pickers allow dates from 1 January 2000 (Calendar months start at 0) up to now, with
        // now selected at first.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(2000, 0, 1)
        val endDate = Calendar.getInstance()



        // The key passed here comes back in onTimeSelect. Both listeners branch on it and format
        // the date with YMD_PATTERN before passing it to the view model.
        timePickerView = PetHelper.initTimePickView(
            this,
            "请选择出生日期",
            selectedDate,
            startDate,
            endDate,
            PetHelper.TIME_TYPE_BIRTYDAY,
            object : ITimeSelectListener {
                override fun onTimeSelect(date: Date, key: Int) {
                    val birthdayString = TimeUtils.date2String(date, TimeConstant.YMD_PATTERN)
                    if (key == PetHelper.TIME_TYPE_BIRTYDAY) {
                        viewModel.updateBirthday(birthdayString)

                    } else if (key == PetHelper.TIME_TYPE_ADOPTION_TIME) {
                        viewModel.updateAdoption(birthdayString)
                    }
                }

            }
        )

        // The same Calendar objects are passed to both pickers, so they share one range and one
        // initial selection.
        adoptionTimePickerView = PetHelper.initTimePickView(
            this,
            "请选择养宠日期",
            selectedDate,
            startDate,
            endDate,
            PetHelper.TIME_TYPE_ADOPTION_TIME,
            object : ITimeSelectListener {
                override fun onTimeSelect(date: Date, key: Int) {
                    val dateString = TimeUtils.date2String(date, TimeConstant.YMD_PATTERN)
                    if (key == PetHelper.TIME_TYPE_BIRTYDAY) {
                        viewModel.updateBirthday(dateString)
                    } else if (key == PetHelper.TIME_TYPE_ADOPTION_TIME) {
                        viewModel.updateAdoption(dateString)
                    }
                }
            }
        )

        initPetBread()

    }


    override fun observeViewModel() {
        super.observeViewModel()

        // Each uiState emission repaints the whole form. The collection stops when lifecycleScope
        // is cancelled at destroy.
        lifecycleScope.launch {
            viewModel.uiState.collect {
                updateUI(it)
            }
        }
        lifecycleScope.launch {
            viewModel.saveState.collect {
            }

        }
    }



    override fun initListener() {
        super.initListener()
        binding.frPetHead.setOnClickListener {
            takePhoto()
        }
        // Every text change is pushed to the view model, so the uiState that save reads holds the
        // current nickname. A null Editable is skipped.
        binding.etNick.onAfterTextChanged {
            if (it != null) {
                viewModel.updateNick(it.toString())
            }
        }

        // Gender codes are 1 for male and 2 for female; updateUI and isPetInfoComplete read the
        // same codes.
        binding.maleButton.setOnClickListener {
            setSingleChecked(binding.maleButton, binding.femaleButton)
            viewModel.updateGender(1)
        }
        binding.femaleButton.setOnClickListener {
            setSingleChecked(binding.femaleButton, binding.maleButton)
            viewModel.updateGender(2)
        }

        binding.cardBirthday.setOnClickListener {
            timePickerView.show()
        }

        // Neuter codes are 1 for neutered and 0 for not; isPetInfoComplete accepts only these two.
        binding.btNeuter.setOnClickListener {
            setSingleChecked(binding.btNeuter, binding.btNeuterNo)
            viewModel.updateNeuter(1)
        }
        binding.btNeuterNo.setOnClickListener {
            setSingleChecked(binding.btNeuterNo, binding.btNeuter)
            viewModel.updateNeuter(0)
        }

        binding.cardAdoptionDate.setOnClickListener{
            adoptionTimePickerView.show()
        }

        binding.cardCharacteristic.setOnClickListener {

        }

        // first() takes a snapshot of the current uiState instead of collecting it. An incomplete
        // profile shows the not-complete dialog and stops there, before the loading indicator
        // appears.
        binding.buttonSave.setOnClickListener {
            lifecycleScope.launch {
                val currentData = viewModel.uiState.first()
                val petInfo = currentData.currentPetInfo
                if( petInfo == null || !isPetInfoComplete(petInfo) ){
                    showCustomDialog(DIALOG_NOT_COMPLETE)
                    return@launch
                }
                LoadingHelper.show(this@PetDataEditActivity)
                viewModel.savePetInfo(true)
            }
        }

        binding.btChatSetPetVoice.setSingleClickListener {
        }

    }

    /**
     * Registers the launcher for a result. On RESULT_OK it reads the "selected_pet_tag" string
     * extra.
     */
    private fun initPetBread() {
        characterLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ){ result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("selected_pet_tag")
            }
        }
    }

    /**
     * Back navigation does not close the screen directly. The activity finishes only through the
     * dialog's cancel callback.
     */
    override fun onBackEvent() {
        showCustomDialog(DIALOG_NOT_SAVE)
    }

    /**
     * Sets RESULT_OK with a KEY_DATA extra and finishes, which delivers the result to the launcher
     * given to start.
     */
    fun returnData(){
        var intent = Intent()
        intent.putExtra(KEY_DATA,"返回的数据")
        setResult(Activity.RESULT_OK,intent)
        finish()
    }



    /**
     * The title comes from pet_add_pet. The text action shows the pet_add_temp_session string as a
     * toast.
     */
    override fun setupTitleBar(titleBar: TitleBar) {
        super.setupTitleBar(titleBar)
        val titleText :String =  getString(com.quanoto.pet.R.string.pet_add_pet)
        titleBar.binding.tvTitle.text = titleText
        val text = getString(com.quanoto.pet.R.string.pet_add_temp_session)
        titleBar.setTextAction(text){
            var text = getString(com.quanoto.pet.R.string.pet_add_temp_session)
            showToast(text)

        }

    }

    /**
     * Only the first picked item is used. If it is missing or has no realPath, the avatar is left
     * unchanged, and a cancel does nothing.
     */
    fun takePhoto(){
        PicSelectorUtils.choosePhoto(this,object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val media: LocalMedia? = result?.firstOrNull()
                if (media?.realPath != null) {
                    viewModel.updateAvatar(media.realPath)
                }
            }
            override fun onCancel() {
            }
        })
    }


    /**
     * Writes the state into the views. A null petProfileUrl loads the default dog-head drawable.
     * Checked states are recomputed each time, so a petSex of 0 leaves both gender buttons
     * unchecked. A null birthday or tag list leaves the previous text in place.
     */
    fun updateUI(uiState: PetDataEditViewModel.PetInfoUiState) {
        val data = uiState.currentPetInfo
        Glide.with( this ).load(
            data.petProfileUrl  ?: com.quanoto.pet.R.drawable.icon_data_dog_head )
            .into(binding.petAvatarImageView)

        petId  = data.petId

        binding.maleButton.isChecked  = data.petSex == 1
        binding.femaleButton.isChecked  = data.petSex == 2
        data.petBirthday?.let {data->
            binding.tvPetAge.text = KLTimeHelp.getAgeFromYMD(data)
            binding.tvPetBirthday.text = KLTimeHelp.birthdayYMD2YMDCN(data)
        }
        binding.tvBreed.text = data.categoryName
        binding.btNeuter.isChecked = data.neuter == 1
        binding.btNeuterNo.isChecked = data.neuter == 0
        data.petTagList?.let {
            binding.tvCharacteristic.text = KLStringHelper.concatenateWithHash(it)
        }

    }

    /**
     * Returns false at the first missing field. The name is trimmed, so "  " counts as empty.
     * categoryId 0 counts as no breed, and the tag list must hold at least one entry.
     */
    private fun isPetInfoComplete(petInfo: PetInfo): Boolean{
        val petName = petInfo.petName.trim()
        if( petInfo.petProfileUrl.isNullOrEmpty()) return false
        if( petName.isEmpty())return false
        if( petInfo.petSex !=1 && petInfo.petSex != 2) return  false
        if( petInfo.petBirthday.isNullOrEmpty()) return false
        if( petInfo.categoryId ==0 ) return false

        if( petInfo.neuter != 1 && petInfo.neuter != 0)return  false
        if( petInfo.raiseLength.isNullOrEmpty()) return  false
        if(petInfo.petTagList.isNullOrEmpty()){
            return false
        }
        return true

    }

    /**
     * Checks only the shape NNNN-NN-NN, so "1234-56-78" matches even though it is not a real
     * calendar date.
     */
    private fun isValidDate(date: String):Boolean{
        val regex = Regex("^\\d{4}-\\d{2}-\\d{2}$")
        return regex.matches(date)
    }

    /**
     * Builds a TowButtonDialog, attaches the listener for the given type, then sets that type's
     * texts and shows it. DIALOG_NOT_COMPLETE returns early to the single-button dialog.
     */
    private fun showCustomDialog(type:Int){
        if( type == DIALOG_NOT_COMPLETE){
            this.showSingleCustomDialog()
            return
        }

        var dialog = TowButtonDialog()
        if( type == DIALOG_ADD_SUCCESS){
            dialog.setDialogActionListener(object : DialogBaseCallback {
                override fun onCancel() {
                    dialog.dialog?.dismiss()
                }
                override fun onConfirmed() {
                    dialog.dialog?.dismiss()
                }

            })
        }else if( type == DIALOG_NOT_SAVE){
            // Cancel dismisses the dialog and finishes the activity, which discards the edits.
            // Confirm only dismisses it, so editing continues.
            dialog.setDialogActionListener(object : DialogBaseCallback {
                override fun onCancel() {
                    dialog.dialog?.dismiss()
                    finish()
                }
                override fun onConfirmed() {
                    dialog.dialog?.dismiss()
                }

            })
        }else if( type == DIALOG_TO_TEMP ){
            // Confirm dismisses the dialog and shows a toast, and cancel only dismisses it.
            dialog.setDialogActionListener(object : DialogBaseCallback {
                override fun onCancel() {
                    dialog.dialog?.dismiss()
                }
                override fun onConfirmed() {
                    dialog.dialog?.dismiss()
                    showToast("打开创建临时对话")
                }

            })
        }

        if( type == DIALOG_ADD_SUCCESS){
            dialog.changeContent(
                getString(com.quanoto.pet.R.string.pet_data_add_success),
                getString(com.quanoto.pet.R.string.pet_finish_dialog_content),
                getString(com.quanoto.pet.R.string.app_start_chat),
                getString(com.quanoto.pet.R.string.app_chat_latter),
            )
        }else if (type  == DIALOG_NOT_SAVE){
            dialog.changeContent(
                null,
                getString(com.quanoto.pet.R.string.app_data_not_save_tip),
                getString(com.quanoto.pet.R.string.app_continue_edit),
                getString(com.quanoto.pet.R.string.app_cancel_edit),
            )
        }else if (type == DIALOG_TO_TEMP){
            dialog.changeContent(
                getString(com.quanoto.pet.R.string.app_create_temp_dialog_title),
                getString(com.quanoto.pet.R.string.app_create_temp_dialog_content),
                getString(com.quanoto.pet.R.string.app_think_more),
                getString(com.quanoto.pet.R.string.pet_temp_chant_confirm),
            )
        }

        dialog.showDialog(supportFragmentManager)

    }

    /**
     * Shows a ConfirmDialog with no title and a single button, explaining that the profile is
     * incomplete.
     */
    private fun showSingleCustomDialog(){
        var dialog = ConfirmDialog()
        dialog.changeContent(
            null,
            getString(com.quanoto.pet.R.string.pet_data_not_full_content),
            getString(com.quanoto.pet.R.string.app_i_know),
            null,
        )

        dialog.showDialog(supportFragmentManager)
    }





}
