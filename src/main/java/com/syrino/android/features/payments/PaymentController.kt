/*
 * Static entry points that start purchases, refresh the current user after billing changes and
 * react to a completed purchase. beginPaymentFlow hands the purchase to internal onboarding and
 * runs onPurchaseSuccessful only when a plan was bought. buyBundle sends the buy request with any
 * bundle invite token taken from the current deep link. The refresh-based helpers invoke their
 * completion whether the user refresh succeeds or fails. The full-screen container dialog is
 * dismissed only on success.
 */
package com.syrino.android.features.payments

import android.content.Intent
import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.settings.fragments.SettingsPurchasesFragment
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.legacy.BroadcastUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class PaymentController
{
	companion object
	{
		@JvmStatic
		fun beginPaymentFlow(
			handler: SubscriptionHandler,
			coroutineScope: CoroutineScope,
			bundle: BundleData,
			plan: PlanData,
			bundleInviteToken: String? = null,
			onProcessingComplete: MNAction
		)
		{
			Timber.d("Beginning Internal Onboarding Payment Flow...")

			// For every status, onProcessingComplete runs after the status is handled. Receiving
			// that callback therefore does not mean a purchase happened; only PLAN_PURCHASED
			// triggers the success handling.
			InternalOnboarding.launchOnboarding(
				handler,
				coroutineScope,
				bundle,
				plan,
				bundleInviteToken
			) { status, _ ->
				when (status)
				{
					InternalOnboardingResultStatus.PLAN_PURCHASED -> onPurchaseSuccessful(bundle)
					// These statuses are listed explicitly as no-ops, so only PLAN_PURCHASED has
					// any effect beyond the completion callback.
					InternalOnboardingResultStatus.ERROR,
					InternalOnboardingResultStatus.COMPLETED,
					InternalOnboardingResultStatus.CANCELED,
					InternalOnboardingResultStatus.DISMISSED -> Unit
				}
				MNCallback.safeInvoke(onProcessingComplete)
			}
		}

		fun buyBundle(
			handler: MBFragment,
			bundle: BundleData,
			planId: Long,
			wallet: Wallet?,
			onSuccess: MNAction,
			onError: MNConsumer<CommandError>
		)
		{
			// The token is null when there is no bundle token in the deep link context. The wallet
			// address is null when no wallet is given.
			val bundleInviteToken = DeepLinkContext.getBundleTokenOrNull()

			NetworkPresenter.buyBundle(
				handler,
				bundle.id,
				planId,
				bundleInviteToken,
				null,
				wallet?.address,
				{
					// The buy response is not passed on; onSuccess takes no arguments. Errors go
					// straight to the caller's onError.
					MNCallback.safeInvoke(onSuccess)
				},
				onError
			)
		}

		// A bought bundle is bought again (resubscribed) under its bundle's id.
		fun buyBundle(handler: MBFragment, bundle: PurchasedBundleData, planId: Long, wallet: Wallet?, onSuccess: MNAction, onError: MNConsumer<CommandError>) =
			buyBundle(handler, BundleData().apply { bundleId = bundle.bundleId }, planId, wallet, onSuccess, onError)

		fun checkExpiringNetworkSubscription(
			onComplete: MNConsumer<Boolean>
		)
		{
			// The user is refreshed first so the expiry check reads current data. A failed refresh
			// reports false, so no expiry prompt is shown.
			User.current().refresh(
				{
					val shouldPromptExpiredSubscription = PaymentUtils.isNetworkExpiringSoon()
					onComplete(shouldPromptExpiredSubscription)
				},
				{ onComplete(false) }
			)
		}

		@JvmStatic
		fun fetchCustomerData(onComplete: MNConsumer<CustomerData>)
		{
			// The current fragment serves as the request handler. On failure onComplete receives
			// null, so consumers must accept a null CustomerData.
			NetworkPresenter.getCustomerData(
				FragmentNavigator.getCurrentFragment(),
				onComplete, { onComplete(null) })
		}

		@JvmStatic
		fun launchBillingInfo(onProcessingComplete: MNAction)
		{
			User.current().refresh(
				{
					// The dialog is dismissed only after a successful refresh. A failed refresh
					// still completes but leaves any dialog showing.
					FullScreenContainerDialog.forceDismissIfShowing()
					MNCallback.safeInvoke(onProcessingComplete)
				},
				{ MNCallback.safeInvoke(onProcessingComplete) }
			)
		}

		@JvmStatic
		fun launchPlanInfo(
			bundleId: Long,
			onProcessingComplete: MNAction
		)
		{
			// The fetched purchased bundle is ignored. Both success and failure only invoke the
			// completion callback.
			NetworkPresenter.getPurchasedBundle(
				FragmentNavigator.getCurrentFragment(),
				bundleId,
				{ MNCallback.safeInvoke(onProcessingComplete) },
				{ MNCallback.safeInvoke(onProcessingComplete) }
			)
		}

		@JvmStatic
		fun launchPurchases(onProcessingComplete: MNAction)
		{
			// Completion is invoked before the purchases screen is shown, not after.
			MNCallback.safeInvoke(onProcessingComplete)

			FragmentNavigator.showFragment(SettingsPurchasesFragment())
		}

		@JvmStatic
		fun onBundleBuyOrCancel(onSuccess: MNAction)
		{
			User.current().refresh(
				{
					FullScreenContainerDialog.forceDismissIfShowing()
					MNCallback.safeInvoke(onSuccess)
				},
				{ MNCallback.safeInvoke(onSuccess) }
			)
		}

		fun onPurchaseSuccessful(bundle: BundleData)
		{
			Timber.d("Purchase Successful")
			// Callers learn of the payment in two ways: through a return intent with the success
			// flag, and through a local broadcast.
			FragmentNavigator.setReturnIntent(Intent()
				.putExtra("Key::payment_success", true)
			)
			BroadcastUtil.sendLocalBroadcast("event:data:payment_success", Bundle())
			FullScreenContainerDialog.forceDismissIfShowing()

			// Only a PurchasedBundleData can be pending cancellation; a plain BundleData always
			// gives false here.
			val isPendingCancellation = (bundle as? PurchasedBundleData)?.isPendingCancellation() == true

			// The message is chosen in order: non-paid bundle first, then pending cancellation,
			// then the generic purchase-success message. For example, a paid PurchasedBundleData
			// pending cancellation gets the cancellation-reversed text with the bundle name.
			ToastUtil.showDefault(
				if (bundle.isNonpaid())
					MNString.fromStringRes(R.string.non_paid_space_thank_you, bundle.getName())
				else if(isPendingCancellation)
					MNString.fromStringRes(R.string.network_canceled_remove_reverse, bundle.getName())
				else
					MNString.fromStringRes(R.string.network_purchase_success, bundle.getName())
			)
			PaymentUtils.showPaymentCoachmarkIfNeeded()
		}
	}
}
