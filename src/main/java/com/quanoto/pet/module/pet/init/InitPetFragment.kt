/*
 * Lets the user pick one pet category from two pages of a horizontal ViewPager2 and passes the
 * checked category to initPetInfo. The lists observed from categoryDog and categoryCat are
 * collected into typeList, which backs the pager adapter. Tab clicks and page swipes both set the
 * tab highlight and viewModel.selectedType, so the two stay in step. A selectedType of 1 goes with
 * the dog tab and page 0, and 2 goes with the cat tab and page 1.
 */
package com.quanoto.pet.module.pet.init

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentInitPetBinding
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.invisible
import com.quanoto.pet.infra.common.kts.setTint
import com.quanoto.pet.infra.common.kts.visible

class InitPetFragment : KLBaseVBFragment<FragmentInitPetBinding>() {
    /**
     * viewModels() scopes the view model to this fragment, so selectedType and the observed lists
     * survive configuration changes.
     */
    override val viewModel: InitPetViewModel by viewModels()

    /**
     * The adapter's pages: the categoryDog observer clears this list and puts its list first, and
     * the categoryCat observer appends, so the page order follows the order in which the two emit.
     */
    val typeList = arrayListOf<List<PetCategory>>()
    private val categoryTypeAdapter: PetCategoryTypeAdapter by lazy {
        return@lazy PetCategoryTypeAdapter()
    }


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInitPetBinding {
        return FragmentInitPetBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()

        initView()
        subData()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        activity
        binding.vpCategoryType.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.vpCategoryType.adapter = categoryTypeAdapter
    }

    private fun initListener() {
        binding.llTabDog.clickNoRepeat {
            // Acts only when the dog type is not already selected; scrolling to page 0 also fires
            // onPageSelected, which repeats the same updates.
            if (viewModel.selectedType != 1) {
                binding.ivTabDog.setTint(R.color.color_A254FF)
                binding.viewTabDog.visible()
                binding.ivTabCat.setTint(R.color.color_816D9E)
                binding.viewTabCat.invisible()
                binding.vpCategoryType.setCurrentItem(0, true)

                viewModel.selectedType = 1
            }
        }

        binding.llTabCat.clickNoRepeat {
            if (viewModel.selectedType != 2) {
                binding.ivTabCat.setTint(R.color.color_A254FF)
                binding.viewTabCat.visible()
                binding.ivTabDog.setTint(R.color.color_816D9E)
                binding.viewTabDog.invisible()
                // A second page exists only after categoryCat has emitted; with one page (size 1)
                // the pager is not scrolled.
                if (categoryTypeAdapter.items.size > 1 && binding.vpCategoryType.currentItem != 1) {
                    binding.vpCategoryType.setCurrentItem(1, true)
                }

                viewModel.selectedType = 2
            }
        }

        binding.tvComplete.clickNoRepeat {
            // Each observer checks entry 0 when its list arrives, so unless isChecked changes
            // elsewhere, the first category of the chosen page is picked.
            val selectedCategory = if (viewModel.selectedType == 1) {
                categoryTypeAdapter.getItem(0)?.findLast { it.isChecked }
            } else {
                categoryTypeAdapter.getItem(1)?.findLast { it.isChecked }
            }
            // Returns without a call when the page is missing (getItem gives null) or when no
            // entry is checked.
            if (selectedCategory == null) return@clickNoRepeat

            viewModel.initPetInfo(selectedCategory)
        }

        // Keeps the tab highlight and selectedType in step with swipes; positions other than 0 and
        // 1 change nothing.
        binding.vpCategoryType.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.ivTabDog.setTint(R.color.color_A254FF)
                        binding.viewTabDog.visible()
                        binding.ivTabCat.setTint(R.color.color_816D9E)
                        binding.viewTabCat.invisible()

                        viewModel.selectedType = 1
                    }

                    1 -> {
                        binding.ivTabCat.setTint(R.color.color_A254FF)
                        binding.viewTabCat.visible()
                        binding.ivTabDog.setTint(R.color.color_816D9E)
                        binding.viewTabDog.invisible()

                        viewModel.selectedType = 2
                    }

                    else -> {}
                }
            }
        })
    }

    private fun subData() {
        viewModel.categoryDog.observe(viewLifecycleOwner) { categories ->
            if (categories.isNotEmpty()) {
                // Pre-checks the first category, so completing without touching the list still
                // gives a selection.
                categories[0].isChecked = true
                // Clearing makes this list page 0 and also drops any list appended before it.
                typeList.clear()
                typeList.add(categories)
                categoryTypeAdapter.submitList(typeList)
            }
        }
        viewModel.categoryCat.observe(viewLifecycleOwner) { categories ->
            if (categories.isNotEmpty()) {
                categories[0].isChecked = true
                // Becomes page 1 when the categoryDog list has already been added at index 0.
                typeList.add(categories)
                categoryTypeAdapter.submitList(typeList)
            }
        }
    }
}
