/*
 * Holds the onboarding guide pages for a pager. The constructor builds three fixed entries, each
 * pairing a drawable with a title and a multi-line description, and publishes them once through a
 * LiveData list that screens observe.
 */
package com.quanoto.pet.module.welcome.guide

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import com.quanoto.pet.R
import com.quanoto.pet.infra.base.ui.KLBaseViewModel

class GuidePageViewModel : KLBaseViewModel() {

    /**
     * Starts as an empty list, not null. It must be declared above the init block because Kotlin
     * runs initializers in declaration order and initViewPageData writes to it.
     */
    val guideContents = MutableLiveData<List<GuideContent>>(listOf())

    init {
        initViewPageData()
    }

    private fun initViewPageData() {
        val showList = mutableListOf<GuideContent>()
        showList.add(
            GuideContent(
                R.drawable.bg_guide_page1,
                "想更懂你的毛孩子吗？",
                "他们不会说话，却一直在努力表达。\n让我们用科技做翻译官，\n听懂毛孩子藏在“汪”“喵”背后的每一句心声。"
            )
        )
        showList.add(
            GuideContent(
                R.drawable.bg_guide_page2,
                "一句看透TA心情 一句说进TA心里",
                "一声喵可能是撒娇，也可能是委屈。\n用一句贴心回应，\n让毛孩子知道：“我懂你。”"
            )
        )
        showList.add(
            GuideContent(
                R.drawable.bg_guide_page3,
                "万千宠友在这里等你",
                "晒萌宠日常，聊养宠趣事，\n在这里，毛孩子不孤单，\n你也不再是一个人摸索养宠路"
            )
        )
        // This uses setValue, so the ViewModel must be created on the main thread.
        guideContents.value = showList
    }

    data class GuideContent(
        @DrawableRes val resId: Int,
        val title: String,
        val desc: String
    )
}
