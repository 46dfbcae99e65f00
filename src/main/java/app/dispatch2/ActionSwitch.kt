/*
 * Runs one of a fixed set of side effects chosen by caseIndex, so a single Serializable callback
 * class can stand in for many parameterless actions. runThrows branches on caseIndex to onboarding
 * navigators, analytics, back navigation, the keyboard, dialogs and a shared scroll flag. Indices
 * whose branches are empty, and any index outside 0 to 28, do nothing. The instance holds only an
 * Int, so the chosen case is kept when the action is serialized.
 */
package app.dispatch2

import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.settings.fragments.SettingsChatFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import java.io.Serializable

/**
 * caseIndex is set at construction and is the only state, so a given instance always runs the same
 * branch.
 */
class ActionSwitch(@JvmField val caseIndex: Int) : MNAction, Serializable {
    override fun runThrows() {
        when(caseIndex) {
            0 -> {
                // Starts the COMPLETION strategy on the navigator shared through BelroVo.
                BelroVo.navigator.beginStrategy(BelroVoStrategy.COMPLETION)
            }
            1 -> {
                // This case only records a click event and does no navigation.
                LegacyAnalytics.sendEvent(
                    "clicked member_funnel",
                    "click",
                    "member_funnel",
                    "bundle_buy_crypto_wallet_form_internal_add-wallet-link",
                )
            }
            2 -> {
                ToastUtil.showDefault(R.string.changes_saved)
                FragmentNavigator.handleBackPressed()
            }
            3 -> {
                FragmentNavigator.handleBackPressed()
            }
            4 -> {
            }
            5 -> {
            }
            6 -> {
                Conversations.refresh()
            }
            7 -> {
            }
            8 -> {
            }
            9 -> {
            }
            10 -> {
            }
            11 -> {
                InternalOnboarding.navigator.beginStrategy(InternalOnboardingStrategy.PLAN_MODIFICATION)
            }
            12 -> {
                InternalOnboarding.navigator.beginStrategy(InternalOnboardingStrategy.INTERNAL_GATES)
            }
            13 -> {
            }
            14 -> {
                FragmentNavigator.handleBackPressed()
            }
            15 -> {
            }
            16 -> {
            }
            17 -> {
                AppUtil.showKeyboard()
            }
            18 -> {
            }
            19 -> {
                SettingsChatFragment().show()
            }
            20 -> {
                FragmentNavigator.handleBackPressed()
            }
            21 -> {
            }
            22 -> {
                AppUtil.showKeyboard()
            }
            23 -> {
                FragmentNavigator.handleBackPressed()
            }
            24 -> {
            }
            25 -> {
                // The navigator is read once, so beginLaunch and beginStrategy act on the same
                // instance. beginLaunch runs before INTERNAL_GATES starts, unlike case 12, which
                // starts the strategy directly.
                val navigator = InternalOnboarding.navigator
                navigator.beginLaunch()
                navigator.beginStrategy(InternalOnboardingStrategy.INTERNAL_GATES)
            }
            26 -> {
                // Sets a static field rather than acting on one component, so it affects whatever
                // reads that shared flag afterwards.
                BaseCompositeComponent.autoScrollToBottom = true
            }
            27 -> {
                FullScreenContainerDialog.dismissIfShowing()
            }
            28 -> {
            }
            else -> {
            }
        }
    }
}
