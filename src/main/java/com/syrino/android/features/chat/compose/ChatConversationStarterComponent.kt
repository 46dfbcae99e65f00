/*
 * Keeps two remembered states, the label and a loading flag, and hands them to
 * ConversationStarterClick along with both strings, a coroutine scope and the model. The button
 * shows whatever label and enabled state that handler leaves in the states. The handler is rebuilt
 * only when the model changes.
 */
package com.syrino.android.features.chat.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import chat.compose.conversation.ConversationStarterClick
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.chat.compose.models.ChatConversationStarterModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle

/**
 * Offers an empty chat a first message: the button fetches a suggestion for the model's recipient
 * and is disabled, showing that it is thinking, until the answer came.
 */
@Composable
fun ChatConversationStarterComponent(model: ChatConversationStarterModel, modifier: Modifier = Modifier) {
    val buttonText = stringResource(R.string.chat_conversation_starter_button)
    val loadingText = stringResource(R.string.chat_conversation_starter_loading)
    // Because remember has no key, the label is taken from buttonText only on first composition;
    // later changes go through textState.
    val textState = remember { mutableStateOf(buttonText) }
    // True from the click until the fetch ends; the button is disabled meanwhile.
    val loadingState = remember { mutableStateOf(false) }
    // The scope belongs to this composition, so coroutines launched in it are cancelled when the
    // component leaves the screen.
    val scope = rememberCoroutineScope()
    // Keyed on model: a new model gets a new handler, but it captures the same states and scope.
    val onClick = remember(model) {
        ConversationStarterClick(textState, loadingText, loadingState, scope, model, buttonText)
    }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(R.string.chat_conversation_starter_title),
            style = MNTheme.typography.bodySmall.textStyle,
            color = MNTheme.colors.textSecondary,
            modifier = Modifier.padding(bottom = MNTheme.spaces.spacing100),
        )
        // The button reads both states here, so it recomposes whenever the handler changes them.
        SimpleButtonComponent(
            SimpleButtonModel(textState.value, isEnabled = !loadingState.value, onClick = onClick),
            SimpleSecondaryButtonStyle(),
        )
    }
}
