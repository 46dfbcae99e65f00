package com.syrino.android.features.feed.screens

import com.syrino.android.ui.fragments.MBFragment

/** The base of the screens that show a space's feed. */
abstract class BaseSpaceFeedFragment : MBFragment()
{
    companion object
}
