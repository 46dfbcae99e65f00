package com.syrino.android.features.detail.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A card offering one action (going to a course's next post...); busy while the action runs. */
class ActionCardModel : BaseComponentModel<ActionCardModel>()
