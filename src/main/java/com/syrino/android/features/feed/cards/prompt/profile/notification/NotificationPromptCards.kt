package com.syrino.android.features.feed.cards.prompt.profile.notification

import android.content.Context
import com.syrino.android.data.json.PromptData
import com.syrino.android.features.feed.cards.prompt.profile.base.IndividualProfilePromptContainerComponent
import com.syrino.android.features.feed.cards.prompt.profile.base.large.LargeIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard

/** The large prompt card that asks the member to turn notifications on. */
class LargeNotificationPromptCard(context: Context) : LargeIndividualPromptCard(context)

/** The small prompt card that asks the member to turn notifications on. */
class SmallNotificationPromptCard(context: Context, prompt: PromptData, promptSet: IndividualProfilePromptContainerComponent) :
    SmallIndividualPromptCard(context, prompt, promptSet)
