package com.syrino.android.features.hashtags.models

import com.syrino.android.app.models.spaces.api.OwnableSpace

/** The hashtags tab of [space]. */
class HashtabModel(val space: OwnableSpace)
