package com.quanoto.pet.ui.module.chat

/**
 * 适配器的回调接口  刷新，选择等
 */
interface IAdapterListener {

    /**
     * 刷新
     */
    fun refreshPrompt() {

    }

    /**
     * 选择
     */
    fun onSchemeChoose(string: String) {

    }

    /**
     * 选择标题
     */
    fun clickPrompt(prompt: String) {

    }

    /**
     * 加载更多历史消息
     */
    fun onLoadMore() {

    }

}
