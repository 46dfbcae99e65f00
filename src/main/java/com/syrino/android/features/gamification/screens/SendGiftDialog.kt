package com.syrino.android.features.gamification.screens

import com.syrino.android.data.models.Person
import com.syrino.android.features.gamification.data.GamificationSource
import com.syrino.android.ui.dialogs.MBDialog

/** Sending a gift from [sender] to [recipient], from [source]. */
class SendGiftDialog(val sender: Person, val recipient: Person, val source: GamificationSource?) : MBDialog()
