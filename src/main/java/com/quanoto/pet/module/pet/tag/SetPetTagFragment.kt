/*
 * Lets the user edit a pet's tags with two flexbox-wrapped lists: tags already chosen, and tags
 * they can still pick. Both lists are redrawn whenever the view model's LiveData changes. Taps on
 * the lists and the text box only call view model methods (add, delete, add custom, get random
 * tags), and the observers then refresh the lists. Finish sends the chosen tags back to the
 * calling activity as JSON with RESULT_OK.
 */
package com.quanoto.pet.module.pet.tag

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.databinding.FragmentSetPetTagBinding
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.InputFilterUtils
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.infra.common.utils.dp2px

/**
 * 编辑自定义标签 UI 逻辑
 * */
class SetPetTagFragment :KLBaseVBFragment<FragmentSetPetTagBinding>() {

    /**
     * viewModels() ties the view model to this fragment, so the tag lists survive configuration
     * changes but end with the fragment.
     */
    override val viewModel : SetPetTagViewModel by viewModels()

    /**
     * Both adapters are lazy, so the listeners, the RecyclerViews and the observers all share one
     * instance each, whatever order first touches them.
     */
    private val selectedAdapter: PetTagSelectedAdapter by lazy {
        PetTagSelectedAdapter()
    }

    private val unSelectedAdapter: PetTagUnSelectedAdapter by lazy {
        PetTagUnSelectedAdapter()
    }

    /**
     * The adapters are attached to the views before observing begins, and the listeners are
     * registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentSetPetTagBinding =
        FragmentSetPetTagBinding.inflate(layoutInflater, group, false)

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // A missing item at the clicked position is ignored instead of failing.
        selectedAdapter.addOnItemChildClickListener(R.id.iv_delete) { adapter, view, position ->
            val tag = adapter.getItem(position) as PetTag?
            tag?.let { viewModel.deleteTag(it) }
        }
        unSelectedAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PetTag
            viewModel.addTag(item)
        }

        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }

        binding.llChangeTag.setOnClickListener {
            viewModel.getRandomPetTags()
        }

        binding.tvAdd.setOnClickListener {
            activity?.let { KeyboardUtils.hideSoftInput(it) }
            // Trimming turns input made only of whitespace into "", which then gets the
            // empty-content toast instead of becoming a tag.
            val tagContent = binding.etTag.text?.toString()?.trim()
            if (tagContent.isNullOrEmpty()) {
                showToast(getString(R.string.pet_tag_no_conent_tip))
            } else {
                // Tags the user types are built with id 0 before the view model receives them.
                val petTagDetail = PetTag(0, tagContent)
                viewModel.addCustomTag(petTagDetail)
                // The box is cleared only after a tag was accepted, so an empty attempt leaves the
                // text as it was.
                binding.etTag.setText("")
            }
        }

        binding.btFinish.setOnClickListener {
            // Reads the current LiveData value. If nothing has been set yet, the extra is null
            // rather than an empty JSON list.
            val tags = viewModel.selectedPetTags.value
            val intent = Intent().apply {
                putExtra("SELECTED_PET_TAG", tags?.toJson())
            }

            activity?.run {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Filters block spaces and newlines and cap input at QuanoToConstants.tagLengthLimit
        // characters.
        binding.etTag.filters = arrayOf(InputFilterUtils.noSpaceAndNewline(), InputFilterUtils.maxLength(QuanoToConstants.tagLengthLimit))
        // 已经选中的 tag 流式布局
        binding.rvAlreadySelect.apply {
            val flexboxLayoutManager = FlexboxLayoutManager(this@SetPetTagFragment.context)
            layoutManager = flexboxLayoutManager
            adapter = selectedAdapter
            // A null item animator turns off change animations, so each new list appears right
            // away.
            itemAnimator = null
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Each tag gets 5dp above and below and 10dp on its right, so neighbours sit
                    // 10dp apart across and rows are 10dp apart.
                    outRect.set(0, dp2px(5), dp2px(10), dp2px(5))
                }
            })
        }

        // 未选中的 tag 流式布局
        binding.rvUnSelected.apply {
            val flexboxLayoutManager = FlexboxLayoutManager(this@SetPetTagFragment.context)
            layoutManager = flexboxLayoutManager
            adapter = unSelectedAdapter
            itemAnimator = null
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.set(0, dp2px(5), dp2px(10), dp2px(5))
                }
            })
        }
    }

    private fun subData() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not register them twice.
        viewModel.petTags.observe(viewLifecycleOwner) {
            unSelectedAdapter.submitList(it)
        }
        viewModel.selectedPetTags.observe(viewLifecycleOwner) {
            selectedAdapter.submitList(it)
        }
    }
}
