package com.syrino.android.data.models

import java.io.Serializable

/**
 * How far an uploaded video's processing has got.
 */
class VideoStatus(val videoId: Long) : Serializable
{
    var isComplete: Boolean = false
        private set

    fun markComplete()
    {
        isComplete = true
    }
}
