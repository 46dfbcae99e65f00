package com.syrino.android.app.component

import com.syrino.android.app.models.dimensions.MNDimen

/**
 * A model whose view width can be set, with a floor it never shrinks below.
 */
interface WidthAdjustableModel {
    var width: MNDimen
    var minimumWidth: MNDimen
}
