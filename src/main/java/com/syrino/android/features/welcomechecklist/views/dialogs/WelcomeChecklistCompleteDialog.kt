package com.syrino.android.features.welcomechecklist.views.dialogs

import com.syrino.android.ui.dialogs.MBDialog

/** Celebrates a finished welcome checklist over the screen; its "dismiss" argument closes it. */
class WelcomeChecklistCompleteDialog : MBDialog()
