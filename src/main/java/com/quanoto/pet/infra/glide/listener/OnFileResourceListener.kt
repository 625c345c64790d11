/*
 * Callback that receives a file result, which may be null.
 */
package com.quanoto.pet.infra.glide.listener

import java.io.File

interface OnFileResourceListener {

    fun onFileResource(resource: File?)

}
