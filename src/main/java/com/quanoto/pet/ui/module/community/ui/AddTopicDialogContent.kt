/*
 * Renders one rounded text field in a padded full-width column, with its text held in a
 * MutableState supplied by the caller, so whoever holds that state reads the typed topic and sees
 * every edit. Each keystroke goes through onInputTextChanged, which writes at most 12 characters
 * back into the shared state, and the field then redraws from that stored value.
 */
package com.quanoto.pet.ui.module.community.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 添加话题对话框内容
 */
class AddTopicDialogContent(
    private val inputTextState: MutableState<String>
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            
            // 输入框
            OutlinedTextField(
                value = inputTextState.value,
                onValueChange = { 
                    onInputTextChanged(inputTextState, it)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 0.dp),
                placeholder = { Text("请输入话题") },
                shape = RoundedCornerShape(20.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFFFFFFFF),
                    unfocusedContainerColor = Color(0xFFFFFFFF),
                    cursorColor = Color(0xFF816D9E),
                    focusedIndicatorColor = Color(0xFFBFA5F9),
                    unfocusedIndicatorColor = Color(0xFFE9DDFB),
                    disabledIndicatorColor = Color(0xFFE9DDFB)
                )
            )
        }
    }
    
    /**
     * Truncates by String.length, which counts UTF-16 code units, so an emoji counts as two; a
     * pasted 15-character string is stored as its first 12.
     */
    private fun onInputTextChanged(inputTextState: MutableState<String>, text: String) {
        // 限制最多12个字符
        val limitedText = if (text.length <= 12) {
            text
        } else {
            text.take(12)
        }
        // Writing the state triggers recomposition, and because the field's value reads this same
        // state, input beyond the limit never appears on screen.
        inputTextState.value = limitedText
    }
}
