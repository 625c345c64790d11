/*
 * Integer constants for the two load-more modes, click-triggered and automatic.
 */
package com.quanoto.pet.infra.base.ui.loadmore

annotation class LoadMode {
    companion object {
        const val CLICK_LOAD: Int = 19901005 //点击加载
        const val AUTO_LOAD: Int = 19910707 //自动加载
    }
}
