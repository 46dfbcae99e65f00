package com.syrino.android.features.chat.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.Density
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.compose.models.ChatConversationStarterModel
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatConversationStarterComponentTest {
    @Test
    fun theButtonFetchesAStarterForTheRecipientAndHandsItOn() {
        val asked = mutableListOf<Long?>()
        val fetched = mutableListOf<String>()
        val useCase = object : GetConversationStarterUseCase {
            override suspend fun invoke(recipientId: Long?): SimpleResult<String, CommandError> {
                asked += recipientId
                return SimpleResult.Success("How did you find this network?")
            }
        }
        val model = ChatConversationStarterModel(4, useCase, { fetched += it }, { })
        val scene = ImageComposeScene(400, 120, Density(1f)) {
            ChatConversationStarterComponent(model, Modifier.fillMaxWidth())
        }
        try {
            scene.render()
            scene.sendPointerEvent(PointerEventType.Press, Offset(200f, 48f), timeMillis = 0)
            scene.sendPointerEvent(PointerEventType.Release, Offset(200f, 48f), timeMillis = 50)
            scene.render(100_000_000)

            assertEquals(listOf(4L), asked)
            assertEquals(listOf("How did you find this network?"), fetched)
        } finally {
            scene.close()
        }
    }
}
