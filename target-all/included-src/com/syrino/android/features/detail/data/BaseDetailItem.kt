package com.syrino.android.features.detail.data

import java.io.Serializable

/**
 * One row of a post's detail screen.
 */
abstract class BaseDetailItem : Serializable {
    abstract val id: Long
}
