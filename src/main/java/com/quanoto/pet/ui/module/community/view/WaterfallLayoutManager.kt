/*
 * Subclass of StaggeredGridLayoutManager that adds no behavior: spanCount and orientation pass
 * straight to the parent, and orientation defaults to vertical.
 */
package com.quanoto.pet.ui.module.community.view

import android.content.Context
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class WaterfallLayoutManager(context: Context, spanCount: Int, orientation : Int = StaggeredGridLayoutManager.VERTICAL) : StaggeredGridLayoutManager(spanCount,orientation) {

}
