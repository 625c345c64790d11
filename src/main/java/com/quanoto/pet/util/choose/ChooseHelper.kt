package com.quanoto.pet.util.choose

import android.widget.Checkable

import androidx.recyclerview.widget.RecyclerView

object ChooseHelper {
    /**
     * 清除指定 RecyclerView Adapter 中除了指定位置外所有项目的选中状态，并通知 Adapter 更新相关项目。
     *
     * 此函数遍历 Adapter 中的所有项目，如果项目被认为是“已选中”，并且其位置不是指定的 `position`，
     * 则调用 `setUnchecked` 方法将其设置为未选中，并调用 `adapter.notifyItemChanged(i)` 通知 RecyclerView 该项需要重绘。
     *
     * @param T 泛型类型，代表 RecyclerView Adapter 中 ViewHolder 所持有的数据类型。
     * @param adapter 要操作的 RecyclerView.Adapter 实例。
     * @param position 不需要被清除选中状态的项目位置。通常是用户当前正在交互或点击的项目。
     * @param getItem 一个 lambda 表达式，接收一个位置参数 `i` 并返回该位置的数据项 `T`，可能为 null。
     * @param isChecked 一个 lambda 表达式，接收一个泛型数据项 `T` 并返回一个布尔值，
     * 表示该项当前是否处于“已选中”状态。
     * @param setUnchecked 一个 lambda 表达式，接收一个泛型数据项 `T`，用于将其选中状态设置为 `false`。
     * 这个 lambda 应该修改数据模型中该项的选中状态字段。
     */

    fun<T> clearOtherSelections(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        getItem: (Int) -> T?,
        isChecked: (T) -> Boolean,
        setUnchecked: (T) -> Unit
    ){
        // Uses the adapter's count, so getItem must accept every index from 0 to itemCount - 1.
        val itemCount =adapter.itemCount
        for (i in 0 until itemCount) {
            val item = getItem.invoke(i) // 可能为 null，空项跳过
            if (item!=null) {
                // Skips position itself so the newly chosen item keeps its state. An out-of-range
                // position clears every checked item.
                if (i != position && isChecked(item)) {

                    setUnchecked( item)
                    // Only changed rows are refreshed. With three items and item 2 checked,
                    // choosing position 0 notifies only index 2.
                    adapter.notifyItemChanged(i)
                }
            }
        }

    }

    /**
     * 设置单个可选中目标为选中状态，并将其他目标设置为未选中状态。
     * 这通常用于实现单选的逻辑，例如在 RadioButton 组中。
     *
     * @param checkedTarget 要设置为选中状态的目标。
     * @param unCheckedTargets 一个包含要设置为未选中状态的其他目标数组。可以传入多个目标。
     */
    fun setSingleChecked(checkedTarget: Checkable, vararg unCheckedTargets: Checkable) {
        // Set checked before clearing the others, so a target passed in both places ends up
        // unchecked.
        checkedTarget.isChecked = true
        unCheckedTargets.forEach {
            it.isChecked = false
        }
    }

}
