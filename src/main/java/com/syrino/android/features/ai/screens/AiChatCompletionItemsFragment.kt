package com.syrino.android.features.ai.screens

import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.ui.fragments.MBFragment

/** The screen of an assistant's chat completion: a list of items from the assistant. */
class AiChatCompletionItemsFragment : MBFragment() {
    override val screenTitle get() = R.string.core_ai_chat_completion_items

    val systemPromptModel = EditModel()
    val userInputModel = EditModel()
    val tokenCountInputModel = EditModel()
    val itemCountInputModel = EditModel()

    val coroutineScope get() = lifecycleScope

    /** Shows the assistant's answer in place of the title. */
    fun showResult(text: String) {
        (view as? TextView)?.text = text
    }
}
