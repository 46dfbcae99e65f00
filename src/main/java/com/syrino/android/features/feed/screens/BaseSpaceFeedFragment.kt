package com.syrino.android.features.feed.screens

import com.syrino.android.app.navigation.SpaceContext
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderModel
import com.syrino.android.features.feed.shared.FeedComposite
import com.syrino.android.features.feed.shared.FeedModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.MBFragment

/** The base of the screens that show a space's feed: its title bar and header, over the feed. */
abstract class BaseSpaceFeedFragment : MBFragment(), SpaceContext
{
    val titleComponent = TitleComponent(TitleModel())

    val headerComponent by lazy { SpaceHeaderComponent(SpaceHeaderModel(primarySpaceContext)) }

    val feedComponent = FeedComposite(FeedModel())

    companion object
}
