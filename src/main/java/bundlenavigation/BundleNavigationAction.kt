package bundlenavigation

import com.syrino.android.features.payments.PlanAboutLauncher

/** Opens the plan page that [builder] was set up for. */
class BundleNavigationAction(val builder: PlanAboutLauncher.BundleNavigationBuilder) : () -> Unit {
    override fun invoke() = builder.go()
}
