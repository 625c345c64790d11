/*
 * Abstract class with no members, so it can only be used as a supertype.
 */
package com.quanoto.pet.infra.common.utils;

public abstract class UtilBase {
}
