package com.syrino.android.features.chat.usecases

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.services.ConversationStarterService

/**
 * The service's suggestion, with surrounding blanks trimmed.
 */
class GetConversationStarterUseCaseImpl(private val service: ConversationStarterService) : GetConversationStarterUseCase {

    override suspend fun invoke(recipientId: Long?): SimpleResult<String, CommandError> =
        when (val result = service.getConversationStarter(recipientId)) {
            is SimpleResult.Success -> SimpleResult.Success(result.data.trim())
            is SimpleResult.Failure -> result
        }
}
