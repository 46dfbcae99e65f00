package com.syrino.android.features.welcomechecklist.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The welcome checklist's detail panel; hiding it is all it does. */
class WelcomeDetailModel : BaseComponentModel<WelcomeDetailModel>()
