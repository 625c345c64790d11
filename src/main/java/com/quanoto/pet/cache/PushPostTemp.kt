/*
 * Bundles an optional title and content with the chosen media and a mutable list of local path
 * strings.
 */
package com.quanoto.pet.cache

import com.luck.picture.lib.entity.LocalMedia

class PushPostTemp(
    var title: String?=null,
    var content: String?=null,
    val selectedMediaList: List<LocalMedia>,
    val localTempPathList: MutableList<String>
) {

}
