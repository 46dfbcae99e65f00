/*
 * Dispatches on kind to a small callback body: each branch casts value to the type it expects,
 * then runs the shared action directly or through MNCallback.safeInvoke, often with UI work such
 * as error dialogs, the loading dialog or opening a settings screen. Kinds 23 and 25 work as a
 * pair: 25 turns a failed user refresh into a retry dialog whose consumer is a new ActionConsumer
 * of kind 23 over the same action, and 23 shows a dark loading dialog and refreshes the current
 * user again.
 */
package app.tabs

import com.syrino.android.R
import android.view.animation.Animation

import app.actions.ConsumerAction
import app.consumers.ErrorDialogAction

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.feed.screens.BaseSpaceFeedFragment
import com.syrino.android.features.feed.screens.MemberFeedFragment
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.features.settings.fragments.billing.SettingsBillingFragment
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.ui.components.ToastModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil

import feed.menu.RefreshUserCallback

import java.io.Serializable

import timber.log.Timber

// One consumer shared by many screens; `kind` selects which callback body runs around `action`.
class ActionConsumer(
  val kind: Int,
  val action: MNAction
) : MNConsumer<Any?>, Serializable {

  /**
   * Each branch casts value to the type its kind expects, and a mismatch throws ClassCastException.
   * Unknown kinds fall through to a plain action.run().
   */
  override fun acceptThrows(value: Any?) {
    // Branches differ in whether action runs through run() or safeInvoke and whether it runs
    // before or after the UI step, so keep that order when editing a case.
    when (kind) {
      0 -> {
        value as IconGutterModel
        MNCallback.safeInvoke(action)
      }
      1 -> {
        value as TextGutterModel
        MNCallback.safeInvoke(action)
      }
      2 -> {
        value as IconGutterModel
        MNCallback.safeInvoke(action)
      }
      3 -> {
        value as IconGutterModel
        MNCallback.safeInvoke(action)
      }
      4 -> {
        value as PairConversationDetailFragment
        MainActivity.Companion
        // The conversation fragment is shown before action runs.
        value.show()
        action.run()
      }
      5 -> {
        value as CommandError
        BaseConversationDetailFragment.Companion
        // Kinds 5 and 6 differ only in the ErrorDialogAction kind given, 14 here and 15 below, so
        // the error dialog decides when action runs.
        DialogUtil.showError(value, ErrorDialogAction(14, action))
      }
      6 -> {
        value as CommandError
        LegacyBaseConversationDetailFragment.Companion
        DialogUtil.showError(value, ErrorDialogAction(15, action))
      }
      7 -> {
        value as CommandError
        BaseSpaceFeedFragment.Companion
        action.run()
      }
      8 -> {
        value as CommandError
        MemberFeedFragment.Companion
        action.run()
      }
      9 -> {
        value as ButtonModel
        action.run()
      }
      10 -> {
        value as String
        MNCallback.safeInvoke(action)
      }
      11 -> {
        value as String
        MNCallback.safeInvoke(action)
      }
      12 -> {
        value as ToastModel
        MNCallback.safeInvoke(action)
      }
      13 -> {
        value as String
        MNCallback.safeInvoke(action)
      }
      14 -> {
        value as String
        MNCallback.safeInvoke(action)
      }
      15 -> {
        value as CommandError
        // Here the keyboard is hidden and action runs before the error appears; kind 18 shows the
        // error first.
        AppUtil.hideKeyboard()
        action.run()
        DialogUtil.showError(value)
      }
      16 -> {
        value as CommandError
        action.run()
      }
      17 -> {
        value as CommandError
        action.run()
      }
      18 -> {
        value as CommandError
        DialogUtil.showError(value)
        action.run()
      }
      19 -> {
        // Only this branch accepts null, since the cast is to Animation?; every other cast throws
        // when value is null.
        value as Animation?
        MNCallback.safeInvoke(action)
      }
      20 -> {
        value as UserData
        // The loading dialog closes before action is invoked with the loaded user.
        LoadingDialog.close()
        MNCallback.safeInvoke(action)
      }
      21 -> {
        value as PurchasedBundleData
        MNCallback.safeInvoke(action)
        // Action is invoked before the plan screen for the purchased bundle is opened.
        FragmentNavigator.showFragment(SettingsPlanFragment.create(value))
      }
      22 -> {
        value as CommandError
        Timber.d("Could not load bundle: %s", value.message)
        DialogUtil.showError(value)
        MNCallback.safeInvoke(action)
      }
      23 -> {
        value as MNConsumer<*>
        LoadingDialog.showDark()
        // value must be a consumer, which RefreshUserCallback pairs with action; a ConsumerAction
        // of kind 20 over the same consumer is passed as the refresh's second argument, and the
        // dark loading dialog opens before the request starts.
        User.current().refresh(RefreshUserCallback(value, action), ConsumerAction(20, value))
      }
      24 -> {
        value as CustomerData
        MNCallback.safeInvoke(action)
        SettingsBillingFragment.create(value).show()
      }
      25 -> {
        value as CommandError
        DialogHelper.showRetryDialog(
          R.string.retry_refresh_user_title,
          R.string.retry_refresh_user_body,
          R.string.retry,
          ActionConsumer(23, action)
        )
      }
      26 -> {
        value as CommandError
        Timber.d("Unable to refresh user: %s", value.message)
        DialogUtil.showError(value)
        MNCallback.safeInvoke(action)
      }
      27 -> {
        value as OwnableSpace
        ExternalServiceHelper.invite(value, action)
        // The loading dialog is closed only after invite has been started with the space and
        // action.
        LoadingDialog.close()
      }
      28 -> {
        value as CommandError
        DeepLinkContext.Companion
        Timber.w("Some errors may have occurred during fetching relevant data. See logs.")
        // The error is only logged as a warning, not shown, and action still runs.
        MNCallback.safeInvoke(action)
      }
      else -> action.run()
    }
  }
}
