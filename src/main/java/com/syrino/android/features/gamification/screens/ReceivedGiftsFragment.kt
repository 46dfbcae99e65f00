package com.syrino.android.features.gamification.screens

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.gamification.data.GamificationSource
import com.syrino.android.features.gamification.data.enums.GamificationEntityType
import com.syrino.android.features.gamification.viewmodels.ReceivedGiftsViewModel
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import com.syrino.android.features.gamification.data.GiftTransactionData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The screen of the gifts that the user received. */
class ReceivedGiftsFragment : MBFragment() {

    override val screenTitle get() = R.string.received_gifts_title

    val viewModel = ReceivedGiftsViewModel()

    /** Opens where a gift was sent from: a chat's gifts open the chats. */
    fun navigateToSource(source: GamificationSource?) {
        when (source?.type) {
            GamificationEntityType.CHAT -> FragmentNavigator.popToConversationListFragment()
            null -> {}
        }
    }

    /** What the user agreed to about gifts; nothing is asked here. */
    fun getAgreementData(): Any? = null

    /** A received gift's row, in space [spaceId]: the gift's name; a tap opens where it was sent from. */
    @Composable
    fun ReceivedGiftItem(item: GiftTransactionData, @Suppress("UNUSED_PARAMETER") spaceId: Long, @Suppress("UNUSED_PARAMETER") agreementData: Any?) {
        Text(item.gift.name, Modifier.clickable { navigateToSource(item.contextTargetable) })
    }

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
