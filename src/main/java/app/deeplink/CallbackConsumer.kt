/*
 * Routes one untyped callback value to a fixed handler chosen by the index passed at construction,
 * so one Serializable class serves many small callbacks. Each branch first casts the value to the
 * type it expects, and a null or mismatched value makes that cast throw out of acceptThrows. Error
 * branches log the CommandError or show it in a dialog or toast. Other branches open the help page
 * in a browser, start the account-management strategy, refresh a space's events or open the main
 * activity's drawer, and some only check the value's type.
 */
package app.deeplink

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.PriceModel
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterModel
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

/**
 * Shared consumer whose behaviour is selected by [index].
 */
class CallbackConsumer(
    val index: Int
) : MNConsumer<Any?>, Serializable {

    /**
     * The index is read on every call, so a given instance always takes the same branch; indexes
     * outside 0 to 28, negative ones included, reach the else branch.
     */
    override fun acceptThrows(value: Any?) {
        when(index) {
            0 -> {
                val e = value as CommandError
                // Only logs at debug level; the error is not shown to the user here.
                Timber.d("Default Error Handler Invoked. Error: %s", e.message)
            }
            1 -> {
                val result = value as DeepLinkResult
            }
            2 -> {
                value as ExternalSignedInAsModel
                // The ExternalSignedInAsModel is only type-checked; the strategy started does not
                // depend on its contents.
                BelroVo.navigator.beginStrategy(BelroVoStrategy.ACCOUNT_MANAGEMENT)
            }
            3 -> {
                value as PriceModel
            }
            4 -> {
                value as PriceModel
            }
            5 -> {
                value as PriceModel
            }
            6 -> {
                val e = value as CommandError
                DialogUtil.showError(e)
            }
            7 -> {
                value as LegacyButtonComponent
                // Branches 7 and 9 open the same help page but expect different button types, so a
                // LegacyButtonModel sent to index 7 fails the cast.
                AppUtil.launchBrowser(AppConfig.getHelpPageLink())
            }
            8 -> {
                val e = value as CommandError
                DialogUtil.showError(e)
            }
            9 -> {
                value as LegacyButtonModel
                AppUtil.launchBrowser(AppConfig.getHelpPageLink())
            }
            10 -> {
                value as NavigationButtonModel
            }
            11 -> {
                value as NavigationButtonModel
            }
            12 -> {
                val e = value as CommandError
                // Any open loading dialog is closed before the error is shown, and an empty lambda
                // is passed as the dialog's callback.
                LoadingDialog.close()
                DialogUtil.showError(e) { }
            }
            13 -> {
                value as Boolean
            }
            14 -> {
                val space = value as OwnableSpace
                // Both calls act on the space's eventFeature, with new events marked before live
                // events are checked.
                with(space.eventFeature) {
                    markNewEvents()
                    checkForLiveEvents()
                }
            }
            15 -> {
                value as CommandError
            }
            16 -> {
                value as CommandError
            }
            17 -> {
                value as CommandError
            }
            18 -> {
                val e = value as CommandError
                ToastUtil.showError(e)
            }
            19 -> {
                value as IconGutterModel
            }
            20 -> {
                value as TextGutterModel
            }
            21 -> {
                value as AvatarGutterModel
            }
            22 -> {
                value as TextGutterModel
            }
            23 -> {
                value as TextGutterModel
            }
            24 -> {
                value as PersonGutterModel
            }
            25 -> {
                value as BadgeGutterModel
            }
            26 -> {
                value as IconGutterModel
            }
            27 -> {
                value as IconGutterModel

                Timber.d("Opening Drawer...")
                // Unlike the other gutter branches, index 27 has a side effect: it reaches the
                // main activity through MBApplication and opens its drawer.
                MBApplication.getMainActivity().openDrawer(true)
            }
            28 -> {
                value as TextGutterModel
            }
            else -> {
                // The fallback expects a BadgeModel, so an error or any other value that reaches
                // an unmapped index throws.
                value as BadgeModel
            }
        }
    }
}
