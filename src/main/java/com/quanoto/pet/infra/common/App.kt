/*
 * Holds process-wide build and environment settings in mutable underscore fields that startup code
 * must assign, and exposes them through read-only properties and predicates. The context getter
 * throws NullPointerException if _context was never set, and both prod() and defaultLanguage()
 * depend on _env.
 */
package com.quanoto.pet.infra.common

import android.annotation.SuppressLint
import android.content.Context
import com.quanoto.pet.infra.common.kts.toVersionLong

@SuppressLint("StaticFieldLeak")
object App {

  object EnvConstant {
    val ENV_DEV = "dev"
    val ENV_TEST = "test"
    val ENV_ONLINE = "online"
  }

  var _appVersion: String = "0"
  var _appVersionCode: Int = 0
  var _applicationId: String = ""
  var _context: Context? = null
  var _env: String = EnvConstant.ENV_ONLINE
  var _inner: Boolean = false
  var _showDebug: Boolean = false

  var _buildID: String = "0"
  var _channel: String = "official"
  var _buildType: String = "release"

  @JvmStatic
  @get:JvmName("context")
  val context: Context
    get() = _context!!

  @JvmStatic
  fun getContext(): Context = context

  //语音服务,默认语言
  fun defaultLanguage(): String {
    // Only the online environment gets the first code; dev, test or any other value gets the
    // second.
    return if (prod()) {
      "16k_zh_large"
    } else {
      "16k_zh_en"
    }
  }

  fun env(): String {
    return _env
  }

  val appVersion: String
    get() = _appVersion

  val appVersionCode: Int
    get() = _appVersionCode

  val appVersionLong: Long
    get() = appVersion.toVersionLong()

  val applicationId: String
    get() = _applicationId

  val buildID: String
    get() = _buildID

  val channel: String
    get() = _channel

  val isInner: Boolean
    get() = _inner

  fun isRelease(): Boolean {
    // Any build type other than exactly "debug" counts as release.
    return _buildType != "debug"
  }

  fun prod(): Boolean {
    return _env == EnvConstant.ENV_ONLINE
  }

  fun showDebug(): Boolean {
    return _showDebug
  }

}
