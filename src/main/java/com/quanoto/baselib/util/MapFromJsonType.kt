/*
 * Captures the generic type Map<String, Any> for Gson by subclassing TypeToken.
 */
package com.quanoto.baselib.util

import com.google.gson.reflect.TypeToken

class MapFromJsonType : TypeToken<Map<String, Any>>()
