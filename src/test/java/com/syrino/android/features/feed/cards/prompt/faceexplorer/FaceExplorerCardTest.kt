/*
 * Checks that FaceExplorerCard.users is read from the prompt's items on every access: after a
 * third item with user 33 is appended, users lists 31, 32 and 33.
 */
package com.syrino.android.features.feed.cards.prompt.faceexplorer

import com.google.gson.Gson
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.PromptItemData
import org.junit.Assert.assertEquals
import org.junit.Test

class FaceExplorerCardTest {
    @Test
    fun usersFollowThePromptsItemsOnEveryRead() {
        val json = """{"id": 4, "type": "prompt", "prompt": {"id": 2, "type": "face_explorer",
            "items": [{"id": 1, "user": {"id": 31}}, {"id": 2, "user": {"id": 32}}]}}"""
        val card = FaceExplorerCard(Gson().fromJson(json, FeedData::class.java))

        assertEquals(listOf(31L, 32L), card.users.map { it.id })

        // This assigns a new list to items. A users list copied at construction would still hold
        // only two entries.
        card.prompt.items = card.prompt.items + PromptItemData(id = 3).apply { user.id = 33 }
        assertEquals(listOf(31L, 32L, 33L), card.users.map { it.id })
    }

}
