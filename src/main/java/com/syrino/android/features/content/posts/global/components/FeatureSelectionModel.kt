package com.syrino.android.features.content.posts.global.components

import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature

/** The picker of the feature a new post goes to; [onFeatureSelected] hears the choice. */
class FeatureSelectionModel(val onFeatureSelected: (OwnableSpaceFeature) -> Unit)
