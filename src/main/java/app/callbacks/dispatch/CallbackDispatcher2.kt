/*
 * Runs one of many callbacks through a single accept call, chosen by the integer command fixed at
 * construction. The context object is cast to whatever that command's branch expects, and the
 * incoming data is cast to the payload type for that branch. Each branch then works through
 * fragments, view models, dialogs, navigation, payment and analytics helpers. Several branches
 * create further callback objects with their own numeric codes, including new CallbackDispatcher2
 * instances, so one dispatch can lead to the next. Nothing checks the context, command and payload
 * together until a branch runs.
 */
package app.callbacks.dispatch

import android.webkit.PermissionRequest
import com.syrino.android.R
import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.NotificationSettingsData
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.json.finance.InvoiceData
import com.syrino.android.data.json.finance.PaymentsSummaryData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.json.finance.PurchasedBundleTinyData
import com.syrino.android.data.json.finance.SubscriptionData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.User
import com.syrino.android.extensions.removeAllSpaces
import com.syrino.android.extensions.setLayoutParamsHeight
import com.syrino.android.features.carousel.components.DiscoveryCardCarouselComposite
import com.syrino.android.features.chat.component.ConversationsListEmptyModel
import com.syrino.android.features.chat.component.detail.message.ChatThumbnailComponent
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.hashtags.adapters.HashtagAdapter
import com.syrino.android.features.hashtags.fragments.HashtabFragment
import com.syrino.android.features.invite.screens.WelcomeFragment
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.features.onboarding.external.models.ExternalMembershipStatusStep
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.screens.authentication.social.facebook.ExternalFacebookAuthFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.social.google.ExternalGoogleAuthFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin.ExternalLinkedInAuthFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin.ExternalLinkedInDialog
import com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin.LinkedInAuthHandler
import com.syrino.android.features.onboarding.external.screens.forgotpassword.ExternalForgotPasswordSendingFragment
import com.syrino.android.features.onboarding.external.screens.searchnetwork.ExternalSearchNetworkResultComponent
import com.syrino.android.features.onboarding.external.screens.searchnetwork.ExternalSearchNetworkResultModel
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepModel
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.payments.PaymentUtils
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.settings.components.SettingsSwitchModel
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.features.settings.fragments.SettingsProductsFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.features.settings.viewmodels.SettingsPrivateResponsesFragmentModel
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.features.web3.screens.ExternalSelectWalletFragment
import com.syrino.android.features.web3.screens.ExternalWalletConfirmationFragment
import com.syrino.android.features.web3.screens.ExternalWalletConfirmationModel
import com.syrino.android.features.webui.MNWebChromeClient
import com.syrino.android.features.webui.WebJSFunctions
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.dialogs.ViewImageDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import app.ui.actions.ActionRunner
import dispatch.ContactsConsumer
import app.util.MessageFormatter
import passwordcallbacks.ForgotPasswordErrorCallback
import settingscallbacks.NotificationSwitchCallback
import timber.log.Timber
import java.io.Serializable

/**
 * Shared consumer whose behaviour is selected by [command]; [context] holds the object the chosen callback acts on.
 */
class CallbackDispatcher2(val context: Any, val command: Int) : MNConsumer<Any>, Serializable {
  /**
   * Every branch casts both context and data, so a command paired with the wrong context or
   * payload type fails here with a ClassCastException rather than at construction.
   */
  override fun acceptThrows(data: Any) {
    // Branches are matched by value, not by their order in the source. Any command without its own
    // branch, including negative numbers, falls through to the final else, which expects a Boolean
    // and a gallery component.
    when (command) {
      // Context is the pending WebView PermissionRequest, and the Boolean in data is passed on
      // unchanged to decide it.
      27 -> MNWebChromeClient.grantPermission(
        context as PermissionRequest,
        data as Boolean
      )
      // Casting data only confirms the click came with a NavigationButtonModel. The bundle whose
      // product screen opens comes from context.
      0 -> ((data as NavigationButtonModel).let {
        FragmentNavigator.showFragment(
          SettingsProductsFragment.forBundle(
            context as PurchasedBundleData
          )
        )
      })
      // The private-chat flag is changed on the current user first so that the commit that follows
      // carries it. Commit failures go to DialogCallbacks.ErrorCallback(12) and the result to
      // CommitCallback(27).
      1 -> (data as SettingsSwitchModel).let {
        User.current().togglePrivateChat(data.toggled, true)
        User.current().commitChanges(MBApplication.mainActivity, DialogCallbacks.ErrorCallback(12), CommitCallback(27))
      }
      // Case 4 below attaches this command to each upcoming-charge button, with the subscription
      // as context.
      5 -> {
        val model = data as NavigationButtonModel
        val subscription = context as SubscriptionData

        // The button is marked busy before the plan info is requested, and ModelCallback gets the
        // same button model with code 3 so the result can act on it.
        model.markBusy()

        PaymentController.launchPlanInfo(
          subscription.bundleId,
          ModelCallback(
            model,
            3
          )
        )
      }
      // Follows the same steps as case 5, but for a tiny bundle record: it uses the bundle's id
      // rather than a bundleId and passes code 4 to ModelCallback.
      6 -> (data as NavigationButtonModel).let {
        val bundle = context as PurchasedBundleTinyData
        it.markBusy()

        PaymentController.launchPlanInfo(bundle.id, ModelCallback(it, 4))
      }
      9 -> (data as LegacyButtonModel).let {
        val fragment = context as StrictPrivacyPopup
        // The signingOut flag is set before App.signOut is called, so a second tap during an
        // ongoing sign-out is ignored. CallbackDispatcher receives both the button and the popup.
        if (!fragment.signingOut) {
          it.markBusy()
          fragment.signingOut = true
          App.signOut(fragment, CallbackDispatcher(it, fragment))
        }
      }
      // Builds the notification settings page from one page of settings data. Each setting becomes
      // a switch, followed by an optional "show more" button, and the page is rendered last.
      2 -> (data as ListData<NotificationSettingsData>).let {
        val fragment = context as SettingsNotificationsFragment
        // Each setting becomes a labeled switch with an empty second label.
        // NotificationSwitchCallback gets both the fragment and the setting.
        for (model in it.items) {
          fragment.addLabeledSwitch(model.label, "", model.value, NotificationSwitchCallback(fragment, model, 5))
        }
        // A "show more" button appears only when the list reports more items beyond this page, and
        // SettingsActionConsumer(4) handles its click.
        if (it.hasMoreItems()) {
          fragment.addButton(MNString.fromStringRes(R.string.show_more), null, null, SettingsActionConsumer(4))
        }
        // The spacer and rendering come after all rows, so every added switch is part of the
        // rendered page.
        fragment.addSpacer()
        fragment.renderAndPopulate()
      }
      // The invoice link comes from context, while data only confirms the button type.
      3 -> ((data as NavigationButtonModel).let {
        Timber.d("Opening Invoice...")
        AppUtil.launchBrowser((context as InvoiceData).link)
      })
      // The loading dialog is closed before the error is logged and shown on the handler's
      // activity, so the error dialog is not left under a spinner.
      17 -> (data as CommandError).let {
        val handler = context as LinkedInAuthHandler
        LoadingDialog.close()
        Timber.w(it)
        ExternalLinkedInDialog.showError(handler.activity, it)
      }
      // The LinkedIn, Facebook (11) and Google (13) error branches share one sequence. Pending
      // authorization is cleared, an error dialog is shown unless the error code is
      // CANCELED_OPERATION, and the model always goes back. For example, a user cancel shows no
      // dialog but still returns.
      16 -> (data as CommandError).let {
        val model = context as ExternalLinkedInAuthFragmentModel
        model.setAuthorizationPending(false)

        if (!it.isCode(ErrorCode.CANCELED_OPERATION)) {
          DialogUtil.showError(it)
        }

        model.goBack()
      }
      // The failure is logged with its message and then handed to the adapter, which decides how
      // the list reacts.
      10 -> (data as CommandError).let {
        Timber.d(MessageFormatter.format("Failed to query for hashtags: ", it.message))
        (context as HashtagAdapter).onFetchFail(it)
      }
      11 -> (data as CommandError).let {
        val model = context as ExternalFacebookAuthFragmentModel
        model.setAuthorizationPending(false)

        if (!it.isCode(ErrorCode.CANCELED_OPERATION)) {
          DialogUtil.showError(it)
        }

        model.goBack()
      }
      // On failure the observable privateResponsesEnabled is reset to false so the switch shows
      // the disabled state, then the error is shown.
      12 -> (data as CommandError).let {
        (context as SettingsPrivateResponsesFragmentModel).privateResponsesEnabled.value =
          false
        SmallDialog.showError(it)
      }
      // The cast checks the payload type, but what gets forwarded is the component's own current
      // model result, passed to its resultConsumer.
      19 -> {
        val resultModel = data as ExternalSearchNetworkResultModel
        val component = context as ExternalSearchNetworkResultComponent
        component.resultConsumer.accept(component.model.result)
      }
      13 -> (data as CommandError).let {
        val model = context as ExternalGoogleAuthFragmentModel
        model.setAuthorizationPending(false)

        if (!it.isCode(ErrorCode.CANCELED_OPERATION)) {
          DialogUtil.showError(it)
        }

        model.goBack()
      }
      // Rebuilds the purchases page from a payments summary. The fragment is reset first so a
      // repeated delivery does not stack duplicate rows.
      4 -> (data as PaymentsSummaryData).let {
        val fragment = context as SettingsPurchasesFragment
        fragment.reset()

        val hasUpcomingCharges = it.upcomingCharges.totalCount > 0
        // The imported section needs both the migrations feature flag to be enabled and a positive
        // imported count. If either is missing, the warning box and the section are both skipped.
        val hasImported = Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.PAYMENT_MIGRATIONS_ACKNOWLEDGMENT) && it.imported.totalCount > 0

        if (hasUpcomingCharges) {
          // Only the first upcoming charge feeds the price summary at the top.
          fragment.setPriceSummary(it.upcomingCharges.items.first())
        }

        // The past-due box, if one is returned, gets a large top margin only when no price summary
        // sits above it. With 0 upcoming charges the margin is spacing_lg, and with 1 or more it
        // is 0. The safe call does nothing when no box is added.
        fragment.addPastDueSubscriptionWarningBoxIfNecessary(fragment)?.withTopMargin(if (!hasUpcomingCharges) {
          fragment.resolveDimen(R.dimen.spacing_lg)
        } else {
          0
        })

        if (hasImported) {
          fragment.addImportedBundlesWarningBox()
        }

        if (hasUpcomingCharges) {
          fragment.addSection(R.string.settings_upcoming_charges)

          // Each upcoming charge gets a button that dispatches back into this class with command 5
          // and that subscription as context. Past-due subscriptions get a badge.
          for (subscription in it.upcomingCharges.items) {
            val analyticsEventModel = ClickAnalyticsEventModel(ClickEvent.UPCOMING_CHARGES_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON)
            val button = fragment.addButton(
              PaymentUtils.getSubscriptionSettingsTitle(subscription),
              null,
              if (subscription.isPastDue()) BadgeModel.createSettingsPastDueBadge() else null,
              CallbackDispatcher2(subscription, 5)
            )
            // The model is changed after the button is created, so markDirty is needed to redraw
            // it with the analytics model and the two-line title limit.
            button.model.let { it as NavigationButtonModel }.setClickAnalyticsEventModel(analyticsEventModel)
            button.model.let { it as NavigationButtonModel }.titleMaxLines = 2
            button.model.markDirty()
          }

          // The "view more" button appears when the total exceeds the items shown. For example, a
          // totalCount of 7 with 5 items adds a button handled by SettingsActionConsumer(12).
          if (it.upcomingCharges.totalCount > it.upcomingCharges.items.size) {
            fragment.addButton(MNString.fromStringRes(R.string.settings_view_more), null, null, SettingsActionConsumer(12))
              .model.setClickAnalyticsEventModel(
                ClickAnalyticsEventModel(ClickEvent.UPCOMING_CHARGES_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
              )
          }
        }

        if (hasImported) {
          fragment.addSection(R.string.settings_imported_bundles)

          // Imported items are added without any click analytics model, unlike the sections below.
          for (model in it.imported.items) {
            fragment.addPurchasedItem(model, null)
          }

          if (it.imported.totalCount > it.imported.items.size) {
            fragment.addButton(MNString.fromStringRes(R.string.settings_view_more), null, null, SettingsActionConsumer(13))
          }
        }

        // The remaining sections all follow one pattern: a header, one row per item with that
        // section's click event, and a "view more" button when totalCount exceeds the items shown.
        // The consumer codes are active 14, one-time 15, free 16, other 17, token-gated 18,
        // pending 19 and past 10. Sections appear on screen in this code order.
        if (it.subscriptions.totalCount > 0) {
          fragment.addSection(R.string.settings_active)

          for (model in it.subscriptions.items) {
            fragment.addPurchasedItem(model, ClickAnalyticsEventModel(ClickEvent.ACTIVE_SUBSCRIPTIONS_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON))
          }

          if (it.subscriptions.totalCount > it.subscriptions.items.size) {
            fragment.addButton(MNString.fromStringRes(R.string.settings_view_more), null, null, SettingsActionConsumer(14))
              .model.setClickAnalyticsEventModel(
                ClickAnalyticsEventModel(ClickEvent.ACTIVE_SUBSCRIPTIONS_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
              )
          }
        }

        if (it.purchases.totalCount > 0) {
          fragment.addSection(R.string.settings_one_time)

          for (model in it.purchases.items) {
            fragment.addPurchasedItem(model, ClickAnalyticsEventModel(ClickEvent.ONE_TIME_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON))
          }

          if (it.purchases.totalCount > it.purchases.items.size) {
            fragment.addButton(MNString.fromStringRes(R.string.settings_view_more), null, null, SettingsActionConsumer(15))
              .model.setClickAnalyticsEventModel(
                ClickAnalyticsEventModel(ClickEvent.ONE_TIME_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
              )
          }
        }

        if (it.free.totalCount > 0) {
          fragment.addSection(R.string.settings_free)

          for (model in it.free.items) {
            fragment.addPurchasedItem(model, ClickAnalyticsEventModel(ClickEvent.FREE_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON))
          }

          if (it.free.totalCount > it.free.items.size) {
            fragment.addButton(MNString.fromStringRes(R.string.settings_view_more), null, null, SettingsActionConsumer(16))
              .model.setClickAnalyticsEventModel(
                ClickAnalyticsEventModel(ClickEvent.FREE_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
              )
          }
        }

        if (it.other.totalCount > 0) {
          fragment.addSection(R.string.settings_other)

          for (model in it.other.items) {
            fragment.addPurchasedItem(model, ClickAnalyticsEventModel(ClickEvent.OTHER_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON))
          }

          if (it.other.totalCount > it.other.items.size) {
            fragment.addButton(MNString.fromStringRes(R.string.settings_view_more), null, null, SettingsActionConsumer(17))
              .model.setClickAnalyticsEventModel(
                ClickAnalyticsEventModel(ClickEvent.OTHER_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
              )
          }
        }

        if (it.tokenGated.totalCount > 0) {
          fragment.addSection(R.string.settings_token_gated)

          for (model in it.tokenGated.items) {
            fragment.addPurchasedItem(model, ClickAnalyticsEventModel(ClickEvent.TOKEN_GATED_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON))
          }

          if (it.tokenGated.totalCount > it.tokenGated.items.size) {
            fragment.addButton(MNString.fromStringRes(R.string.settings_view_more), null, null, SettingsActionConsumer(18))
              .model.setClickAnalyticsEventModel(
                ClickAnalyticsEventModel(ClickEvent.TOKEN_GATED_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
              )
          }
        }

        if (it.pending.totalCount > 0) {
          fragment.addSection(R.string.settings_pending)

          for (model in it.pending.items) {
            fragment.addPurchasedItem(model, ClickAnalyticsEventModel(ClickEvent.PENDING_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON))
          }

          if (it.pending.totalCount > it.pending.items.size) {
            fragment.addButton(MNString.fromStringRes(R.string.settings_view_more), null, null, SettingsActionConsumer(19))
              .model.setClickAnalyticsEventModel(
                ClickAnalyticsEventModel(ClickEvent.PENDING_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
              )
          }
        }

        // Past subscriptions come last among the sections, and their "view more" button uses code
        // 10, not the next number after 19.
        if (it.pastSubscriptions.totalCount > 0) {
          fragment.addSection(R.string.settings_past)

          for (model in it.pastSubscriptions.items) {
            fragment.addPurchasedItem(model, ClickAnalyticsEventModel(ClickEvent.PAST_SUBSCRIPTIONS_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON))
          }

          if (it.pastSubscriptions.totalCount > it.pastSubscriptions.items.size) {
            fragment.addButton(MNString.fromStringRes(R.string.settings_view_more), null, null, SettingsActionConsumer(10))
              .model.setClickAnalyticsEventModel(
                ClickAnalyticsEventModel(ClickEvent.PAST_SUBSCRIPTIONS_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
              )
          }
        }

        // The spacer and rendering come after every section is added, as in the notification page.
        fragment.addSpacer()
        fragment.renderAndPopulate()
      }
      7 -> (data as ButtonModel).let {
        Timber.d("Sign Out Clicked")
        // The dark loading dialog is shown before sign-out starts. SettingsActionConsumer(21)
        // receives the sign-out result.
        LoadingDialog.showDark()
        App.signOut(context as SettingsRootFragment, SettingsActionConsumer(21))
      }
      // The intercept signal is the inverse of the payload: true sends false, and false sends
      // true.
      14 -> (data as Boolean).let {
        (context as DiscoveryCardCarouselComposite).model.signalOnInterceptTouch(!data)
      }
      // Only opens a confirmation dialog; nothing is deleted here. Cancel goes to
      // DialogCallbacks.ErrorCallback(19), and Delete runs ButtonAction with the button, the
      // fragment and code 0.
      8 -> (data as LegacyButtonModel).let {
        val fragment = context as SpaceManagementFragment
        val space = fragment.space
        val clickAction = ButtonAction(it, fragment, 0)

        SmallDialogBuilder().withTitle(MNString.fromStringRes(R.string.space_management_delete_title, space.name))
          .withSubtitle(MNString.fromStringRes(R.string.space_management_delete_subtitle))
          .withGutters(
            ActionWithTitle(R.string.cancel, DialogCallbacks.ErrorCallback(19)),
            ActionWithTitle(R.string.delete_capitalized, clickAction)
          )
          .show()
      }
      // The payload string is the query, and the search is scoped to the space of the hashtag
      // fragment's view model.
      15 -> (data as String).let {
        SearchFragment.create((context as HashtabFragment).viewModel.space.id, it).show()
      }
      // The error dialog gets a ForgotPasswordErrorCallback built from the sending fragment and
      // code 1, which runs the follow-up once the dialog is handled.
      18 -> (data as CommandError).let {
        DialogUtil.showError(it, ForgotPasswordErrorCallback(context as ExternalForgotPasswordSendingFragment, 1))
      }
      // Any click with a LegacyButtonModel is forwarded to the empty-state model as a signal, and
      // the button itself is not used.
      20 -> (data as LegacyButtonModel).let {
        (context as ConversationsListEmptyModel).signalClick()
      }
      // The image shown is the thumbnail URL of the component's message, not anything read from
      // the attachment payload.
      21 -> (data as MediaAttachmentModel).let {
        ViewImageDialog.createUsingUrl((context as ChatThumbnailComponent).model.message.thumbnailUrl).show()
      }
      // The chosen wallet is stored in the shared BelroVo.userCredentials before the footer is
      // touched. If footerModel is null, the wallet is still stored, but the next button stays as
      // it was.
      22 -> (data as Wallet).let {
        BelroVo.userCredentials.selectedWallet = it
        (context as ExternalSelectWalletFragment).viewModel.footerModel?.apply {
          nextButtonEnabled = true
          markDirty()
        }
      }
      // The analytics event is sent before access begins, so it is recorded even if beginAccess
      // fails. ActionRunner gets code 10 and the same action.
      23 -> (data as MNAction).let {
        LegacyAnalytics.sendEvent(
          "submitted member_funnel",
          "submit",
          "member_funnel",
          "bundle_buy_crypto_wallet_form"
        )
        val fragment = context as ExternalWalletConfirmationFragment

        (fragment.viewModel as ExternalWalletConfirmationModel).beginAccess(
          fragment,
          it,
          ActionRunner(
            10, it
          )
        )
      }
      // Removes contacts with duplicate phone numbers, then sorts the rest by name before handing
      // a fresh list to the consumer.
      24 -> (data as List<ContactBody>).let {
        // Keep the first contact for each phone number, ignoring spaces
        val uniquePhones = HashSet<String>()
        val uniqueContacts = ArrayList<ContactBody>()
        for (contact in it) {
          // HashSet.add returns false for a number already seen, so only the first contact per
          // number is kept. For example, "555 123" and "555123" collapse to one entry.
          if (uniquePhones.add(contact.phone.removeAllSpaces())) {
            uniqueContacts.add(contact)
          }
        }
        // sortedBy is stable, so contacts with equal names keep the order they had in the input.
        val sortedContacts = uniqueContacts.sortedBy { contact -> contact.name }
        (context as ContactsConsumer).accept(ArrayList(sortedContacts))
      }
      25 -> (data as LegacyButtonModel).let {
        val fragment = context as WelcomeFragment
        // The inviter comes from WelcomeFragment.invitee, not from the context fragment. The
        // branch depends on whether private chat with that member is enabled for the current user.
        val inviter = WelcomeFragment.invitee
        if (User.current().isPrivateChatEnabled(inviter)) {
          LegacyAnalytics.sendEvent(
            "clicked invitee welcome modal say hello button",
            "click",
            "button",
            "clicked_invitee_welcome_say_hello",
            Network.current().id
          )
          // When chat is allowed, a pair conversation opens. Otherwise the else branch navigates
          // to the inviter's profile. Each path sends its own analytics event tagged with the
          // current network id.
          PairConversationDetailFragment.launchForMember(inviter)
        } else {
          LegacyAnalytics.sendEvent(
            "clicked invitee welcome modal view profile button",
            "click",
            "button",
            "clicked_invitee_welcome_view_profile",
            Network.current().id
          )
          sendNavigationCommand(NavigateToProfile(inviter.id))
        }
      }
      // The payload type is only checked, and the step in context is executed.
      26 -> ((data as ExternalMembershipStatusStepModel).let {
        (context as ExternalMembershipStatusStep).execute()
      })
      28 -> (data as String).let {
        // parseBoolean returns true only for "true" in any letter case. Any other string leaves
        // the pending flag unchanged.
        if(java.lang.Boolean.parseBoolean(it)) {
          (context as WebJSFunctions).pending = false
        }
      }
      else -> (data as Boolean).let {
        // Reached for every command without its own branch. All adapter items are refreshed, then
        // the model's collapsed state is set from the Boolean payload.
        val gallery = context as GlobalLiveGalleryComponent
        val model = gallery.model

        gallery.componentAdapter.notifyItemRangeChanged(0, gallery.componentAdapter.itemCount)

        model.toggleCollapsed(data)
        // The height is read after toggleCollapsed so the root view is sized for the new collapsed
        // or expanded state in this view context.
        gallery.view.rootView.setLayoutParamsHeight(model.height.get(gallery.viewContext))
      }
    }
  }
}
