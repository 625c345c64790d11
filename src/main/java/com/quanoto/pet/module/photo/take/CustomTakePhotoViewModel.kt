package com.quanoto.pet.module.photo.take

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.cancelChildren

class CustomTakePhotoViewModel : KLBaseViewModel() {

    fun observeFragmentLifecycle(fragment: Fragment) {
        // Cancelling the children of viewModelScope when the fragment is destroyed stops running
        // work while keeping the scope usable, so the ViewModel can still launch coroutines if it
        // outlives the fragment across a configuration change.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // 取消协程作用域中的所有协程
                viewModelScope.coroutineContext.cancelChildren()
            }
        })
    }
}
