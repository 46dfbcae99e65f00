package com.syrino.android.features.content.shared

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A product (a space) in the list of a bundle's products.
 */
class ProductListItemModel(val product: OwnableSpace) : BaseComponentModel<ProductListItemModel>()
