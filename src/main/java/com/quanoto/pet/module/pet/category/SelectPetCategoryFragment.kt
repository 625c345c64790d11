/*
 * Shows the categories in a three-column grid, lets the user pick one, and returns that pick to
 * the launching activity. The view model's petCategorys LiveData feeds the adapter. A tap goes
 * through updateSelectedPos. Next takes the item at lastSelectedPosition, turns it into JSON, sets
 * RESULT_OK and finishes the host activity.
 */
package com.quanoto.pet.module.pet.category

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.databinding.FragmentSelectPetCategoryBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.dp2px

/**
 * 选择宠物品种页面
 */
class SelectPetCategoryFragment : KLBaseVBFragment<FragmentSelectPetCategoryBinding>() {
    override val viewModel by viewModels<SelectPetCategoryViewModel>()

    /**
     * 品种适配器
     */
    private val categoryAdapter by lazy {
        PetCategorysAdapter()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        //点击选择品种
        categoryAdapter.setOnItemClickListener { _, _, position ->
            categoryAdapter.updateSelectedPos(position)
        }
        //下一步
        binding.btnNext.clickNoRepeat {
            // When getItem gives null for lastSelectedPosition, the tap does nothing and the
            // screen stays open.
            categoryAdapter.getItem(categoryAdapter.lastSelectedPosition)?.let {
                val intent = Intent().apply {
                    // The launcher's callback reads the category as a JSON string under
                    // selectedCategory.
                    putExtra("selectedCategory", it.toJson())
                }
                //页面结果回传
                activity?.apply {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        //品种
        binding.rcyPetCategory.apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = categoryAdapter
            // With animations off, the two notifyItemChanged calls per tap redraw the rows at
            // once.
            itemAnimator = null
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Each cell gets 6dp above and 6dp below, so rows sit 12dp apart, with no side
                    // inset.
                    outRect.set(0, 6.dp2px(), 0, 6.dp2px())
                }
            })
        }
    }

    private fun subData() {
        //监测数据
        viewModel.petCategorys.observe(viewLifecycleOwner) {
            // An empty list is ignored, so the adapter keeps whatever list it already shows.
            if (it.isNotEmpty()) {
                // Pre-check the first item when nothing is checked yet, so Next works without a
                // tap. The adapter picks up this position only when row 0 is bound.
                if (it.none { item -> item.isChecked }) {
                    it[0].isChecked = true
                }
                categoryAdapter.submitList(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // The adapter is attached to the grid before subData starts observing, so submitted data
        // always has a view to go to.
        initView()
        subData()
        // The listeners use categoryAdapter and binding, and both are ready by this point.
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSelectPetCategoryBinding {
        return FragmentSelectPetCategoryBinding.inflate(layoutInflater, container, false)
    }
}
