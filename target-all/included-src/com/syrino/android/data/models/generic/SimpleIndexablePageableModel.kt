package com.syrino.android.data.models.generic

import com.syrino.android.data.contracts.IndexablePageableModel

/**
 * A list that is complete from the start: one page, nothing more to load.
 */
class SimpleIndexablePageableModel<T>(override val items: List<T>) : IndexablePageableModel<T>
{
    override val hasNext: Boolean
        get() = false
}
