/*
 * Defines a class with no properties, constructor parameters or methods.
 */
package com.quanoto.pet.deps.service.model.response

class ResDefaultEmpty
