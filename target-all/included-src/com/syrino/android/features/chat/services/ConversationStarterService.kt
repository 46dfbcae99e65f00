package com.syrino.android.features.chat.services

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult

/**
 * The server's suggested first messages.
 */
interface ConversationStarterService {
    /** A first message for [recipientId], or for anyone when it is null. */
    suspend fun getConversationStarter(recipientId: Long?): SimpleResult<String, CommandError>
}
