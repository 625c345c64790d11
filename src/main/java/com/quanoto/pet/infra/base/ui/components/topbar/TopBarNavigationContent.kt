/*
 * Composable row content for the navigation side of the top bar. It shows a clickable back icon
 * when the view model holds a non-zero icon id, then places the left actions through PlaceItems.
 * Back handling is a chain: the activity's handleAllBack, then the view model's onBackClick, then
 * finishing the activity. The activity is held in a Ref.ObjectRef and read only when a click
 * happens.
 */
package com.quanoto.pet.infra.base.ui.components.topbar

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quanoto.pet.infra.base.ui.KLBaseActivity
import com.quanoto.pet.infra.base.ui.compose.clickableX
import kotlin.jvm.internal.Ref

/**
 * 导航
 */
class TopBarNavigationContent(
    val viewModel: TopBarViewModel,
    val activity: Ref.ObjectRef<Activity>
) :
    @Composable (RowScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {

        val icon = viewModel.navigationIcon

        // Zero means no icon is set, so no box is drawn.
        if (icon != 0) {
            Box(
                Modifier
                    .height(getTopAppBarHeight().dp)
                    .padding(4.dp)
                    .clickableX {
                        // The activity reference is read at click time, not when composing.
                        handleBackClick(activity, viewModel)
                    },
                contentAlignment = Alignment.Center
            ) {
                // A 20dp icon, tinted by dark mode, centered in a box as tall as the bar with 4dp
                // padding.
                Icon(
                    painter = painterResource(id = viewModel.navigationIcon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = getColor(viewModel.darkMode)
                )
            }
        }
        // Passes whether a positive icon id is set, along with dark mode and the left actions.
        PlaceItems(viewModel.darkMode, viewModel.leftActions, icon > 0)

    }

    companion object {
        fun handleBackClick(activity: Ref.ObjectRef<Activity>, viewModel: TopBarViewModel) {
            if (activity.element is KLBaseActivity) {
                // True means the activity consumed the back press, so nothing else runs.
                if ((activity.element as KLBaseActivity).handleAllBack()) {
                    return
                }
            }
            // A supplied callback replaces finishing the activity.
            if (viewModel.onBackClick != null) {
                viewModel.onBackClick?.invoke()
            } else {
                (activity.element as? Activity)?.let {
                    it.finish()
                }
            }

        }
    }
}
