package com.syrino.android.features.profile.screens.preview

import com.syrino.android.features.gamification.data.GamificationSource
import com.syrino.android.ui.dialogs.MBDialog

/** A member's profile in short, opened from [gamificationSource] (where a gift sent from it comes from). */
class ProfilePreviewDialog(val gamificationSource: GamificationSource?) : MBDialog()
