package com.syrino.android.features.gamification.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The screen of the gifts that the user received. */
class ReceivedGiftsFragment : MBFragment() {

    override val screenTitle get() = R.string.received_gifts_title

    /** The screen's title bar. */
    @Composable
    fun TitleComponentSlot() {
        Text(stringResource(screenTitle))
    }

    /** The screen's content, below the title: none of its own. */
    @Composable
    fun ContentComponentSlot() {
    }

    companion object
}
