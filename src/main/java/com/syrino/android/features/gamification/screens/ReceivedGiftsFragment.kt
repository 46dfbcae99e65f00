package com.syrino.android.features.gamification.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.ComposeView
import app.actions.MultiActionLambda
import app.compose.lambda.ReceivedGiftsComposeLambda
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(inflater.context).apply {
        setContent { Column { for (slot in 0..1) (ReceivedGiftsComposeLambda(this@ReceivedGiftsFragment, 0, slot) as @Composable () -> Unit)() } }
    }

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

    /** The screen's content, below the title: the gifts received, or a message once none came (MultiActionLambda 13). */
    @Composable
    fun ContentComponentSlot() {
        LazyColumn { MultiActionLambda(this@ReceivedGiftsFragment, 13)(this) }
    }

    companion object
}
