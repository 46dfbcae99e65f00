package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.utils.sendNavigationCommand

/**
 * Taps on the rows of a [LegacyBaseConversationDetailFragment]; [index] picks the tap. 15, a row:
 * the keyboard closes. 16, an author: their profile opens.
 */
class LegacyConversationHandler(val fragment: LegacyBaseConversationDetailFragment, val index: Int) : MNConsumer<Any?> {
    override fun acceptThrows(value: Any?) {
        when (index) {
            15 -> AppUtil.hideKeyboard(fragment.view)
            16 -> sendNavigationCommand(NavigateToProfile((value as PersonTinyData).id))
        }
    }
}
