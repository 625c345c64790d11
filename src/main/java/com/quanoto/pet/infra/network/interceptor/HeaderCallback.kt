/*
 * Supplies extra headers that HeadInterceptor appends; pairs with an empty key or value are
 * skipped.
 */
package com.quanoto.pet.infra.network.interceptor

interface HeaderCallback {
    val headers: Map<String, String>
}
