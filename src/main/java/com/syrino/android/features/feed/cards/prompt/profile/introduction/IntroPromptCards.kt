package com.syrino.android.features.feed.cards.prompt.profile.introduction

import android.content.Context
import com.syrino.android.data.json.PromptData
import com.syrino.android.features.feed.cards.prompt.profile.base.IndividualProfilePromptContainerComponent
import com.syrino.android.features.feed.cards.prompt.profile.base.large.LargeIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard
import com.syrino.android.features.profile.screens.AddIntroFragment

/** The large prompt card that asks the member to introduce themselves. */
class LargeIntroPromptCard(context: Context) : LargeIndividualPromptCard(context) {
    fun launchPromptFragment(fragment: AddIntroFragment) = fragment.show()
}

/** The small prompt card that asks the member to introduce themselves. */
class SmallIntroPromptCard(context: Context, prompt: PromptData, promptSet: IndividualProfilePromptContainerComponent) :
    SmallIndividualPromptCard(context, prompt, promptSet) {
    fun launchPromptFragment(fragment: AddIntroFragment) = fragment.show()
}
