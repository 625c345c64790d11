// Stand-in for the Tencent TDDiag SDK's com.tencent.tddiag.upload.UploadTask (an upload job; only used as a type).
package com.tencent.tddiag.upload;

public interface UploadTask {
}
