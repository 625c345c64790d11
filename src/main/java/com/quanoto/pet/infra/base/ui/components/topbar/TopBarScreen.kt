/*
 * Draws a top app bar driven by a TopBarViewModel: a spacer as tall as the status bar inset, then
 * a fixed-height bar with a navigation slot, a title slot and a row of action items.
 * KLTopAppBarScreen picks a home layout (large title, empty navigation slot) or a default layout
 * (back icon that finishes the hosting Activity, optionally centred title). PlaceItems renders the
 * action items and tracks icon bounds so clicks can report an anchor point. TopAppBar wraps the
 * slots in rows inside a Surface, and TopAppBarLayout measures them with a custom MeasurePolicy
 * that finds each slot by its layout ID.
 */
package com.quanoto.pet.infra.base.ui.components.topbar

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanoto.pet.infra.base.ui.compose.clickableX
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme
import com.quanoto.pet.infra.common.utils.dp2px
import kotlin.math.max
import kotlin.math.roundToInt

internal val TopAppBarBottomLineHeight: Dp = 0.5.dp
/**
 * These IDs tie the three Boxes built in TopAppBarLayout to the measurables its MeasurePolicy
 * looks up with first, which throws if an ID is missing, so each must be used exactly once in the
 * content.
 */
private const val NavigationIconLayoutID = "navigationIcon"
private const val ActionsLayoutID = "actions"
private const val TitleLayoutID = "title"
/**
 * Used as start padding on the navigation box and end padding on the actions box, not as padding
 * on the whole bar.
 */
private val TopAppBarHorizontalPadding = 16.dp
/**
 * Bar height excluding the status bar; also the height of every action item box and the value
 * returned by getTopAppBarHeight.
 */
private val TopAppBarHeight = 56.dp


@SuppressLint("ContextCastToActivity")
@Composable
fun KLTopAppBarScreen(
    viewModel: TopBarViewModel,
    content: (@Composable () -> Unit)? = null
) {
    // Holder read later by the back icon's click lambda; ref stays null when the composition's
    // context is not an Activity, and then tapping back does nothing.
    val activity = object {
        var ref: Activity? = null
    }
    if (LocalContext.current is Activity) {
        activity.ref = LocalContext.current as Activity
    }
    // topInset is treated as pixels and converted with the current density, so the spacer matches
    // the inset on any screen.
    val statusBarHeight = with(LocalDensity.current) {
        viewModel.topInset.toDp()
    }
    // The home branch uses a 24sp title tinted by darkMode and an empty navigation slot; the other
    // branch uses an 18sp fixed dark title and a back icon.
    if (viewModel.isHomeType) {
        Column(
            modifier = Modifier
                .pointerInput(Unit) {
                    // A double tap anywhere in the column, the status bar spacer included, calls
                    // doubleClick when it is set.
                    detectTapGestures(onDoubleTap = { viewModel.doubleClick?.invoke() })
                }
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(statusBarHeight)
            )
            // A supplied content lambda replaces the title text completely; navigation stays
            // empty, but its box still takes the default start padding, so the title starts after
            // that padding plus the 6dp gap.
            TopAppBar(
                title = {
                    if (content != null) {
                        content.invoke()
                    } else {
                        Text(
                            viewModel.title,
                            color = getColor(viewModel.darkMode),
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                },
                backgroundColor = viewModel.backgroundColor,
                isTitleInCenter = false,
                navigationIcon = {},
                actions = {
                    PlaceItems(viewModel.darkMode, viewModel.rightActions)
                }
            )
        }
    } else {
        Column(
            modifier = Modifier
                .pointerInput(Unit) {
                    detectTapGestures(onDoubleTap = { viewModel.doubleClick?.invoke() })
                }
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(statusBarHeight)
            )
            // horizontalPadding switches the 16dp edge padding on both side slots on or off
            // together.
            TopAppBar(
                title = {
                    if (content != null) {
                        content.invoke()
                    } else {
                        // fillMaxWidth makes the text span the width the layout allows, so
                        // TextAlign decides where the words sit inside that space.
                        Text(
                            viewModel.title,
                            color = Color(0xFF222222),
                            fontSize = 18.sp,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = if (viewModel.titleInCenter) TextAlign.Center else TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                },
                backgroundColor = viewModel.backgroundColor,
                isTitleInCenter = viewModel.titleInCenter,
                horizontalPadding = if (viewModel.horizontalPadding) TopAppBarHorizontalPadding else 0.dp,
                navigationIcon = {
                    Icon(
                        painterResource(id = com.quanoto.pet.R.drawable.ic_back),
                        contentDescription = null,
                        tint = getColor(viewModel.darkMode),
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // Finishing only happens when the context was an Activity at
                                // composition time.
                                if (activity.ref != null) {
                                    activity.ref!!.finish()
                                }
                            }
                    )
                },
                actions = {
                    PlaceItems(viewModel.darkMode, viewModel.rightActions)
                }
            )
        }
    }
}


/**
 * Lays items out one after another in the caller's row; enabled selects the white tint from
 * getColor rather than enabling clicks.
 */
@Composable
fun PlaceItems(enabled: Boolean = false, items: List<ActionItem>, enableDivider: Boolean = false) {
    items.forEachIndexed { index, item ->
        if (enableDivider) {
            // With enableDivider, a 12dp gap is added before every item, the first one included.
            Spacer(
                modifier = Modifier.size(12.dp)
            )
        }
        // An icon id of 0 marks a text-only item.
        if (item.icon != 0) {
            // Size and window offset are remembered per list position and filled in only by the
            // ClickableActionItem icon; for plain icons they stay zero, so onClickWithPos receives
            // (0, 0).
            val pairSize = remember {
                mutableStateOf(IntSize.Zero)
            }
            val pairOffset = remember {
                mutableStateOf(Offset.Zero)
            }
            Box(
                modifier = Modifier
                    .height(TopAppBarHeight)
                    .clickableX {
                        // Disabled icon items ignore clicks. Example: an icon at window (100, 40)
                        // sized 24x24 reports (112, 64).
                        if (item.enableStatus.value) {
                            item.onClick()
                            // reports the horizontal centre and the bottom edge of the icon in window coordinates
                            item.onClickWithPos(
                                pairOffset.value.x + pairSize.value.width / 2,
                                pairOffset.value.y + pairSize.value.height
                            )
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                if (item is ClickableActionItem) {
                    // The state object itself is remembered, so reading isChecked.value still
                    // follows later changes to checkStatus.
                    val isChecked = remember {
                        item.checkStatus
                    }
                    // Checked items show icon, unchecked ones iconUnChecked; the tint is white
                    // when enabled, otherwise iconCheckedColor if checked or the theme's main font
                    // colour.
                    Icon(
                        painter = painterResource(if (isChecked.value) item.icon else item.iconUnChecked),
                        contentDescription = item.name,
                        tint = (if (enabled) getColor(true) else (if (isChecked.value) item.iconCheckedColor else KLTheme.colors().fontMain)),
                        modifier = Modifier
                            .height(24.dp)
                            .onGloballyPositioned {
                                // Updated after every layout pass, so the click callback uses the
                                // icon's current bounds.
                                pairSize.value = it.size
                                pairOffset.value = it.positionInWindow()
                            }
                    )
                } else {
                    // Plain icons fade to 30% opacity while enableStatus is false.
                    Icon(
                        painter = painterResource(id = item.icon),
                        contentDescription = item.name,
                        tint = getColor(enabled),
                        modifier = Modifier
                            .size(24.dp)
                            .alpha(if (item.enableStatus.value) 1f else 0.3f)
                    )
                }
            }
        } else {
            // Text items call onClick on every tap, without checking enableStatus.
            Box(
                modifier = Modifier
                    .height(TopAppBarHeight)
                    .clickableX { item.onClick() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    item.name,
                    fontSize = 14.sp,
                    color = getColor(enabled)
                )
            }
        }
        // marginEnd adds gaps only between items; three items with marginEnd 8 give two 8dp gaps
        // and none after the last.
        if (index != items.size - 1) {
            Spacer(
                modifier = Modifier.size(
                    item.marginEnd.dp
                )
            )
        }
    }
}

/**
 * True gives white and false gives the theme's main font colour; callers pass darkMode or the
 * enabled flag here.
 */
fun getColor(enableStatus: Boolean): Color {
    return if (enableStatus) {
        Color(0xFFFFFFFF)
    } else {
        KLTheme.colors().fontMain
    }
}

/**
 * Returns the dp amount as a Float (56f), not pixels.
 */
fun getTopAppBarHeight() = TopAppBarHeight.value


/**
 * Each side slot is wrapped in a vertically centred Row, so several icons in one slot line up side
 * by side.
 */
@Composable
private fun TopAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    backgroundColor: Color = Color.Transparent,
    titleTextStyle: TextStyle = TextStyle.Default,
    isTitleInCenter: Boolean = false,
    horizontalPadding: Dp = TopAppBarHorizontalPadding,
    navigationIcon: @Composable RowScope.() -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The pixel height is fixed here from the current density and becomes the exact layout height.
    val height = with(LocalDensity.current) { TopAppBarHeight.toPx() }
    val titleRow = @Composable {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            navigationIcon()
        }
    }
    val actionsRow = @Composable {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
        ) {
            actions()
        }
    }
    // contentColorFor picks the content colour that matches the background in the Material theme,
    // and is then supplied to the title and actions.
    Surface(
        modifier = modifier,
        color = backgroundColor
    ) {
        TopAppBarLayout(
            modifier = Modifier
                .fillMaxWidth(),
            heightPx = height,
            contentColor = contentColorFor(backgroundColor),
            titleTextStyle = titleTextStyle,
            isTitleInCenter = isTitleInCenter,
            horizontalPadding = horizontalPadding,
            navigationIcon = titleRow,
            title = title,
            actions = actionsRow
        )
    }
}


@Composable
private fun TopAppBarLayout(
    modifier: Modifier,
    heightPx: Float,
    contentColor: Color,
    titleTextStyle: TextStyle,
    isTitleInCenter: Boolean,
    horizontalPadding: Dp = TopAppBarHorizontalPadding,
    navigationIcon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    actions: @Composable () -> Unit,
) {
    // Rebuilt only when isTitleInCenter or heightPx changes; horizontal padding needs no key
    // because it is applied by modifiers on the slot boxes.
    val measurePolicy = remember(isTitleInCenter, heightPx) {
        // Both side slots are measured first with minWidth 0 so they take their natural width, and
        // whatever width is left goes to the title.
        MeasurePolicy { measurables, constraints ->
            val navigationIconPlaceable = measurables.first { it.layoutId == NavigationIconLayoutID }
                .measure(constraints.copy(minWidth = 0))
            val actionIconsPlaceable = measurables.first { it.layoutId == ActionsLayoutID }
                .measure(constraints.copy(minWidth = 0))
            // the title keeps a 6dp gap on both sides; when centred it reserves the wider side twice
            val maxTitleWidth = if (constraints.maxWidth == Constraints.Infinity) {
                // With unbounded width the title is measured unbounded too.
                constraints.maxWidth
            } else {
                // Example at 3x density (6dp = 18px), maxWidth 1080, navigation 150, actions 300:
                // centred reserves 600 and gives 1080 - 600 - 36 = 444; start-aligned reserves 450
                // and gives 594.
                val reservedWidth = if (isTitleInCenter) {
                    max(navigationIconPlaceable.width, actionIconsPlaceable.width) * 2
                } else {
                    navigationIconPlaceable.width + actionIconsPlaceable.width
                }
                (constraints.maxWidth - reservedWidth - dp2px(6f) * 2).toInt().coerceAtLeast(0)
            }
            // Title height is capped at the bar height so it cannot make the bar taller.
            val titlePlaceable = measurables.first { it.layoutId == TitleLayoutID }
                .measure(constraints.copy(minWidth = 0, maxWidth = maxTitleWidth, minHeight = 0, maxHeight = heightPx.roundToInt()))
            val layoutHeight = heightPx.roundToInt()
            // The bar always takes the full maximum width and the fixed height, whatever its
            // children measure.
            layout(constraints.maxWidth, layoutHeight) {
                navigationIconPlaceable.placeRelative(
                    x = 0,
                    y = (layoutHeight - navigationIconPlaceable.height) / 2
                )
                // A centred title is centred in the whole bar, not between the side slots;
                // reserving twice the wider side keeps it clear of both. For example, width 1080
                // and title 400 give x = 340.
                titlePlaceable.placeRelative(
                    x = if (isTitleInCenter) {
                        (constraints.maxWidth - titlePlaceable.width) / 2
                    } else {
                        // A start-aligned title begins 6dp after the navigation slot, whose width
                        // includes its start padding.
                        navigationIconPlaceable.width + dp2px(6f).toInt()
                    },
                    y = (layoutHeight - titlePlaceable.height) / 2
                )
                // Actions sit flush with the right edge; their box width already includes the end
                // padding.
                actionIconsPlaceable.placeRelative(
                    x = constraints.maxWidth - actionIconsPlaceable.width,
                    y = (layoutHeight - actionIconsPlaceable.height) / 2
                )
            }
        }
    }

    // Padding sits inside each tagged Box, so the measured slot widths used above include it.
    Layout(
        content = {
            Box(
                modifier = Modifier
                    .layoutId(NavigationIconLayoutID)
                    .padding(start = horizontalPadding)
            ) { navigationIcon() }
            Box(
                modifier = Modifier
                    .layoutId(TitleLayoutID),
            )
            {
                // Gives the title default text style and content colour; a colour set directly on
                // a Text overrides them.
                CompositionLocalProvider(LocalContentColor provides contentColor) {
                    ProvideTextStyle(titleTextStyle, title)
                }
            }
            Box(
                modifier = Modifier
                    .layoutId(ActionsLayoutID)
                    .padding(end = horizontalPadding),
            )
            {
                CompositionLocalProvider(LocalContentColor provides contentColor, content = actions)
            }
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}


@Preview
@Composable
fun HYTopBarPreview() {
    // Previews the default, non-home layout with a sample title.
    KLTopAppBarScreen(
        TopBarViewModel("标题")
    )
}
