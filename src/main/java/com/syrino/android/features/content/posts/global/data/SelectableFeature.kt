package com.syrino.android.features.content.posts.global.data

import com.syrino.android.app.models.spaces.features.api.Feature

/** A feature of a space that a new post can be created in. */
data class SelectableFeature(val feature: Feature)
