/*
 * Declares a memberless upload helper; every use of it raises a deprecation warning.
 */
package com.tencent.tddiag

@Deprecated(
    message = "This class will be deleted for now, please waiting for next version.",
    level = DeprecationLevel.WARNING
)
class UploadHelper {
}
