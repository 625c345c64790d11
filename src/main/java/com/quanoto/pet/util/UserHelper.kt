/*
 * Declares a singleton object with no members, state or functions.
 */
package com.quanoto.pet.util

object UserHelper
