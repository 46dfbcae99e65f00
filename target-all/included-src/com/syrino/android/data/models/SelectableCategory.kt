package com.syrino.android.data.models

import com.syrino.android.data.json.SelectableCategoryData
import java.io.Serializable

/**
 * A category offered for choosing, and whether it is chosen.
 */
class SelectableCategory(val data: SelectableCategoryData) : Serializable
{
    var isSelected: Boolean = false

    val id: Long get() = data.id
    val name: String get() = data.name
}
