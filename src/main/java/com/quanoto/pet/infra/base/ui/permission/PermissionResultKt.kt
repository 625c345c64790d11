/*
 * Declares two string keys, each equal to its own name, under a fixed JVM class name.
 */
@file:JvmName("PermissionResultKt")

package com.quanoto.pet.infra.base.ui.permission

const val PERMISSIONS_ARGUMENT_KEY = "PERMISSIONS_ARGUMENT_KEY"
const val REQUEST_CODE_ARGUMENT_KEY = "REQUEST_CODE_ARGUMENT_KEY"
