package app.ui.actions

import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment

/** The feature tabs of [fragment]'s space: tapping the selected tab again opens its feature again. */
class FeatureTabAdapter(private val fragment: FlexSpaceFragment) {
    fun onFeatureReselected(index: Int) {
        fragment.featureAt(index)?.let { fragment.switchToFeature(it) }
    }
}
