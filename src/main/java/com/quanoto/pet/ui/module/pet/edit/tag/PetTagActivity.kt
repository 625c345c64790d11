/*
 * Screen where the user picks up to 10 tags for a pet: suggested tags from the server appear in
 * one list, chosen tags in another, and typed text can be added as a custom tag. The caller
 * launches it through start with a result launcher, passing pet type, category and the current
 * selection as JSON. initViewModel seeds PetTagViewModel, taps are forwarded to its add and delete
 * methods, and observeViewModel redraws both lists from its StateFlows. Finishing returns the
 * selection as JSON under the same extra key it was read from.
 */
package com.quanoto.pet.ui.module.pet.edit.tag

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.global.AppConstants
import com.quanoto.pet.databinding.ActivityPetTagBinding
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.widdget.recyclerview.SpaceItemDecoration
import inputfilter.EmojiInputFilter
import inputfilter.LengthInputFilter
import kotlinx.coroutines.launch
import unnamed.TitleBar

class PetTagActivity : BaseActivity<PetTagViewModel, ActivityPetTagBinding>() {

    companion object {
        var tag = "ChatViewModel"

        fun start(
            context: Activity,
            petType: Int,
            categoryId: Int,
            list: List<PetTag>?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, PetTagActivity::class.java).apply {
                putExtra("petType", petType)
                putExtra("categoryId", categoryId)
                // An empty or null list adds no extra, so the screen starts with nothing selected.
                if (!list.isNullOrEmpty()) {
                    putExtra("selected_pet_tag", list.toJson())
                }
            }
            launcher.launch(intent)
        }

    }

    var adapter = TagSelectedAdapter()
    var unSelectedAdapter = TagUnSelectedAdapter()


    override fun initViewModel() {
        super.initViewModel()
        // Missing extras default to 1, matching the ViewModel's own defaults.
        val intPetType = intent.getIntExtra("petType", 1)
        val intCategoryId = intent.getIntExtra("categoryId", 1)

        val petTagStr = intent.getStringExtra("selected_pet_tag")

        petTagStr?.let {
            val type = object : TypeToken<List<PetTag>>() {}.type
            // A null parse result falls back to an empty selection.
            val petTagList: List<PetTag> = Json.fromJson(it, type) ?: emptyList()
            viewModel.initSelectedTag(petTagList)
        }
        // Type and category must be set before getNewTags, which reads them when it requests
        // suggestions.
        viewModel.initPetTypeAndCategory(intPetType, intCategoryId)
        viewModel.getNewTags()

    }

    override fun initView() {
        super.initView()
        titleBar?.setTitle(getString(R.string.pet_data_character))

        val dimens10 = resources.getDimensionPixelSize(R.dimen.dp_10)
        binding?.let {
            it.rvAlreadySelect.layoutManager = FlexboxLayoutManager(this)
            it.rvAlreadySelect.adapter = adapter
            it.rvAlreadySelect.addItemDecoration(SpaceItemDecoration(dimens10))

            it.rvUnSelected.layoutManager = FlexboxLayoutManager(this)
            it.rvUnSelected.adapter = unSelectedAdapter
            it.rvUnSelected.addItemDecoration(SpaceItemDecoration(dimens10))

            //EditText的输入过滤
            it.etTag.filters =
                arrayOf(EmojiInputFilter(), LengthInputFilter(AppConstants.getTagLengthLimit()))

        }
    }

    override fun initListener() {
        super.initListener()
        binding?.let {
            adapter.addOnItemChildClickListener(R.id.iv_delete, ::onDeleteTagClick)
            unSelectedAdapter.setOnItemClickListener(::onUnselectedTagClick)

            it.llChangeTag.setOnClickListener(::onRefreshTagsClick)
            it.tvAdd.setOnClickListener(::onAddCustomTagClick)
            it.btFinish.setOnClickListener(::onConfirmClick)
        }
    }

    /**
     * Items in the selected list are TagAdapterHolder wrappers, so the PetTag is unwrapped before
     * deleting.
     */
    private fun onDeleteTagClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        adapter.getItem(pos)?.let {
            it as TagAdapterHolder
            viewModel.deleteTag(it.tag)
        }
    }

    private fun onUnselectedTagClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        // The suggestion list holds bare PetTag items; duplicates and the 10-tag cap are checked
        // in addTag.
        viewModel.addTag(adapter.getItem(position) as PetTag)
    }

    private fun onRefreshTagsClick(view: View) {
        viewModel.getNewTags()
    }

    /**
     * 添加自定义标签
     */
    private fun onAddCustomTagClick(view: View) {
        KeyboardUtils.hideSoftInput(this)
        val petType = binding?.etTag?.text?.toString()?.trim()?.takeIf {
            it.isNotEmpty()
        }
        if (petType != null) {
            // tagId 0 marks the tag as custom, so duplicate checks compare it by name; the field
            // is cleared even if the ViewModel rejects the tag.
            viewModel.addCustomTag(PetTag(tagId = 0, tagName = petType))
            binding?.etTag?.setText("")
        } else {
            showToast(getString(R.string.pet_tag_no_conent_tip))
        }
    }

    private fun onConfirmClick(view: View) {
        val selectedTags = viewModel.tagSelected.value
        this.setResult(Activity.RESULT_OK, Intent().apply {
            // Same key that start writes and initViewModel reads, so the returned JSON can serve
            // as the selection for the next start call.
            putExtra("selected_pet_tag", selectedTags.toJson())
        })
        this.finish()
    }


    override fun observeViewModel() {
        super.observeViewModel()

        lifecycleScope.launch {
            // Each emission replaces the whole suggestion list; both collectors run in
            // lifecycleScope until the activity is destroyed.
            viewModel.tagUnSelected.collect {
                unSelectedAdapter.submitList(it)
            }
        }
        lifecycleScope.launch {
            viewModel.tagSelected.collect {
                val list = it.map { tag -> tag.toTagAdapterHolder(tag) }

                adapter.submitList(list)
                // The 10 in the counter mirrors the cap enforced in PetTagViewModel; for example,
                // three selected tags show (3/10).
                binding?.tvTagSelect?.text = "(${list.size}/10)"
            }
        }
    }
}
