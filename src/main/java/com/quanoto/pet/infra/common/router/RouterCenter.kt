/*
 * Global holder for the AppRouter; reading appRouter before assignment throws.
 */
package com.quanoto.pet.infra.common.router

object RouterCenter {

    lateinit var appRouter: AppRouter
}
