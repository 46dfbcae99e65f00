/*
 * Each invoke builds one of two results, fixed by the mode given at construction: a view binding
 * for the space header's root view, or a computed banner height.
 */
package app.actions

import com.syrino.android.R
import com.syrino.android.app.managers.Config
import com.syrino.android.databinding.ComponentSpaceHeaderBinding
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent
import com.syrino.android.presenters.utils.MathUtil

class SpaceHeaderFactory(
        private val component: SpaceHeaderComponent,
        private val mode: Int
) : () -> Any {

    /**
     * Mode 0 gives the binding, and every other mode, negative ones included, gives the height, so
     * callers must cast the Any result to match the mode they passed.
     */
    override fun invoke(): Any = when(mode) {
        0 -> ComponentSpaceHeaderBinding.bind(component.rootView)
        else -> getBannerOn1HE(component)
    }

    // Banner height derived from the screen width minus horizontal padding on both sides
    private fun getBannerOn1HE(component: SpaceHeaderComponent) = run {
        val hPadding = component.resolveDimen(R.dimen.spacing_md)
        val bannerWidth = Config.getScreenWidthDeprecated() - (hPadding * 2)

        MathUtil.getHeightFromAspectRatio(bannerWidth, 4.6986303F)
    }

}
