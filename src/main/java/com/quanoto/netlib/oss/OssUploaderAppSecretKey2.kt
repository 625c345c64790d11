/*
 * Holds only a log tag, the same string used by OssUploaderAppSecretKey.
 */
package com.quanoto.netlib.oss

object OssUploaderAppSecretKey2 {

    val tag = "OssUploader2-"
}
