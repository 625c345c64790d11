/*
 * Declares an empty class with no members or behavior.
 */
package com.quanoto.baselib.util

class InputFilterUtils
