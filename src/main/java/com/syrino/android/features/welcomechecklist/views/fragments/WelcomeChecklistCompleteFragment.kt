package com.syrino.android.features.welcomechecklist.views.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.ui.fragments.MBFragment

/** Celebrates a finished welcome checklist; [completionAction] (its "dismiss" argument) closes it. */
class WelcomeChecklistCompleteFragment : MBFragment() {
    val completionAction: MNAction get() = getArgumentSafe("dismiss", RxUtil.getEmptyAction())
}
