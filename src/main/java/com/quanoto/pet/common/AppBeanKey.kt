/*
 * Holds one key string, BEAN_USER, as a plain val rather than a const.
 */
package com.quanoto.pet.common

object AppBeanKey {
    val BEAN_USER = "bean_user"
}
