/*
 * Shows the signed-in user's header and a list of pet conversations, and lets the user switch to,
 * add or delete a pet. initViewModel requests the pet sessions. observeData then feeds uiState
 * into ChatListAdapter and removes the row at the position returned by deleteState. Adding a pet
 * goes through EditInfoActivity via dataLauncher. A returned PetInfo switches the conversation and
 * closes the screen, while an OK result without one reloads the list. UPDATE_USER_INFO events
 * refresh the header.
 */
package com.quanoto.pet.ui.module.chat.list

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.quanoto.baselib.Logger
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.ActivityChatListBinding
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.module.pet.edit.EditInfoActivity
import com.quanoto.pet.module.settings.SettingsActivity
import com.quanoto.pet.module.settings.debug.DebugActivity
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.common.extension.launchAndCollectInStartedState
import com.quanoto.pet.module.user.edit.EditUserInfoActivity

import kotlinx.coroutines.launch

class ChatListActivity : BaseActivity<ChatListViewModel, ActivityChatListBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ChatListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Handles results from EditInfoActivity and acts only on RESULT_OK, so a cancelled edit leaves
     * the list untouched. The KEY_RESULT_INFO extra is parsed from JSON into PetInfo. A missing
     * extra yields null, which triggers a refetch instead of a switch.
     */
    private val dataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val petInfo =
                    it.data?.getStringExtra("KEY_RESULT_INFO")?.let { str ->
                        Json.fromJson(str, PetInfo::class.java)
                    }
                if (petInfo != null) {
                    // Hands the chosen pet to any handler of this event name, then closes the
                    // list, the same path as tapping a card.
                    postEvent("SWITCH_CONVERSATION_PET", petInfo)
                    finish()
                } else {
                    //重新请求数据
                    viewModel.petSessions()
                }
            }
        }

    override fun enableTitleBar(): Boolean = false

    /**
     * Extends the inherited topic list rather than replacing it, keeping the base topics and
     * adding UPDATE_USER_INFO, the only name onEvent acts on here.
     */
    override fun topics(): Array<String> =
        super.topics().toMutableList().apply {
            this.add("UPDATE_USER_INFO")
        }.toTypedArray()

    /**
     * One adapter serves the whole activity: the click listeners from initListListener and the
     * rows from observeData both act on this instance.
     */
    val adapter = ChatListAdapter()

    /**
     * Starts the first session request; results arrive through uiState, collected in observeData.
     */
    override fun initViewModel() {
        super.initViewModel()
        viewModel.petSessions()
    }

    /**
     * Sets up the header and the RecyclerView before registering listeners and starting
     * collection, so submitted data always has an attached adapter.
     */
    override fun initListener() {
        super.initListener()
        setUserUi()
        binding.rvChatList.layoutManager = LinearLayoutManager(this)
        binding.rvChatList.adapter = adapter

        binding.ivBack.setOnClickListener {
            finish()
        }
        initListListener()
        observeData()
    }

    private fun initListListener() {
        binding.cvAddPet.clickNoRepeat {
            EditInfoActivity.start(this, null, dataLauncher)
        }

        adapter.addOnItemChildClickListener(
            R.id.rl_chat_list_item_add,
            { _, _, _ ->
                EditInfoActivity.start(this, null, dataLauncher)
            }
        )

        // The nullable cast lets a null item skip deletion. The position travels with the request
        // so a successful delete can remove that exact row.
        adapter.addOnItemChildClickListener(
            R.id.iv_delete,
            { adapter, view, position ->
                Logger.debug("delete the chat", "ChatListActivity")
                (adapter.getItem(position) as PetInfo?)?.let {
                    checkDeletePet(it.petId, position)
                }
            })

        adapter.addOnItemChildClickListener(
            R.id.card_pet,
            { adapter, view, position ->
                val data = adapter.getItem(position) as PetInfo
                postEvent("SWITCH_CONVERSATION_PET", data)
                finish()
            })

        binding.llUserData.setOnClickListener {
            EditUserInfoActivity.start(this, 1, AccountManager.getUserInfo())
        }

        binding.ivSettings.setOnClickListener {
            SettingsActivity.start(this)
        }

        // Opens the debug screen only when App._showDebug is set. Returning true consumes the long
        // press either way, so no ordinary click to settings follows.
        binding.ivSettings.setOnLongClickListener {
            if (App._showDebug)
                DebugActivity.start(this)
            true
        }

    }

    /**
     * Does nothing when AccountManager has no user, leaving the previous nickname and avatar
     * shown. Glide shows the placeholder until the profile image loads.
     */
    private fun setUserUi() {
        AccountManager.getUserInfo()?.also { info ->
            binding.tvUserNick.text = info.nickName
            Glide.with(this).load(info.userProfileUrl)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(binding.ivUserAvatar)
        }
    }

    /**
     * Refuses to delete the pet whose id equals the user's current petId: that case only shows a
     * dialog that dismisses itself, and no request is made. Otherwise, for example,
     * deletePet("p2", 3) later yields DeleteState.Success with pos 3, which removes row 3. With no
     * signed-in user, current is null and every pet may be deleted.
     */
    fun checkDeletePet(petId: String, pos: Int) {
        val current = AccountManager.getUserInfo()?.petId
        if (petId == current) {
            KLAlertDialog.Builder(this)
                .setTitle(getString(R.string.kindly_reminder))
                .setMessage(getString(R.string.cannot_delete_the_current_pet_conversation))
                .addButton(getString(R.string.app_confirm)) {
                    it.dismiss()
                }.build().show()
        } else {
            viewModel.deletePet(petId, pos)
        }
    }


    fun observeData() {
        // Each emission replaces the whole list through submitList.
        launchAndCollectInStartedState(viewModel.uiState) {
            adapter.submitList(it)
        }

        launchAndCollectInStartedState(viewModel.deleteState) {
            when (it) {
                is ChatListViewModel.DeleteState.Success -> {
                    // Removes the row locally by the position captured at click time, without
                    // requesting the sessions again.
                    adapter.removeAt(it.pos)
                }

                is ChatListViewModel.DeleteState.Error -> {
                    // Errors without a message produce no toast, and any other state is ignored.
                    it.throwable.message?.let { msg ->
                        showToast(msg)
                    }
                }
                else -> {

                }
            }
        }

    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // lifecycleScope runs on the main dispatcher, so setUserUi's view updates happen on the UI
        // thread, and the job is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            when (event.name) {
                "UPDATE_USER_INFO" -> {
                    setUserUi()
                }
            }
        }
    }

}
