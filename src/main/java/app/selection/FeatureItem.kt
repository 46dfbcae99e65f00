package app.selection

import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature

/** One feature (feed, events...) offered in a feature picker. */
class FeatureItem(val feature: OwnableSpaceFeature)
