/*
 * Holds shared keys and limits. Size limits are in bytes, so 10 MiB is 10485760, and the 3-minute
 * value is 180000 milliseconds.
 */
package com.quanoto.pet.infra.common.constans

object GlobalConstants {

  const val KAO_LA = "quanoto"
  const val KEY_TITLE = "fragment_title"
  const val SIZE_LIMIT_10_M = 10 * 1024 * 1024 //10M
  const val SIZE_LIMIT_30_M = 30 * 1024 * 1024 //30M
  const val DATA_CACHE = "data_cache"
  const val MILLISECOND_3 = 3 * 60 * 1000  //3分钟
  const val OPEN_SCREEN_GUIDE_DATA = "open_screen_guide_data"


  object ParamsKey {
    const val USER_INFO_KEY = "USER_INFO_KEY"
  }


}
