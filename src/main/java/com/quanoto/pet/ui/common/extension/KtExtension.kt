/*
 * Declares an empty KtExtension object that has no members.
 */
package com.quanoto.pet.ui.common.extension

object KtExtension
