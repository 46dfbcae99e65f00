package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A short message shown over the screen for a moment. */
class ToastModel @JvmOverloads constructor(var message: String = "") : BaseComponentModel<ToastModel>()
