package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A price as a plan or bundle shows it (amount with its currency). */
class PriceModel @JvmOverloads constructor(var price: String = "") : BaseComponentModel<PriceModel>()
