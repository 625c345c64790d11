package unnamed

import android.view.View
import com.quanoto.pet.databinding.LayoutTitleSimpleBinding

/**
 * The empty companion object lets extension members be declared on TitleBar.Companion.
 * 旧页面标题栏：标题文字与右侧文字菜单（layout_title_simple）。
 */
class TitleBar {
	lateinit var binding: LayoutTitleSimpleBinding

	fun setTitle(title: String) {
		binding.tvTitle.text = title
	}

	/** 右侧文字菜单：显示文字，点击执行 action */
	fun setRightMenu(text: String, action: () -> Unit) {
		binding.tvTopMenu.text = text
		binding.frMenuRight.visibility = View.VISIBLE
		binding.frMenuRight.setOnClickListener { action() }
	}

	fun setTextAction(text: String, action: () -> Unit) = setRightMenu(text, action)

	companion object
}
