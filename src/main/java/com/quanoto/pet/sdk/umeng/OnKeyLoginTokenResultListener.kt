/*
 * The callback pair that UmengInitHelper forwards one-key-login token results to.
 */
package com.quanoto.pet.sdk.umeng

interface OnKeyLoginTokenResultListener {
    fun onTokenSuccess(token: String?)
    fun onTokenFailed(error: String?)
}
