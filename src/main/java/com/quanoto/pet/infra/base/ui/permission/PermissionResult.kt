package com.quanoto.pet.infra.base.ui.permission

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * 返回的权限结果
 */
@Parcelize
class PermissionResult(
    val permission: String,
    val state: State
) : Parcelable
