/*
 * Computes a floor modulo whose result takes the divisor's sign, and returns operand1 when the
 * divisor is zero.
 */
package com.quanoto.pet.infra.common.kts

public fun floorMod(operand1: Int, operand2: Int): Int {
    if (operand2 == 0) return operand1

    val mod = operand1 / operand2
    // When the signs differ and the division is inexact, the truncated quotient is stepped down by
    // one. For -7 and 3, the quotient -2 becomes -3, giving -7 - (-9) = 2.
    return operand1 - (if ((operand1 xor operand2) < 0 && mod * operand2 != operand1) mod - 1 else mod) * operand2
}
