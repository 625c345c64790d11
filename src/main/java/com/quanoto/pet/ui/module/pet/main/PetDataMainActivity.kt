/*
 * Shows one pet's profile screen. The pet id comes in as an intent extra, initViewModel asks the
 * view model to load that pet, and the observer on the view model's LiveData fills every text,
 * image and tag view from the returned PetInfo. The latest PetInfo is cached in petInfo so the
 * edit button can pass it to the edit screen. A separate collector on the ui state only reacts to
 * failures, by showing a toast. When an "UPDATE_PET_INFO" event for the same pet id arrives, the
 * pet is fetched again and the observer redraws the screen.
 */
package com.quanoto.pet.ui.module.pet.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.quanoto.pet.R
import com.quanoto.pet.common.TimeConstant
import com.quanoto.pet.databinding.ActivityPetDataMainBinding
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.common.extension.launchAndCollectInStartedState
import com.quanoto.pet.ui.module.pet.edit.PetDataAddActivity
import com.quanoto.pet.util.KLStringHelper
import com.quanoto.pet.util.KLTimeHelp
import com.quanoto.pet.widdget.recyclerview.SpaceItemDecoration

class PetDataMainActivity : BaseActivity<PetDataMainViewModel, ActivityPetDataMainBinding>() {

    companion object {
        /**
         * Extra key written by start and read back in initView.
         */
        val KEY_ID = "key_id"
        fun start(context: Context, petId: String) {
            val intent = Intent(context, PetDataMainActivity::class.java).apply {
                putExtra(KEY_ID, petId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until the first successful load, so the edit button passes null if it is tapped
     * before data arrives.
     */
    var petInfo: PetInfo? = null


    // 标签列表
    var adapter: TagMainAdapter = TagMainAdapter()

    /**
     * Empty string when the intent carries no id.
     */
    var petId: String = ""


    override fun enableTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // initViewModel sends petId to the view model, so petId must be read here before that call
        // or the request goes out with an empty id.
        petId = intent.getStringExtra(KEY_ID) ?: ""

        // 标签列表
        val space = resources.getDimensionPixelSize(R.dimen.dp_15)
        // The flexbox manager wraps tags onto new lines as each line fills, and the decoration
        // adds the dp_15 pixel gap between them.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        binding.rvPetTag.layoutManager = flexboxLayoutManager
        binding.rvPetTag.addItemDecoration(SpaceItemDecoration(space))
        binding.rvPetTag.adapter = adapter

    }

    override fun initListener() {
        super.initListener()

        // 编辑
        binding.tvEdit.setOnClickListener {
            // Sends the cached petInfo, which may still be null, with the last argument null.
            PetDataAddActivity.start(
                this,
                PetDataAddActivity.FROM_EDIT,
                petInfo,
                null
            )
        }
        // 返回
        binding.ivBack.setOnClickListener {
            onBackEvent()
        }

    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.getPetInfo(petId)
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        super.observeViewModel()

        // Each successful fetch, including reloads triggered by onEvent, posts here and redraws
        // the whole screen.
        viewModel._petInfo.observe(this) { petInfo ->
            if (petInfo != null) {
                this.petInfo = petInfo
                binding.tvName.text = petInfo.petName
                Glide.with(this@PetDataMainActivity)
                    .load(petInfo.petProfileUrl)
                    .into(binding.petAvatarImageView)

                binding.ivPetType.setImageResource(
                    if (petInfo.petType == 2) {
                        R.drawable.icon_pet_mark_cat
                    } else {
                        R.drawable.icon_pet_mark_dog
                    }
                )

                binding.tvNick.text = petInfo.petName

                val petBirthday = petInfo.petBirthday
                // With no birthday the age view is left unchanged, so a reload keeps whatever age
                // was shown before.
                petBirthday?.let {
                    binding.tvAge.text = KLTimeHelp.getAgeFromYMD(it)
                }
                binding.tvBread.text = petInfo.categoryName

                // 是否绝育
                binding.tvNeuter.text =
                    if (petInfo.neuter == 1) getString(R.string.pet_neuter_yes) else getString(R.string.pet_neuter_no)

                // 在应用中的天数
                setInPeipeiTime(petInfo)

                // 生日还有***天
                petInfo.daysUntilNextBirthday?.let { setToBirthDay(it.toInt()) }

                // 共同成长***天
                petInfo.daysUntilRaiseLength?.let { setTogetherDay(it.toInt()) }

                // 宝贝生于
                binding.tvLeftSub.text = "-/-/-"
                // The placeholder is written first, so a reload without a birthday replaces an
                // older date instead of keeping it.
                if (petBirthday != null) {
                    binding.tvLeftSub.text = "${
                        KLTimeHelp.birthdayYMD2YMDCN(
                            petBirthday,
                            TimeConstant.YMD_PATTERN_EN
                        )
                    } 出生"
                }

                // 成为家人
                binding.tvRightSub.text = "-/-/-/"
                // A null or empty raiseLength leaves the "-/-/-/" placeholder in place.
                if (!petInfo.raiseLength.isNullOrEmpty()) {
                    binding.tvRightSub.text = "${
                        KLTimeHelp.birthdayYMD2YMDCN(
                            petInfo.raiseLength!!,
                            TimeConstant.YMD_PATTERN_EN
                        )
                    } 成为家人"
                }

                // 标签
                petInfo.petTagList?.let {
                    // An empty or null tag list is not submitted, so tags from an earlier load
                    // stay visible.
                    if (it.isNotEmpty()) {
                        adapter.submitList(petInfo.petTagList)
                    }
                }
                // 宠物特征
                binding.tvPetCharacter.text =
                    String.format(getString(R.string.app_pet_data_tag_title), petInfo.petName)
            }
        }

        // The view model resets success to null at the start of each request. Both null and true
        // fall through with no action, so only false, with a message, produces a toast.
        launchAndCollectInStartedState(viewModel.uiState) { uiState ->
            when {

                uiState.success == true -> {
                }

                uiState.success == false -> {
                    uiState.errorMessage?.let { showToast(it) }
                }

            }
        }
    }


    /**
     * Fills the in-app template with "猫猫" for petType 2 or "狗狗" otherwise, plus the day count. For
     * example, registerDays 30 gives "30", while 0 or a negative value gives "-".
     */
    private fun setInPeipeiTime(info: PetInfo) {
        val format =
            String.format(
                getString(R.string.pet_data_time_in_app),
                if (info.petType == 2) "猫猫" else "狗狗",
                if (info.registerDays > 0) info.registerDays.toString() else "-"
            )
        binding.tvInPetDuration.text = format
    }

    /**
     * Formats the days-to-birthday template with the number, then passes that same number as the
     * part of the text that setPartialTextColor styles with the two colors. For example, 12 styles
     * the "12" inside the formatted text.
     */
    private fun setToBirthDay(birthdayRemaining: Int) {
        val str =
            String.format(getString(R.string.app_days_to_birth), birthdayRemaining.toString())
        KLStringHelper.setPartialTextColor(
            binding.tvLeftTitle,
            str,
            birthdayRemaining.toString(),
            R.color.color_1C0739,
            R.color.color_A254FF
        )
    }

    /**
     * The number is always formatted into the text, but the part passed for styling is the number
     * only when it is above 0 and "-" otherwise.
     */
    private fun setTogetherDay(remainingDays: Int) {
        val format =
            String.format(
                getString(R.string.app_days_lived_together),
                remainingDays.toString()
            )
        KLStringHelper.setPartialTextColor(
            binding.tvRightTitle,
            format,
            if (remainingDays > 0) remainingDays.toString() else "-",
            R.color.color_1C0739,
            R.color.color_A254FF
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Reloads only when the event name matches, its value is a PetInfo, and that PetInfo's petId
     * equals this screen's id. Updates for other pets are ignored.
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        val obj = event.value
        if (event.name == "UPDATE_PET_INFO" && obj is PetInfo && obj.petId == petId) {
            viewModel.getPetInfo(petId)
        }
    }

    override fun topics(): Array<String> {
        // Adds to the base class's topics rather than replacing them, so the base subscriptions
        // remain.
        val topics = super.topics().toMutableList()
        topics.add("UPDATE_PET_INFO")
        return topics.toTypedArray()
    }
}
