/*
 * Lets the user pick one pet category from a three-column grid and returns it to the launching
 * screen as JSON. The view model loads categories for the pet type passed in the intent, and the
 * adapter renders them. Item clicks keep a single checked item and remember its position, and the
 * next button sends back the item at that position.
 */
package com.quanoto.pet.ui.module.pet.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ActivityPetCategoryBinding
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.util.choose.ChooseHelper

class PetCategoryActivity : BaseActivity<PetCategoryViewModel, ActivityPetCategoryBinding>() {
    lateinit var adapter: PetCategoryAdapter
    /**
     * Starts at 0 because the view model marks the first loaded category as checked.
     */
    var selectedPosition = 0

    override fun enableTitleBar(): Boolean = false

    var petType: Int = 1

    override fun initView() {
        petType = intent.getIntExtra(KEY_PET_TYPE, 1)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Uses the petType field, so the intent extra must already have been read in initView.
        viewModel.initPetCategory(petType)
    }

    override fun initListener() {
        super.initListener()
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.petRecycler.layoutManager = gridLayoutManager
        val gap = resources.getDimensionPixelSize(R.dimen.horizontal_2nd_space)
        val vGap = resources.getDimensionPixelSize(R.dimen.dp_30)
        binding.petRecycler.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 3, spacing = gap, verticalSpacing = vGap, includeEdge = false
            )
        )
        adapter = PetCategoryAdapter()
        binding.petRecycler.adapter = adapter

        // The list items hold mutable flags, so a full refresh is forced after each submit to
        // redraw every border.
        viewModel.petCategories.asLiveData().observe(this) {
            adapter.submitList(it)
            adapter.notifyDataSetChanged()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Only an unchecked item triggers a change: it becomes checked, and every other item's
            // isChecked is reset through the read and clear lambdas.
            if (item != null && !item.isChecked) {
                item.isChecked = true
                ChooseHelper.clearOtherSelections(
                    adapter, position, adapter::getItem,
                    { (it as PetCategoryAction).isChecked },
                    { (it as PetCategoryAction).isChecked = false },
                )
            }
            // Recorded even when the item was already checked, so the next button always uses the
            // last item tapped.
            selectedPosition = position
            adapter.notifyItemChanged(position)
        }

        binding.nextButton.setOnClickListener {
            // Exits without setting a result when there is no item at the remembered position, for
            // example when the list is empty.
            val item = adapter.getItem(selectedPosition)?.petCategory ?: return@setOnClickListener
            val intent = Intent()
            intent.putExtra("selectedCategory", item.toJson())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        val KEY_PET_TYPE = "KEY_PET_TYPE"

        /**
         * Launches through the caller's launcher, so the RESULT_OK intent carrying
         * selectedCategory reaches that launcher's callback.
         */
        fun start(context: Context, petType: Int, categoryLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, PetCategoryActivity::class.java)
            intent.putExtra(KEY_PET_TYPE, petType)
            categoryLauncher.launch(intent)
        }
    }
}
