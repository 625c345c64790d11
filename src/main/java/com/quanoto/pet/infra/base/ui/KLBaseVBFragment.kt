/*
 * Adds ViewBinding handling to KLBaseFragment. _binding is created in onCreateView and cleared in
 * onDestroyView, so binding throws outside that window. checkBinding runs a block only while the
 * binding exists and logs otherwise.
 */
package com.quanoto.pet.infra.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quanoto.pet.infra.log.KLLog

abstract class KLBaseVBFragment<VB : ViewBinding> : KLBaseFragment() {

    var _binding: VB? = null

    val binding: VB
        get() = _binding!!

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createViewBinding(inflater,container)
        return binding.root
    }

    fun checkBinding(function: () -> Unit) {
        if (this._binding == null) {
            KLLog.i("_binding is null!!")
        } else {
            function.invoke()
        }
    }

    fun killMyself() {
        // Removes this fragment through the manager that holds it, committing even after state is
        // saved.
        val ft = parentFragmentManager.beginTransaction()
        ft.remove(this)
        ft.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView, so the base teardown still sees the binding.
        _binding = null
    }
}
