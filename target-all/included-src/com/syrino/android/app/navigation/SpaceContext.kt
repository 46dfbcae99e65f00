package com.syrino.android.app.navigation

import androidx.fragment.app.Fragment
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.NonOwnableSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Space

/**
 * A screen that shows a space: its primary space (whose theme and features it takes) and, inside
 * it, a secondary one (a segment), if any.
 */
interface SpaceContext
{
    val primarySpaceContext: OwnableSpace

    val secondarySpaceContext: Space
        get() = NonOwnableSpace.EMPTY

    companion object
    {
        /** The screen's primary space: the current network unless it names one or shows none. */
        @JvmStatic
        fun getPrimarySpace(fragment: Fragment): OwnableSpace = when (fragment)
        {
            is SpaceContext -> fragment.primarySpaceContext
            is EmptyNetworkContext -> Network.EMPTY
            else -> Network.current()
        }

        /** The screen's secondary space, or an empty (not valid) one. */
        @JvmStatic
        fun getSecondarySpace(fragment: Fragment): Space =
            (fragment as? SpaceContext)?.secondarySpaceContext ?: NonOwnableSpace.EMPTY
    }
}
