// Stand-in for the Tencent TDDiag SDK's com.tencent.tddiag.protocol.PlatformType (marks the platform code field; 1 = Android).
package com.tencent.tddiag.protocol

@Retention(AnnotationRetention.SOURCE)
annotation class PlatformType
