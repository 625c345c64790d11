/*
 * Empty base interface that AppRouter extends; it declares no members.
 */
package com.quanoto.pet.infra.common.router

interface BaseRouter {
}
