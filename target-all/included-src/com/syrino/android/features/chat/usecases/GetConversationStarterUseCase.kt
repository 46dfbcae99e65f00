package com.syrino.android.features.chat.usecases

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult

/**
 * Suggests a first message to send to [recipientId], or to anyone when it is null.
 */
interface GetConversationStarterUseCase {
    suspend operator fun invoke(recipientId: Long?): SimpleResult<String, CommandError>
}
