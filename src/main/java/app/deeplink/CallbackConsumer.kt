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
     * Each index selects one branch. A null or mistyped argument makes the cast throw before that
     * branch runs.
     */
    override fun acceptThrows(o: Any?) {
        when(index) {
            0 -> {
                val e = o as CommandError
                Timber.d("Default Error Handler Invoked. Error: %s", e.message)
            }
            1 -> {
                val result = o as DeepLinkResult
            }
            // Reached only with an ExternalSignedInAsModel; any other argument throws before the
            // account-management strategy starts.
            2 -> {
                o as ExternalSignedInAsModel
                BelroVo.navigator.beginStrategy(BelroVoStrategy.ACCOUNT_MANAGEMENT)
            }
            3 -> {
                // Any argument that is not a PriceModel throws ClassCastException here; a valid
                // one returns with no effect.
                o as PriceModel
            }
            4 -> {
                o as PriceModel
            }
            5 -> {
                o as PriceModel
            }
            6 -> {
                val e = o as CommandError
                DialogUtil.showError(e)
            }
            7 -> {
                o as LegacyButtonComponent
                AppUtil.launchBrowser(AppConfig.getHelpPageLink())
            }
            8 -> {
                val e = o as CommandError
                DialogUtil.showError(e)
            }
            9 -> {
                o as LegacyButtonModel
                AppUtil.launchBrowser(AppConfig.getHelpPageLink())
            }
            10 -> {
                o as NavigationButtonModel
            }
            11 -> {
                o as NavigationButtonModel
            }
            12 -> {
                val e = o as CommandError
                // The loading dialog is closed first so it does not stay open after the request
                // has failed.
                LoadingDialog.close()
                DialogUtil.showError(e) { }
            }
            13 -> {
                o as Boolean
            }
            14 -> {
                val space = o as OwnableSpace
                // New events are marked before the live check runs, both on the space's own
                // eventFeature.
                with(space.eventFeature) {
                    markNewEvents()
                    checkForLiveEvents()
                }
            }
            15 -> {
                o as CommandError
            }
            16 -> {
                o as CommandError
            }
            17 -> {
                o as CommandError
            }
            18 -> {
                val e = o as CommandError
                ToastUtil.showError(e)
            }
            19 -> {
                o as IconGutterModel
            }
            20 -> {
                o as TextGutterModel
            }
            21 -> {
                o as AvatarGutterModel
            }
            22 -> {
                o as TextGutterModel
            }
            23 -> {
                o as TextGutterModel
            }
            24 -> {
                o as PersonGutterModel
            }
            25 -> {
                o as BadgeGutterModel
            }
            26 -> {
                o as IconGutterModel
            }
            27 -> {
                o as IconGutterModel

                // The argument must be an IconGutterModel even though the drawer opening never
                // reads it.
                Timber.d("Opening Drawer...")
                MBApplication.getMainActivity().openDrawer(true)
            }
            28 -> {
                o as TextGutterModel
            }
            else -> {
                // Handles every index outside 0..28, negatives included, and expects a BadgeModel
                // there.
                o as BadgeModel
            }
        }
    }
}
