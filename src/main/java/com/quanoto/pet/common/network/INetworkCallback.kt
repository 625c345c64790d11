/*
 * Listener contract for network availability changes; both methods default to doing nothing.
 */
package com.quanoto.pet.common.network

import android.net.Network

interface INetworkCallback {
    // 网络可用回调
    fun onAvailable(network: Network) {}

    // 网络丢失回调
    fun onLost(network: Network) {}
}
