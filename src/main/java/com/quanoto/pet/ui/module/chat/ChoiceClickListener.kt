/*
 * Forwards a tap on one option of a multi-choice chat item to ChatAdapterRefClickListener, passing
 * the item binding, the message reference and the resources list. The selector picks the handler:
 * 0 goes to the first-choice handler, 1 to the second, and any other value to the third.
 */
package com.quanoto.pet.ui.module.chat

import android.view.View
import com.quanoto.pet.databinding.ItemChatPetMultiChoicesBinding
import kotlin.jvm.internal.Ref

class ChoiceClickListener(private val binding: ItemChatPetMultiChoicesBinding, private val msg: Ref.ObjectRef<ConversationMessageBean?>,
                          private val resources: List<String>, private val selector: Int) : View.OnClickListener {

    /**
     * This constructor takes its arguments in a different order and always uses selector 0, so it
     * only produces first-choice listeners.
     */
    constructor(msg: Ref.ObjectRef<ConversationMessageBean?>, resources: List<String>, binding: ItemChatPetMultiChoicesBinding) :
            this(binding, msg, resources, 0)

    override fun onClick(v: View?) {
        when (selector) {
            0 -> {
                ChatAdapterRefClickListener.onFirstChoiceClick(binding, msg, resources, v)
            }

            1 -> {
                ChatAdapterRefClickListener.onSecondChoiceClick(binding, msg, resources, v)
            }

            else -> {
                ChatAdapterRefClickListener.onThirdChoiceClick(binding, msg, resources, v)
            }
        }
    }
}
