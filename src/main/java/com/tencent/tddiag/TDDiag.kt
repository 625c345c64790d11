/*
 * Declares the TDDiag class, which has no members or behavior here.
 */
package com.tencent.tddiag

class TDDiag {
}
