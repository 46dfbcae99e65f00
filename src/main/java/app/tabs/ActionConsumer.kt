package app.tabs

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
   * Each branch casts arg0 to the type its kind expects, and a mismatch throws ClassCastException.
   * Unknown kinds fall through to a plain action.run().
   */
  override fun acceptThrows(arg0: Any?) {
    val action = action
    when (kind) {
      0 -> {
        arg0 as IconGutterModel
        MNCallback.safeInvoke(action)
      }
      1 -> {
        arg0 as TextGutterModel
        MNCallback.safeInvoke(action)
      }
      2 -> {
        arg0 as IconGutterModel
        MNCallback.safeInvoke(action)
      }
      3 -> {
        arg0 as IconGutterModel
        MNCallback.safeInvoke(action)
      }
      4 -> {
        arg0 as PairConversationDetailFragment
        MainActivity.Companion
        // The fragment is shown before the action runs.
        arg0.show()
        action.run()
      }
      5 -> {
        arg0 as CommandError
        BaseConversationDetailFragment.Companion
        DialogUtil.showError(arg0, ErrorDialogAction(14, action))
      }
      6 -> {
        arg0 as CommandError
        LegacyBaseConversationDetailFragment.Companion
        DialogUtil.showError(arg0, ErrorDialogAction(15, action))
      }
      7 -> {
        arg0 as CommandError
        BaseSpaceFeedFragment.Companion
        action.run()
      }
      8 -> {
        arg0 as CommandError
        MemberFeedFragment.Companion
        action.run()
      }
      9 -> {
        arg0 as ButtonModel
        action.run()
      }
      10 -> {
        arg0 as String
        MNCallback.safeInvoke(action)
      }
      11 -> {
        arg0 as String
        MNCallback.safeInvoke(action)
      }
      12 -> {
        arg0 as ToastModel
        MNCallback.safeInvoke(action)
      }
      13 -> {
        arg0 as String
        MNCallback.safeInvoke(action)
      }
      14 -> {
        arg0 as String
        MNCallback.safeInvoke(action)
      }
      15 -> {
        arg0 as CommandError
        // Order: hide the keyboard and run the action first, then show the error dialog.
        AppUtil.hideKeyboard()
        action.run()
        DialogUtil.showError(arg0)
      }
      16 -> {
        arg0 as CommandError
        action.run()
      }
      17 -> {
        arg0 as CommandError
        action.run()
      }
      18 -> {
        arg0 as CommandError
        // Here the error is shown before the action runs, the reverse of kind 15.
        DialogUtil.showError(arg0)
        action.run()
      }
      19 -> {
        // A null animation is accepted.
        arg0 as Animation?
        MNCallback.safeInvoke(action)
      }
      20 -> {
        arg0 as UserData
        // Closes the loading dialog opened by kind 23 before continuing.
        LoadingDialog.close()
        MNCallback.safeInvoke(action)
      }
      21 -> {
        arg0 as PurchasedBundleData
        MNCallback.safeInvoke(action)
        // The action runs before navigating, so its effects apply before the plan screen opens.
        FragmentNavigator.showFragment(SettingsPlanFragment.create(arg0))
      }
      22 -> {
        arg0 as CommandError
        Timber.d("Could not load bundle: %s", arg0.message)
        DialogUtil.showError(arg0)
        MNCallback.safeInvoke(action)
      }
      23 -> {
        arg0 as MNConsumer<*>
        // The dark loading dialog stays up until the refresh callbacks close it. Kind 20 closes it
        // on success.
        LoadingDialog.showDark()
        User.current().refresh(RefreshUserCallback(arg0, action), ConsumerAction(20, arg0))
      }
      24 -> {
        arg0 as CustomerData
        MNCallback.safeInvoke(action)
        SettingsBillingFragment.create(arg0).show()
      }
      25 -> {
        arg0 as CommandError
        // Retrying re-enters this class as kind 23 with the same action.
        DialogHelper.showRetryDialog(
          2131953348,
          2131953473,
          2131953513,
          ActionConsumer(23, action)
        )
      }
      26 -> {
        arg0 as CommandError
        Timber.d("Unable to refresh user: %s", arg0.message)
        DialogUtil.showError(arg0)
        MNCallback.safeInvoke(action)
      }
      27 -> {
        arg0 as OwnableSpace
        ExternalServiceHelper.invite(arg0, action)
        // The loading dialog is closed only after the invite call returns.
        LoadingDialog.close()
      }
      28 -> {
        arg0 as CommandError
        DeepLinkContext.Companion
        Timber.w("Some errors may have occurred during fetching relevant data. See logs.")
        MNCallback.safeInvoke(action)
      }
      else -> action.run()
    }
  }
}
