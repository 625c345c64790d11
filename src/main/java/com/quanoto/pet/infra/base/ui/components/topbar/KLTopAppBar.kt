package com.quanoto.pet.infra.base.ui.components.topbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.core.util.ObjectsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme

/**
 * 自定义通用标题导航栏 AppBar Android View版
 *
 */
class KLTopAppBar : FrameLayout {
    companion object {
        const val TAG = "KLTopAppBar"
        const val DefaultBackgroundColor = "#FFFFFFFF"
    }
    private var lastInsets: WindowInsetsCompat? = null

    internal val viewModel = TopBarViewModel()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }


    private fun getTopInset(): Int {
        // With no recorded insets the top inset is 0. Example: a status bar of 72 px gives 72
        // while fitsSystemWindows is set, and 0 otherwise.
        return if (lastInsets != null) lastInsets!!.systemWindowInsetTop else 0
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Attributes are parsed before the first setBackgroundColor call so the view takes the
        // color from XML rather than the view model's initial value.
        parseAttrs(context, attrs)
        setBackgroundColor(viewModel.backgroundColor.toArgb())

        val composeView = ComposeView(context)

        addView(composeView)
        // The listener is set on the bar itself, not on the ComposeView, so the fitsSystemWindows
        // check reads this view's flag.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            onWindowInsetChanged(insets, composeView)
        }

        composeView.setContent {
            KLTheme {
                KLTopAppBarScreen(viewModel)
            }
        }
    }

    private fun onWindowInsetChanged(windowInsets: WindowInsetsCompat, composeView: ComposeView): WindowInsetsCompat {
        var newInsets: WindowInsetsCompat? = null
        // Insets are recorded only while the bar fits system windows; otherwise null is stored, so
        // getTopInset() gives 0 and the Compose content adds no top padding.
        if (ViewCompat.getFitsSystemWindows(this@KLTopAppBar)) {
            newInsets = windowInsets
        }
        // The view model is pushed only when the stored insets really change, so repeated
        // identical dispatches cause no extra updates of the Compose content.
        if (!ObjectsCompat.equals(this.lastInsets, newInsets)) {
            lastInsets = newInsets
            viewModel.topInset = getTopInset()
        }
        // The incoming insets are returned unchanged, not consumed, so children and later
        // listeners still receive them.
        return windowInsets
    }

    private fun parseAttrs(context: Context, attrs: AttributeSet?) {
        // Views created in code have no AttributeSet, so the view model keeps its own defaults.
        if (attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.KLTopAppBar)
        val title = a.getString(R.styleable.KLTopAppBar_android_text)
        val navigationIcon = a.getResourceId(R.styleable.KLTopAppBar_navigationIcon, 0)
        // A missing android:colorBackground falls back to opaque white.
        val backgroundColor =
            a.getColor(R.styleable.KLTopAppBar_android_colorBackground, android.graphics.Color.parseColor(DefaultBackgroundColor))
        val homeType = a.getBoolean(R.styleable.KLTopAppBar_isHomeType, false)
        val darkMode = a.getBoolean(R.styleable.KLTopAppBar_darkMode, false)

        // A missing android:text leaves the existing title unchanged instead of setting it to
        // null.
        if (title != null) {
            viewModel.title = title
        }
        viewModel.darkMode = darkMode
        viewModel.isHomeType = homeType
        // A resource id of 0 means no icon was given, so the view model's icon is left as is.
        if (navigationIcon != 0) {
            viewModel.navigationIcon = navigationIcon
        }
        viewModel.backgroundColor = Color(backgroundColor)
        // The TypedArray is recycled only after every value has been read from it.
        a.recycle()
    }


    /**
     * Add right icon
     *
     * @param icon   icon resId
     * @param onClick icon click callback
     */
    fun addRightIcon(icon: Int, onClick: () -> Unit) {
        viewModel.addRightIcon(icon, onClick)
    }

    /**
     * Add right icon
     *
     * @param icon   icon drawable vector resId
     * @param enableStatus whether the icon is enabled
     * @param onClick icon click callback
     */
    fun addRightIcon(icon: Int, enableStatus: MutableState<Boolean>, onClick: () -> Unit) {
        viewModel.addRightIcon(icon, enableStatus, onClick)
    }

    /**
     * Add left icon
     *
     * @param icon   icon drawable vector resId
     * @param onClick icon click callback
     */
    fun addLeftIcon(icon: Int, onClick: () -> Unit) {
        viewModel.addLeftIcon(icon, onClick)
    }

    /**
     * Add right text
     *
     * @param text   text
     * @param onClick text click callback
     */
    fun addRightText(text: String, onClick: () -> Unit) {
        viewModel.addRightText(text, onClick)
    }

    /**
     * Add left Text
     *
     * @param text   text
     * @param onClick text click callback
     */
    fun addLeftText(text: String, onClick: () -> Unit) {
        viewModel.addLeftText(text, onClick)
    }

    /**
     * Add right clickable action icon
     *
     * @param item ClickableActionItem
     */
    fun addRightClickableIcon(item: ClickableActionItem) {
        viewModel.addRightClickableIcon(item)
    }

    /**
     * Set the navigation icon for back
     */
    fun setNavigationBackIcon(icon: Int = R.drawable.ic_back) {
        viewModel.setNavigationBackIcon(icon)
    }

    /**
     * Remove the navigation icon
     */
    fun removeNavigationIcon() {
        // Resource id 0 is the value that parseAttrs treats as "no icon", so it is used here to
        // clear the icon.
        viewModel.navigationIcon = 0
    }

    /**
     * Set the background color
     */
    fun setBackgroundColor(color: Color) {
        // The color is stored in the view model and also applied to the View itself, so the area
        // behind the Compose content shows the same color.
        viewModel.backgroundColor = color
        setBackgroundColor(viewModel.backgroundColor.toArgb())
    }

    /**
     * Set the title
     */
    fun setTitle(title: String) {
        viewModel.title = title
    }

    /**
     * Set the title's status
     */
    fun setStatus(status: String) {
        viewModel.status = status
    }

    /**
     * Set the title
     */
    fun setTitle(@StringRes title: Int) {
        viewModel.title = context.getString(title)
    }

    /**
     * Get the title
     */
    fun getTitle() = viewModel.title

    /**
     * Set the title font size
     */
    fun setTitleFontSize(sp: Int) {
        viewModel.titleFontSize = sp
    }

    /**
     * Set the title in center
     */
    fun setTitleInCenter(inCenter: Boolean) {
        viewModel.titleInCenter = inCenter
    }

    /**
     * Set the home title bar type
     */
    fun setTitleBarType(isHome: Boolean) {
        viewModel.isHomeType = isHome
    }

    /**
     * Set whether the background supports fading.
     *
     * @param canFading true to support fading, otherwise false
     */
    fun setSupportFading(canFading: Boolean) {
        viewModel.showFading = canFading
    }

    /**
     * Set dark mode
     */
    fun setDarkMode(isDark: Boolean) {
        viewModel.darkMode = isDark
    }

    fun setIconUrl(url: String) {
        viewModel.iconUrl = url
    }

    fun titleShow(isShow: Boolean) {
        // The view model is written only when the value changes, so calling this repeatedly with
        // the same value does nothing.
        if (isShow != viewModel.titleShow) {
            viewModel.titleShow = isShow
        }
    }

    fun iconShow(isShow: Boolean) {
        viewModel.showIcon = isShow
    }

    /**
     * Show preview
     */
    fun showPreview(isDark: Boolean = false) {
        viewModel.showPreview(isDark)
    }

    fun selectMode(tip: String, onCancelSelectOnClick: () -> Unit) {
        viewModel.selectMode(tip, onCancelSelectOnClick)
    }

    fun copyMode(numbers: String, onCancelCopyOnClick: () -> Unit) {
        viewModel.copyMode(numbers, onCancelCopyOnClick)
    }

    fun normalMode() {
        viewModel.normalMode()
    }

    fun setOnDoubleClick(onDoubleClick: (() -> Unit)) {
        viewModel.setOnDoubleClick(onDoubleClick)
    }

    fun setNavigationBackClick(onNavigationBackClick: () -> Unit) {
        viewModel.setNavigationBackClick(onNavigationBackClick)
    }
}
