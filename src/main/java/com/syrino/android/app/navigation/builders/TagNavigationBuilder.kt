package com.syrino.android.app.navigation.builders

import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.data.models.Tag
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.utils.sendNavigationCommand

/**
 * Opens the feed of the space that a post's card is tagged with.
 */
class TagNavigationBuilder private constructor(val tag: Tag) : NavigationBuilder()
{
    override fun go() = NavigateToFeed(tag.id, action, errorHandler).sendNavigationCommand()

    companion object
    {
        @JvmStatic
        fun createForCard(card: PostCard, tag: Tag) = TagNavigationBuilder(tag)
    }
}
