/*
 * Exposes a prompt-set card's first prompt and the users on that prompt's items.
 */
package com.syrino.android.features.feed.cards.prompt.faceexplorer

import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PromptData
import com.syrino.android.features.feed.cards.prompt.PromptSetCard

class FaceExplorerCard(
  feedData: FeedData
) : PromptSetCard(feedData) {
    val prompt: PromptData
      get() = firstPrompt

    /**
     * Recomputed on each read, with one user per item in item order.
     */
    val users: List<MemberData>
      get() = prompt.items.map {
        it.user
      }
}
