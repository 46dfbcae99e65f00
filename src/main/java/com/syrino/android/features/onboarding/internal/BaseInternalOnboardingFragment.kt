/*
 * Base for onboarding screens built from components. onSetupComponents first asks the subclass for
 * its view model through onSetupViewModel, then sets the body background and adds a title bar plus
 * an onboarding header when the model has a header. It then lets the subclass add footer pieces,
 * adds the model's own footer and applies margins last. viewModel is lateinit, so the analytics
 * hook and any other reader must run after onSetupComponents. strategy reads the shared
 * InternalOnboarding navigator on every access.
 */
package com.syrino.android.features.onboarding.internal

import com.syrino.android.R
import com.syrino.android.app.analytics.ViewScreenAnalyticsEventModel
import com.syrino.android.app.navigation.EmptyNetworkContext
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.internal.models.InternalOnboardingFragmentModel
import com.syrino.android.features.onboarding.internal.strategy.BaseInternalStrategy
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

abstract class BaseInternalOnboardingFragment<VM : InternalOnboardingFragmentModel> :
    FullComponentFragment(), EmptyNetworkContext {

    /**
     * Set only inside onSetupComponents; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var viewModel: VM
    var headerComponent: InternalOnboardingHeaderComponent? = null
    /**
     * Built when the fragment is constructed; its left button calls back(). It is only shown when
     * the view model has a headerModel.
     */
    val titleHeader: TitleComponent = TitleComponent(
        TitleModel
            .createFor(this)
            .setColorStyle(TitleColorStyle.DEFAULT_LIGHT)
            .toggleBottomDivider(false)
            .setPrimaryLeftAsDismiss { back() }
    )

    override fun getViewScreenAnalyticsEventModel(): ViewScreenAnalyticsEventModel? =
        viewModel.viewScreenAnalyticsEventModel

    /**
     * Called exactly once per onSetupComponents, before any other setup step.
     */
    abstract fun onSetupViewModel(): VM

    open fun onSetupFooterComponents() {
    }

    /**
     * The third argument is size_8 and the other three are size_16; subclasses override this to
     * change the spacing.
     */
    open fun onSetupMargins() {
        val marginsRes = R.dimen.size_16
        withBodyMarginsRes(
            marginsRes,
            marginsRes,
            R.dimen.size_8,
            marginsRes
        )
    }

    override fun onSetupComponents() {
        // Must come first because every later step reads viewModel.
        viewModel = onSetupViewModel()

        withBodyBackgroundColorRes(ifDarkLight(R.color.payment_dark_background, R.color.payment_light_background))

        viewModel.headerModel?.let {
            headerComponent = InternalOnboardingHeaderComponent(it).apply {
                // The title is added before the onboarding header component.
                addHeaderComponent(titleHeader)
                addHeaderComponent(this)
            }
        }
        // Subclass footer pieces are added before the model's footer component.
        onSetupFooterComponents()

        viewModel.footerModel?.let {
            addFooterComponent(InternalOnboardingFooterComponent(it))
        }
        onSetupMargins()
    }

    val strategy: BaseInternalStrategy
        get() = InternalOnboarding.navigator.currentStrategy
}
