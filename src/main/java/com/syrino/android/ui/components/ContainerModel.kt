package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A container's state: whether it shows (show/gone), its click handler and a tag that its owner
 * keeps with it ([dataTag]).
 */
class ContainerModel : BaseComponentModel<ContainerModel>()
