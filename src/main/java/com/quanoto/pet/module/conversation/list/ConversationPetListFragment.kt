/*
 * Shows the signed-in user's nickname and avatar above a list of their pets, and lets the user
 * open, edit, add or delete a pet. The view model supplies the pet list and the position of a
 * deleted pet as observed values, and the fragment copies them into the adapter. The pet editor
 * reports back through an activity result launcher. A returned pet is posted as an event and the
 * host activity closes; with no returned pet, the list is reloaded. Bus events named in topics
 * refresh either the user header or the pet list.
 */
package com.quanoto.pet.module.conversation.list

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentConversationPetListBinding
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.module.pet.edit.EditPetInfoActivity
import com.quanoto.pet.module.pet.info.PetInfoActivity
import com.quanoto.pet.module.settings.SettingsActivity
import com.quanoto.pet.module.settings.debug.DebugActivity
import com.quanoto.pet.module.user.edit.EditUserInfoActivity
import kotlinx.coroutines.launch

class ConversationPetListFragment : KLBaseVBFragment<FragmentConversationPetListBinding>() {

    override val viewModel: ConversationPetListViewModel by viewModels()

    private val petListAdapter by lazy { ConversationPetListAdapter() }

    /**
     * Registered as a field because the activity result API must be registered before the fragment
     * is created.
     */
    private val dataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                //更新或新增后刷新列表
                val result = it.data?.getStringExtra("KEY_RESULT_INFO")
                // A missing extra leaves petInfo null, so the else branch reloads the list instead
                // of switching pets.
                val petInfo = result?.let { json -> Json.fromJson(json, PetInfo::class.java) }
                if (petInfo != null) {
                    postEvent(
                        "SWITCH_CONVERSATION_PET",
                        petInfo,
                    )
                    // After the chosen pet is posted for switching, the host activity closes.
                    activity?.finish()
                } else {
                    //新增了宠物需要刷新列表
                    viewModel.petList()
                }
            }
        }


    /**
     * Adds three event names to the base topics so that onEvent below receives them.
     */
    override fun topics(): Array<String> {
        return super.topics().toMutableList().run {
            add("UPDATE_USER_INFO")
            add("UPDATE_PET_INFO")
            add("ADD_PET_INFO")
            toTypedArray()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentConversationPetListBinding {
        return FragmentConversationPetListBinding.inflate(layoutInflater,container,false)
    }

    /**
     * initView attaches the adapter and fills the header before subData starts observing and
     * initListener wires the clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    private fun checkDeletePet(petId: String, position: Int) {
        // The pet in the current conversation cannot be deleted. If user info is null, the
        // comparison is against null and never matches, so the confirm dialog is shown.
        if (petId == AccountManager.getUserInfo()?.petId) {
            activity?.let { ctx ->
                KLAlertDialog.Builder(ctx)
                    .setTitle(ctx.getString(R.string.kindly_reminder))
                    .setMessage(ctx.getString(R.string.cannot_delete_the_current_pet_conversation))
                    .addButton(ctx.getString(R.string.app_confirm)) {
                        it.dismiss()
                    }
                    .build()
                    .show()
            }
        } else {
            activity?.let { ctx ->
                KLAlertDialog.Builder(ctx)
                    .setTitle(ctx.getString(R.string.kindly_reminder))
                    .setMessage(ctx.getString(R.string.dialog_delete_pet_confirm))
                    .addButton(ctx.getString(R.string.app_cancel)) {
                        it.dismiss()
                    }
                    .addButton(ctx.getString(R.string.app_confirm)) {
                        it.dismiss()
                        // The delete runs only after confirmation. The position goes to the view
                        // model and comes back through deletePosition, which removes the row.
                        viewModel.deletePet(petId, position)
                    }
                    .build()
                    .show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        binding.llUserData.clickNoRepeat {
            activity?.let {
                EditUserInfoActivity.start(it, from = 1, AccountManager.getUserInfo())
            }
        }
        binding.ivSettings.setOnClickListener {
            activity?.let {
                SettingsActivity.start(it)
            }
        }
        binding.ivSettings.setOnLongClickListener {
            // The debug screen opens only when App._showDebug is set. The listener returns true
            // either way, so the long press is consumed.
            if (App._showDebug) {
                activity?.let {
                    DebugActivity.start(it)
                }
            }
            return@setOnLongClickListener true
        }
        binding.llAddPet.clickNoRepeat {
            // The limit counts rows currently in the adapter. For example, if the limit were 5 and
            // five pets were listed, the dialog would appear instead of the editor.
            if (petListAdapter.itemCount >= QuanoToConstants.addPetCountLimit) {
                showCreateLimitDialog()
                return@clickNoRepeat
            }
            activity?.let {
                // Only this add path passes dataLauncher, so only it reaches the result callback.
                // The edit button below starts the editor without it.
                EditPetInfoActivity.start(it, null, dataLauncher)
            }
        }
        petListAdapter.addOnItemChildClickListener(R.id.cl_pet) { adapter, v, position ->
            // 处理点击事件
            val petInfo = adapter.getItem(position) as PetInfo
            activity?.let {
                // Opens pet details by petId only.
                PetInfoActivity.start(it, petInfo.petId)
            }
        }
        petListAdapter.addOnItemChildClickListener(R.id.iv_edit) { adapter, v, position ->
            adapter.getItem(position)?.let {
                activity?.let { ctx ->
                    EditPetInfoActivity.start(ctx, it)
                }
            }
        }
        petListAdapter.addOnItemChildClickListener(R.id.iv_delete) { adapter, v, position ->
            adapter.getItem(position)?.let {
                // The position is captured at click time and is later used to remove the row.
                checkDeletePet(it.petId, position)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Pads the root by the status bar height so the header sits below it. A height of zero
        // leaves the padding unchanged.
        val topPadding = statusBarHeight()
        if (topPadding > 0) {
            binding.llRoot.setPadding(0, topPadding, 0, 0)
        }
        updateUserUi()
        binding.rvPetList.adapter = petListAdapter
    }

    private fun showCreateLimitDialog() {
        activity?.let { ctx ->
            KLAlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.kindly_reminder))
                .setMessage(ctx.getString(R.string.create_pet_count_limit_tips))
                .addButton(ctx.getString(R.string.app_i_know)) {
                    it.dismiss()
                }
                .build()
                .show()
        }
    }

    private fun subData() {
        viewModel.petList.observe(viewLifecycleOwner) {
            petListAdapter.submitList(it)
        }
        viewModel.deletePosition.observe(viewLifecycleOwner) {
            // Ignores a position past the end. For example, with 3 rows, position 3 is skipped and
            // position 2 removes the last row.
            if (petListAdapter.itemCount > it) {
                petListAdapter.removeAt(it)
            }
        }
    }

    fun updateUserUi() {
        val userInfo = AccountManager.getUserInfo()
        // Without user info, the header keeps whatever it already shows.
        if (userInfo != null) {
            binding.tvUserNick.text = userInfo.nickName
            ImageLoadUtil.loadImage(requireContext(), userInfo.userProfileUrl, binding.ivUserAvatar, R.drawable.ic_img_bg_default)
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // Handling runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            when (event.name) {
                "UPDATE_USER_INFO" -> {
                    updateUserUi()
                }

                "UPDATE_PET_INFO", "ADD_PET_INFO" -> {
                    viewModel.petList()
                }
            }
        }
    }

}
