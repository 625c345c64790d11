/*
 * Keeps one process-wide connectivity watcher and routes login-expiry handling from the network
 * client. On first access the singleton registers a system callback for internet-capable networks.
 * That callback records the latest available network and passes each available or lost event to
 * the listener list, which callers can join or leave at any time. Separately, initNetwork wires
 * authentication failures from the Retrofit client to logout, a toast and the login screen.
 */
package com.quanoto.pet.common.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.base.ui.helper.ActivityStackManager
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.AppScope
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.network.RetrofitClient
import com.quanoto.pet.infra.network.interceptor.AuthCallback
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The constructor is private; the one instance is created by Holder.
 */
class NetworkManager private constructor() {
    companion object {
        fun getInstance(): NetworkManager {
            return Holder.holder
        }

        /**
         * Without the JvmName the getter would be named getInstance() and clash with the function
         * above; Java callers see it as instance().
         */
        @get:JvmName("instance")
        val instance: NetworkManager
            get() = getInstance()
    }

    /**
     * JVM class initialization creates holder once, on first access, so construction and the init
     * registration happen lazily and both accessors return the same object.
     */
    object Holder {
        val holder = NetworkManager()
    }

    /**
     * Lets clear() unregister the system callback at most once; it is reset to false whenever
     * registration runs.
     */
    private var unregisterNetworkCallback = false
    /**
     * Built on first use, which is the registration done from the init block.
     */
    private val netWorkCallback: NetWorkCallback by lazy {
        NetWorkCallback(this@NetworkManager)
    }

    // 当前网络
    internal var currentNetwork: Network? = null

    // 所有的监听列表
    internal val list: MutableList<INetworkCallback> = CopyOnWriteArrayList()

    /**
     * Kotlin runs initializers in declaration order, so this block must stay after the fields it
     * touches. App.getContext() must already work when the singleton is first accessed.
     */
    init {
        registerNetworkCallback(App.getContext())
    }

    /**
     * Installs the auth hook on the shared Retrofit client, then re-dispatches any user info
     * already stored so listeners get the logged-in state.
     */
    fun initNetwork(app: Application) {
        // Unauthorized and forbidden responses both lead to the same logout path.
        val authCallback = object : AuthCallback {
            override fun onAuthError() {
                processAuthError(app)
            }

            override fun onAccessForbidden() {
                processAuthError(app)
            }
        }
        RetrofitClient.owner.setAuthCallback(authCallback)
        AccountManager.getUserInfo()?.let {
            AccountManager.dispatchUserInfo(it)
        }
    }

    // 网络是否可用
    fun networkAvailable(): Boolean {
        // Queries the system on every call instead of reading currentNetwork. Returns false when
        // there is no active network or no capabilities, and true only when the network offers
        // internet and has been validated.
        val connectivityManager =
            App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 获取当前的活动网络
        val activeNetwork = connectivityManager.activeNetwork ?: return false

        // 获取网络的详细信息
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // 检查网络是否处于互联网连接状态
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * Drops every listener and the cached network, then unregisters the system callback once.
     */
    private fun clear() {
        list.clear()
        currentNetwork = null
        if (!unregisterNetworkCallback) {
            unregisterNetworkCallback = true
            val cm =
                ContextCompat.getSystemService(App.getContext(), ConnectivityManager::class.java)
            cm?.unregisterNetworkCallback(netWorkCallback)
        }
    }

    /**
     * Order: clear the session, broadcast LOGIN_OUT, queue the toast on AppScope (it runs
     * asynchronously), then open the login screen.
     */
    private fun processAuthError(application: Application) {
        AccountManager.logout()
        postEvent("LOGIN_OUT")
        AppScope.launch {
            showToast("当前登录状态已失效，请重新登录")
        }
        toReLogin()
    }


    /**
     * Resets state and subscribes only to networks that declare internet capability; a null
     * ConnectivityManager leaves nothing registered.
     */
    private fun registerNetworkCallback(context: Context) {
        currentNetwork = null
        unregisterNetworkCallback = false

        // 注册网络监听
        val cm = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        val builder = NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        cm?.registerNetworkCallback(
            builder.build(), netWorkCallback
        )
    }

    /**
     * Starts login from the bottom activity of the stack; when the stack is empty nothing opens.
     */
    private fun toReLogin() {
        // 获取栈底页面
        ActivityStackManager.getBottomActivity()?.apply {
            LoginByVerCodeActivity.start(this)
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    fun unRegisterNetworkCallback(callback: INetworkCallback) {
        if (list.contains(callback)) {
            list.remove(callback)
        }
    }

    // 注册监听
    fun registerNetworkCallback(callback: INetworkCallback) {
        // Duplicates are ignored. A new listener immediately gets onAvailable for the last seen
        // network, so it does not wait for the next change.
        if (!list.contains(callback)) {
            list.add(callback)
            currentNetwork?.let {
                callback.onAvailable(it)
            }
        }
    }


    /**
     * A nested, non-inner class, so it holds the manager explicitly. System callbacks arrive on a
     * connectivity thread, and the copy-on-write list lets listeners be added or removed while it
     * is being iterated.
     */
    private class NetWorkCallback(private val manager: NetworkManager) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The network is stored before notifying, so a listener added during dispatch has the
            // same network replayed.
            manager.currentNetwork = network
            manager.list.forEach {
                it.onAvailable(network)
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            manager.list.forEach {
                it.onLost(network)
            }
        }
    }
}
