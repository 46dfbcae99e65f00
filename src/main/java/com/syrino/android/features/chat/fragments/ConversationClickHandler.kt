/*
 * Routes one callback from the conversation detail screen to a fragment action picked by the
 * request code given at construction. It implements (Any?) -> Unit, so it can be passed wherever a
 * plain lambda is expected. The code also fixes what the data must be: a Conversation for clicks,
 * a Long for the coroutine and profile cases, and a String for the draft.
 */
package com.syrino.android.features.chat.fragments

import androidx.lifecycle.lifecycleScope

import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.gamification.data.GamificationSource
import com.syrino.android.features.gamification.data.enums.GamificationEntityType
import com.syrino.android.utils.sendNavigationCommand

import kotlinx.coroutines.launch

class ConversationClickHandler(val fragment: BaseConversationDetailFragment, val requestCode: Int) : (Any?) -> Unit
{
    override fun invoke(data: Any?)
    {
        when(requestCode)
        {
            LONG_CLICK -> fragment.onChatMessageLongClickHandler(data as Conversation)
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled along with
            // that lifecycle.
            ITEM_COROUTINE -> fragment.lifecycleScope.launch(block = ConversationItemCoroutine(fragment, data as Long))
            DRAFT -> fragment.composer.model.apply {
                draft.updateContent(data as String)
                markDirty()
            }
            PROFILE ->
            {
                // With the flag on, the profile navigation also carries a chat gamification source
                // keyed by the current conversation id.
                if (Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.GAMIFICATION_POINTS_DEVELOPMENT))
                    sendNavigationCommand(NavigateToProfile(data as Long, gamificationSource =
                            GamificationSource(GamificationEntityType.CHAT, fragment.conversation.id)))
                else
                    sendNavigationCommand(NavigateToProfile(data as Long))
            }
            // Any other code is treated as a plain message click
            else -> fragment.onChatMessageClickHandler(data as Conversation)
        }
    }

    companion object
    {
        // CODE matches no branch above, so it falls to the else case and is handled as a message
        // click.
        const val CODE : Int = 4
        const val LONG_CLICK: Int = 3
        const val ITEM_COROUTINE: Int = 2
        const val DRAFT: Int = 1
        const val PROFILE: Int = 0
    }
}
