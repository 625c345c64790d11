package com.quanoto.pet.widdget.dialog

open interface OperationChoiceListener {
    fun choiceResult(type: Int, event: String)
}
