// Stand-in for loper7 TabExpand's com.loper7.tab_expand.indicator.LinearIndicator: a fixed-size bar as the TabLayout's selected-tab indicator.
package com.loper7.tab_expand.indicator

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import com.google.android.material.tabs.TabLayout

class LinearIndicator {
    var tabLayout: TabLayout? = null

    /** 指示条宽度（px），0 为与标签同宽。 */
    var width = 0

    /** 指示条高度（px）。 */
    var height = 0

    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
    }

    /** 把指示条设到 TabLayout 上（颜色由 TabLayout 的指示条颜色着色）。 */
    fun bind() {
        val layout = tabLayout ?: return
        val bar = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = height / 2f
        }
        val drawable = LayerDrawable(arrayOf(bar)).apply {
            setLayerGravity(0, Gravity.CENTER)
            if (width > 0) setLayerWidth(0, width)
            if (height > 0) setLayerHeight(0, height)
        }
        layout.setSelectedTabIndicator(drawable)
        if (height > 0) layout.setSelectedTabIndicatorHeight(height)
    }
}
