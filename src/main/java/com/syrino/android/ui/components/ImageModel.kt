package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A picture at [url]. */
class ImageModel @JvmOverloads constructor(var url: String? = null) : BaseComponentModel<ImageModel>()
