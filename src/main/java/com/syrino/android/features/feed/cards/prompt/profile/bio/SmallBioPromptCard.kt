package com.syrino.android.features.feed.cards.prompt.profile.bio

import android.content.Context
import com.syrino.android.data.json.PromptData
import com.syrino.android.features.feed.cards.prompt.profile.base.IndividualProfilePromptContainerComponent
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard
import com.syrino.android.features.profile.screens.AddMiniBioFragment

/** The small prompt card that asks for a short bio. */
class SmallBioPromptCard(context: Context, prompt: PromptData, promptSet: IndividualProfilePromptContainerComponent) :
    SmallIndividualPromptCard(context, prompt, promptSet) {

    /** Opens [fragment] to answer this card's prompt, saved to the server. */
    fun launchPromptFragment(fragment: AddMiniBioFragment) {
        fragment.saveOnServer = true
        fragment.prompt = prompt
        fragment.show()
    }
}
