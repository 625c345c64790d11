/*
 * Holds Compose-observable state for a top bar (title, icons, colors, visibility flags and the
 * left and right action lists), so any composable reading these properties recomposes when they
 * change. The status bar inset is resolved once at construction: read from preferences, or
 * measured and cached there. Select and copy modes replace the title, navigation icon and action
 * lists with a single cancel text button, saving the originals in the normal* fields. normalMode
 * puts them back, either through that cancel button or when called directly.
 */
package com.quanoto.pet.infra.base.ui.components.topbar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.storage.sp.AppSp

class TopBarViewModel() {

    /**
     * Delegates to the primary constructor, so the init block has already set topInset before
     * these three values are assigned.
     */
    constructor(
        title: String,
        navigationIcon: Int = R.drawable.ic_back,  // 默认返回图标
        backgroundColor: Color = KLTheme.colors().fillWhiteColor // 默认白色背景
    ) : this() {
        this.title = title
        this.navigationIcon = navigationIcon
        this.backgroundColor = backgroundColor
    }

    /** 标题 */
    var title by mutableStateOf("")
    var status by mutableStateOf("")
    /**
     * Plain field rather than Compose state, so changing it does not by itself trigger
     * recomposition.
     */
    var iconUrl: String = ""
    /** 背景色 */
    var backgroundColor by mutableStateOf(Color.Transparent)
    /** 导航返回图标 */
    var navigationIcon by mutableStateOf(0)
    /** 顶部 inset */
    var topInset by mutableStateOf(0)
    /** 右侧按钮 */
    val rightActions = mutableStateListOf<ActionItem>()
    /** 左侧按钮 */
    val leftActions = mutableStateListOf<ActionItem>()
    /** 返回按钮点击事件 */
    var onBackClick: (() -> Unit)? = null

    /**
     * Snapshot of the bar taken when select or copy mode starts; only read back by normalMode.
     */
    var normalNavigationIcon: Int = 0
    var normalText: String = ""
    var normalLeftActions: List<ActionItem> = ArrayList()
    var normalRightActions: List<ActionItem> = ArrayList()

    /** 首页的标识 */
    var isHomeType by mutableStateOf(false)

    /** 是否是暗黑模式 */
    var darkMode: Boolean by mutableStateOf(false)

    var titleShow by mutableStateOf(true)
    var showIcon by mutableStateOf(true)
    var titleInCenter by mutableStateOf(false)
    /** 是否显示渐变阴影 */
    var showFadingMask by mutableStateOf(false)

    var showPreview by mutableStateOf(false)
    /** 是否渐变 */
    var showFading by mutableStateOf(true)
    /** 标题字体大小，默认是18 */
    var titleFontSize by mutableIntStateOf(18)
    /** 标题透明度 */
    var titleAlpha: Float by mutableFloatStateOf(1f)
    /** 标题水平方向padding */
    var horizontalPadding by mutableStateOf(true)
    /**
     * Plain flags, not observable state; they guard against entering a mode twice and tell
     * normalMode whether there is anything to restore.
     */
    var selectMode: Boolean = false
    var copyMode: Boolean = false      //复制文字

    init {
        // 状态栏高度未缓存时重新获取并保存
        val statusBarHeight = AppSp.statusBarHeight
        // Zero means nothing is cached yet. The first instance measures the height and stores it,
        // and later instances reuse the stored value without measuring.
        if (statusBarHeight == 0) {
            topInset = ImmersionBar.getStatusBarHeight(App.getContext())
            AppSp.statusBarHeight = topInset
        } else {
            topInset = statusBarHeight
        }
    }

    /**
     * 添加右侧按钮（可设置 id 和 onClick）
     */
    fun addRightIcon(@DrawableRes id: Int, onClick: () -> Unit) {
        rightActions.add(ActionItem(icon = id, onClick = onClick))
    }

    /**
     * 添加右侧按钮（可设置 id、enableStatus 和 onClick）
     */
    fun addRightIcon(@DrawableRes id: Int, enableStatus: MutableState<Boolean>, onClick: () -> Unit) {
        rightActions.add(ActionItem(icon = id, onClick = onClick, enableStatus = enableStatus))
    }

    /**
     * 添加右侧文本按钮
     */
    fun addRightText(text: String, onClick: () -> Unit) {
        rightActions.add(ActionItem(name = text, onClick = onClick))
    }

    fun addRightIcon(@DrawableRes id: Int, onClickWithPos: (Float, Float) -> Unit) {
        rightActions.add(ActionItem(icon = id, onClickWithPos = onClickWithPos))
    }

    fun addRightClickableIcon(
        item: ClickableActionItem,
    ) {
        rightActions.add(item)
    }

    fun addLeftIcon(@DrawableRes id: Int, onClick: () -> Unit) {
        leftActions.add(ActionItem(icon = id, onClick = onClick))
    }

    fun addLeftText(text: String, onClick: () -> Unit) {
        leftActions.add(ActionItem(name = text, onClick = onClick))
    }

    /** 设置返回点击事件 */
    fun setNavigationBackClick(onClick: () -> Unit) {
        this.onBackClick = onClick
    }

    /** 设置返回按钮图标 */
    fun setNavigationBackIcon(@DrawableRes icon: Int = R.drawable.ic_back) {
        navigationIcon = icon
    }

    var doubleClick: (() -> Unit)? = null
    /** 设置双击事件 */
    fun setOnDoubleClick(onClick: () -> Unit) {
        this.doubleClick = onClick
    }

    /**
     * The early return keeps a second call from overwriting the snapshot with the select-mode bar
     * itself.
     */
    fun selectMode(text: String, cancel: () -> Unit) {
        if (selectMode) return
        selectMode = true
        normalText = this.title
        normalNavigationIcon = this.navigationIcon
        // toList copies the lists, so clearing the live lists below does not empty the saved ones.
        normalLeftActions = this.leftActions.toList()
        normalRightActions = this.rightActions.toList()
        this.navigationIcon = 0
        leftActions.clear()
        rightActions.clear()
        addLeftText("取消") {
            normalMode()
            cancel()
        }
        this.title = text
    }

    fun copyMode(text: String, cancel: () -> Unit) {
        if (copyMode) return  //已复制模式则退出，防止重复创建
        copyMode = true
        // When select mode is already on, the current bar is the select-mode bar. Taking a
        // snapshot here would make cancel restore that bar instead of the original, so the first
        // snapshot is kept.
        if (!selectMode) {
            normalText = this.title
            normalNavigationIcon = this.navigationIcon
            normalLeftActions = this.leftActions.toList() // 拷贝左侧按钮
            normalRightActions = this.rightActions.toList() // 拷贝右侧按钮
        }
        this.navigationIcon = 0
        leftActions.clear()
        rightActions.clear()
        addLeftText("取消") {
            normalMode()
            cancel()
        }
        this.title = text
    }

    /**
     * Does nothing unless a mode is active. Both flags are cleared together, so copy mode entered
     * over select mode returns straight to the original bar in one call. Actions added while a
     * mode was on are discarded.
     */
    fun normalMode() {
        if (selectMode || copyMode) {
            selectMode = false
            copyMode = false
            this.title = normalText
            leftActions.clear()
            rightActions.clear()
            this.navigationIcon = normalNavigationIcon
            leftActions.addAll(normalLeftActions)
            rightActions.addAll(normalRightActions)
        }
    }

    /**
     * The default of false means calling it without an argument turns the preview off.
     */
    fun showPreview(boolean: Boolean = false) {
        showPreview = boolean
    }
}
