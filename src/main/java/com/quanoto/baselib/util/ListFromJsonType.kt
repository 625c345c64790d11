/*
 * Captures the generic type List<Any> for Gson by subclassing TypeToken.
 */
package com.quanoto.baselib.util

import com.google.gson.reflect.TypeToken

class ListFromJsonType : TypeToken<List<Any>>()
