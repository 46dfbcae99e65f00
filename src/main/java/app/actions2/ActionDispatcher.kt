/*
 * Routes a two-argument callback to one of twenty-nine numbered handlers, plus a fallback, chosen
 * by the integer case index given at construction together with a target object. When the event
 * fires, accept casts the target and whichever arguments that case uses to the types the case
 * expects, then acts on them: enabling buttons, handling link clicks, sending wallet or
 * invite-token requests, switching plans, or navigating. The dispatcher keeps no state of its own
 * beyond its two constructor fields, so each call depends only on those fields and the two
 * arguments passed in. A target or argument of the wrong type for the chosen case ends in a
 * ClassCastException.
 */
package app.actions2

import com.syrino.android.R
import android.content.Intent
import app.callbacks.dispatch.CallbackDispatcher
import app.callbacks.dispatch.RequestDoneAction
import app.callbacks.dispatch.UserCommitCallback
import app.deeplink.SwitchingConsumer
import app.ui.actions.ActionRunner
import app.ui.actions.UiActionInvoker
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.builders.TagNavigationBuilder
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.chat.component.detail.message.ChatTextComponent
import com.syrino.android.features.chat.fragments.ConversationMemberFragment
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.content.shared.LegacyAvatarBarModel
import com.syrino.android.features.content.shared.data.DraftPoll
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.feed.shared.FeedComposite
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.live.views.fragments.ReadyToGoCreatorFragment
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkNameFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin.LinkedInAuthHandler
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalScreeningQuestionsFragmentModel
import com.syrino.android.features.payments.components.PriceBreakdownDriver
import com.syrino.android.features.payments.screens.BaseAboutPlanFragment
import com.syrino.android.features.calnorex.components.CalnoRexComponent
import com.syrino.android.features.settings.fragments.SettingsAccountFragment
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.features.web3.models.json.body.CreateWalletBody
import com.syrino.android.features.web3.screens.ExternalSelectWalletFragment
import com.syrino.android.features.web3.screens.LegacyInternalSelectWalletFragment
import com.syrino.android.features.web3.screens.WalletManagementFragment
import com.syrino.android.features.web3.screens.internal.InternalSelectWalletFragment
import com.syrino.android.models.utils.StringUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.ToastComponent
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.BaseInfoFragment
import com.syrino.android.utils.sendNavigationCommand
import timber.log.Timber
import java.io.Serializable

/**
 * Two-argument callback shared by several screens and components; [caseIndex] selects
 * which handler runs against [target].
 */
class ActionDispatcher(
  @JvmField val target: Any?,
  @JvmField val caseIndex: Int,
) : MNBiConsumer<Any?, Any?>, Serializable {
  /**
   * Unchecked casts are needed for generic types such as MNConsumer<Boolean> and
   * Function1<LinkInfo, Unit>, whose type arguments are erased at runtime and cannot be checked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun accept(first: Any?, second: Any?) {
    // Most cases read only the second argument. Cases 4, 6, 8–11, 12, 17, 22 and 23 read the
    // first, and only some of those read both.
    when (caseIndex) {
      0 -> {
        // The button is enabled only while every edit field has non-blank input
        val fragment = target as AboutMeSuggestionFragment
        // all returns true for an empty list, so with no answer components the button is enabled.
        val enabled = fragment.answerComponents.all { it.model.inputText.isNotBlank() }
        fragment.buttonComponent.model.markEnabled(enabled)
      }
      1 -> {
        (target as FeedComposite).model.signalOnScrolledFromTop(second as Int)
      }
      2 -> {
        (target as FlexSpaceCollectionFragment).recyclerComponent.toggleTouchIntercept(second as Boolean)
      }
      3 -> {
        val text = second as String?
        val footerModel = (target as ExternalNetworkNameFragmentModel).footerModel
        // When the footer model is null, the text change is dropped. Otherwise the next button is
        // enabled only for non-blank text.
        if (footerModel != null) {
          footerModel.setNextButtonEnabled(!text!!.isBlank())
          footerModel.markDirty()
        }
      }
      4 -> {
        val email = first as String?
        val consumer = second as MNConsumer<Boolean>
        // An invalid address shows an error toast and reports false to the consumer without
        // changing the current user.
        if (StringUtil.isValidEmailAddress(email)) {
          val user = User.current()
          // The email is written to the current user before the commit. The same consumer is
          // handed to both the success and the error callbacks, so it hears the outcome either
          // way.
          user.email = email
          val onSuccess = RequestDoneAction(0, consumer)
          val onError = UserCommitCallback(user, consumer, 0)
          user.commitChanges(target as SettingsAccountFragment, onSuccess, onError)
        } else {
          ToastUtil.showError(R.string.error_invalid_email)
          MNCallback.safeInvoke(consumer, false)
        }
      }
      5 -> {
        val info = second as LinkInfo?
        if (!(target as CommentComponent).model.comment.isVideoProcessing()) {
          // Links are ignored while the comment's video is processing. Hashtag deeplinks log an
          // analytics event before the URL is handled.
          if (info!!.isHashtagDeeplink()) {
            LegacyAnalytics.sendEvent("click hashtag", "click", "hashtag", "comment")
          }
          UrlUtil.handleUrl(info.url)
        }
      }
      6 -> {
        val token = first as String?
        val expires = second as Long?
        val handler = target as LinkedInAuthHandler
        Timber.i("Authorize: Authentication Successful!")
        LoadingDialog.close()
        val dialog = handler.dialog
        // The result intent carries the success flag, token and expiry under these extra keys. The
        // loading dialog is closed before the auth dialog is dismissed.
        dialog.setReturnIntent(
          Intent().putExtra("result_success", true).putExtra("result_token", token)
            .putExtra("result_expires", expires)
        )
        dialog.dismiss()
      }
      7 -> {
        val info = second as LinkInfo
        if (info.isHashtagDeeplink()) {
          LegacyAnalytics.sendEvent("click hashtag", "click", "hashtag", "chat")
        }
        (target as ChatTextComponent).model.signalLinkClicked(info.url)
      }
      8 -> {
        val body = first as CreateWalletBody
        val action = second as MNAction
        val fragment = target as ExternalSelectWalletFragment
        // Cases 8, 9 and 11 send the same createWallet request for different fragment types. Only
        // case 8 passes the action before the fragment to CallbackDispatcher, and each case uses
        // its own dispatcher and runner indices.
        NetworkPresenter.createWallet(fragment, body, CallbackDispatcher(action, fragment, 19), ActionRunner(9, action))
      }
      9 -> {
        val body = first as CreateWalletBody
        val action = second as MNAction
        val fragment = target as LegacyInternalSelectWalletFragment
        NetworkPresenter.createWallet(fragment, body, CallbackDispatcher(fragment, action, 20), ActionRunner(11, action))
      }
      10 -> {
        val wallet = first as Wallet
        val action = second as MNAction
        val onError = ActionRunner(14, action)
        // The action itself is the success callback. Only the error path wraps it in an
        // ActionRunner.
        NetworkPresenter.unlinkWallet(target as WalletManagementFragment, wallet, action, onError)
      }
      11 -> {
        val body = first as CreateWalletBody
        val action = second as MNAction
        val fragment = target as InternalSelectWalletFragment
        NetworkPresenter.createWallet(fragment, body, CallbackDispatcher(fragment, action, 25), ActionRunner(17, action))
      }
      12 -> {
        val position = first as Int?
        AppUtil.runOnUiThread(UiActionInvoker(target as GlobalLiveGalleryComponent, position, 25))
      }
      13 -> {
        (target as EventMessageAllPopup).onMessageTextChanged()
      }
      14 -> {
        val position = second as Int
        val headerModel = (target as ExternalScreeningQuestionsFragmentModel).headerModel
        if (headerModel != null) {
          // The position is zero-based, so it is shown one higher. For example, position 2 with 5
          // questions gives the fraction 3 and 5.
          headerModel.formatSecondaryTitleAsFraction(
            position + 1,
            BelroVo.requestAccess.questionCount
          )
          headerModel.markDirty()
        }
      }
      15 -> {
        val info = second as LinkInfo
        // The target is an optional lambda. Without one, the link falls back to default URL
        // handling.
        val onLinkClicked = target as Function1<LinkInfo, Unit>?
        if (onLinkClicked != null) {
          onLinkClicked.invoke(info)
        } else {
          UrlUtil.handleUrl(info.url)
        }
      }
      16 -> {
        val avatar = second as Avatar?
        if (avatar != null) {
          val person = avatar.person
          val fragment = target as ConversationMemberFragment
          fragment.handleAvatarClick(person)
          fragment.adapter.notifyDataSetChanged()
        }
      }
      17 -> {
        val previous = first as Int?
        val current = second as Int?
        val fragment = target as PostFragment
        // Nothing changes while toolbar updates are suppressed.
        if (!fragment.suppressToolbarUpdates) {
          // For Int? values, == compares values, and two nulls count as equal. For example, 3 and
          // 4 show the button, while 4 and 4 hide the button, menu and undo button and clear the
          // history.
          val unchanged = previous == current
          val toolbar = fragment.toolbarComponent
          if (!unchanged) {
            toolbar.toggleMakeItBetterButton(true)
          } else {
            toolbar.toggleMakeItBetterButton(false)
            toolbar.toggleMakeItBetterMenu(false)
            toolbar.toggleMakeItBetterUndoButton(false)
            fragment.makeItBetterHistory.clear()
          }
        }
      }
      18 -> {
        val item = second as LegacyAvatarBarModel.Item
        val fragment = target as BaseInfoFragment
        // Profile navigation is skipped in the lite version and for any BaseAboutPlanFragment.
        // Otherwise the item's dataTag must be a MemberData.
        if (!fragment.isLiteVersion() && fragment !is BaseAboutPlanFragment) {
          val data: PersonTinyData = item.dataTag as MemberData
          Timber.d("Launching Member Profile %s", data.id)
          sendNavigationCommand(NavigateToProfile(data.id))
        }
      }
      19 -> {
        // The safe cast means a second argument that is not an attendee avatar is ignored instead
        // of throwing.
        val avatar = second as? LiveAttendeeAvatar
        if (avatar != null) {
          val id = avatar.id
          val fragment = target as InviteSpeakerFragment
          fragment.onAttendeeSelected(id)
          fragment.adapter?.notifyDataSetChanged()
        }
      }
      20 -> {
        val title = second as String?
        val fragment = target as ReadyToGoCreatorFragment
        val broadcast = fragment.currentBroadcast()
        // The title is stored on the broadcast first. The button is then enabled only when the
        // title is non-blank.
        broadcast.title = MNString.fromString(title!!)
        (fragment.buttonComponent.model as LegacyButtonModel).markEnabled(!title.isBlank())
      }
      21 -> {
        (target as InternalScreeningQuestionsFragmentModel).updateQuestionPosition(second as Int)
      }
      22 -> {
        val index = first as Int?
        val model = (second as PollChoiceComponent).model
        val choices = (target as DraftPoll).choicesList
        // The index must fall inside choicesList, or the lookup throws.
        model.choice = choices[index!!]
      }
      23 -> {
        val action = first as MNAction
        val consumer = second as MNConsumer<String>
        val mainActivity = MBApplication.mainActivity
        val context = target as DeepLinkContext
        // Both wrappers share the deep-link context and differ only by index: 0 wraps the action
        // and 1 wraps the token consumer.
        NetworkPresenter.getInviteToken(
          mainActivity, context.inviteId, context.inviteTokenParam,
          SwitchingConsumer(context, action, 0), SwitchingConsumer(context, consumer, 1)
        )
      }
      24 -> {
        val useSecondPlan = second as Boolean?
        Timber.d("Plan Switch Toggled: %s", useSecondPlan)
        val secondPlan = useSecondPlan!!
        val driver = target as PriceBreakdownDriver
        val payload = driver.payload
        // While tax is being calculated, the plan selection is left unchanged.
        if (driver.isCalculatingTax) {
          Timber.d("Cannot toggle plans when tax is being calculated. The UI is supposed to be disabled")
        } else {
          // true selects the bundle's second plan and false its first.
          payload.planData = if (secondPlan) payload.bundleData.secondPlan else payload.bundleData.firstPlan
          // When no tax fetch is started, the breakdown is updated at once.
          if (!driver.fetchTaxIfNeeded()) {
            driver.updateBreakdown(true)
          }
        }
        // The listener is notified even when the toggle was refused, and it receives whatever plan
        // is current.
        driver.planChangedListener?.accept(payload.planData)
      }
      25 -> {
        val info = second as LinkInfo
        val component = target as LegacyTextComponent
        val handler = component.linkClickHandler
        // A custom handler gets both the component and the link. Without one, the URL is handled
        // by default.
        if (handler != null) {
          handler.accept(component, info)
        } else {
          UrlUtil.handleUrl(info.url)
        }
      }
      26 -> {
        val info = second as LinkInfo
        Timber.d("Link Clicked: " + info.url)
        (target as ToastComponent).model.signalLinkClicked(info.url)
      }
      27 -> {
        val avatar = second as Avatar?
        val person: PersonTinyData? = avatar?.person
        if (person != null) {
          val component = target as CalnoRexComponent
          val model = component.model
          // The person is matched by id in peopleList. With no match, an empty MemberData is
          // selected, so no click event is logged. For example, id 7 missing from the list clears
          // the selection.
          val selected = component.model.peopleList.firstOrNull { it.id == person.id }
          model.selectedAvatar = selected ?: MemberData()
          component.model.markDirty()
          if (component.model.selectedAvatar.isNotEmpty()) {
            component.buildClickEvent(
              ClickEvent.MEMBERS_EXPLORE_DETAIL_DISPLAY_USER, ObjectType.USER,
              component.model.selectedAvatar.id.toString()
            ).logEvent()
          }
        }
      }
      28 -> {
        val info = second as LinkInfo?
        val component = target as TextComponent
        // When HTML link clicks are disabled, the link is ignored.
        if (component.model.isHtmlLinkClickEnabled) {
          val onLinkClicked = component.model.onLinkClicked
          onLinkClicked.invoke(info!!)
        }
      }
      else -> {
        // Any index outside 0–28, including negative ones, lands here and navigates to the tag
        // from the post card.
        val tag = second as Tag
        TagNavigationBuilder.createForCard(target as PostCard, tag).go()
      }
    }
  }
}
