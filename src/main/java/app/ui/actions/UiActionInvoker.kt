/*
 * Performs one deferred UI action chosen by an integer kind, casting the stored target and
 * argument to the types that case expects. Every case returns Unit except kind 8, which returns a
 * new HighlightedHashtags. The cases cover flex space tabs and headers, invite request updates,
 * onboarding forms, gift lists, wallets, navigation drawer commands and side effects, web UI
 * header and dialog hooks, the live gallery adapter and deep links. Nothing is checked at
 * construction, so a kind paired with objects of the wrong types only fails with
 * ClassCastException when invoked. Many cases build further callbacks with their own integer
 * selectors, bound to the same target, so a later completion can act on it.
 */
package app.ui.actions

import androidx.compose.runtime.MutableState
import app.dispatch.ConsumerAdapter
import app.state.StateCallback
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.viewpager.TabLayoutModel
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.features.api.Discovery
import com.syrino.android.app.models.spaces.features.api.Event
import com.syrino.android.app.models.spaces.features.api.Feed
import com.syrino.android.app.models.spaces.features.api.MemberList
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.commands.NavigateToCreateFlexSpace
import com.syrino.android.app.navigation.commands.NavigateToDiscovery
import com.syrino.android.app.navigation.commands.NavigateToEvents
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.app.navigation.commands.NavigateToMembersDirectory
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.space.CustomLinkData
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.data.json.webui.JSConfirmDialogData
import com.syrino.android.data.json.webui.JSHeaderAttributionData
import com.syrino.android.data.json.webui.JSHeaderButtonData
import com.syrino.android.data.json.webui.JSMultiItemMenuData
import com.syrino.android.data.json.webui.JSReturnToAppData
import com.syrino.android.data.query.PagePaginator
import com.syrino.android.extensions.getIfNotBlank
import com.syrino.android.extensions.isNull
import com.syrino.android.features.badges.components.models.BadgeListItemModel
import com.syrino.android.features.content.shared.StackedAvatarModel
import com.syrino.android.features.drawer.components.quickcreate.QuickCreateItemType
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.drawer.pages.SideEffect
import com.syrino.android.features.flexspaces.api.FlexSpaceCollection
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.gamification.data.GiftDefinitionData
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment
import com.syrino.android.features.hashtags.models.HashtabModel
import com.syrino.android.features.hashtags.usecases.GetHighlightedHashtagsUseCase
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalProfilePhotoFragmentModel
import com.syrino.android.features.onboarding.external.strategy.prime.ExternalNetworkCreationPrimeStrategy
import com.syrino.android.features.search.HighlightedHashtags
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.models.json.body.CreateWalletBody
import com.syrino.android.features.webui.WebJSHooks
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.subcomponent.title.RichGutterModel
import com.syrino.android.ui.utils.DialogUtil
import drawer.ui.NavigationDrawerActions
import kotlinx.coroutines.flow.update
import onboarding.PhotoCallback
import org.walletconnect.Session
import timber.log.Timber
import webhooks.HookAction
import webhooks.HookItemAction
import webview.LinkCallback

/**
 * Runs one of several deferred UI actions, chosen by [kind], on [target] with [argument].
 */
@Suppress("UNCHECKED_CAST")
class UiActionInvoker(
  @JvmField val target: Any?,
  @JvmField val argument: Any?,
  @JvmField val kind: Int,
) : () -> Any? {

  // The long value is not used; this form always selects the create-flex-space action.
  constructor(model: NavigationDrawerViewModel, collection: FlexSpaceCollection, extra: Long) :
      this(model, collection, kind = 12)

  /**
   * The when is an expression, so the last expression of the chosen branch is what invoke returns;
   * any kind not matched by 0 through 28, negatives included, reaches the deep-link branch at the
   * end.
   */
  override operator fun invoke(): Any? =
      when (this.kind) {
          0 -> {
              val fragment = target as FlexSpaceFragment
              val feature = argument as OwnableSpaceFeature
              // Each feature of the primary space context is converted to an OwnableSpaceFeature
              // and compared by equality. indexOfFirst returns the first match, or -1 when none
              // matches, for example when the feature is not enabled.
              val index = fragment.primarySpaceContext.features.indexOfFirst { it.toOwnableSpaceFeature() == feature }
              if (index >= 0) {
                  val tabLayout = fragment.tabLayoutComponent
                  // A request for the tab that is already active becomes a reselect rather than a
                  // second selection. For example, index 2 with selectedTabIndex 2 calls
                  // onFeatureReselected(2) on the adapter.
                  if (index != (tabLayout.model as TabLayoutModel).selectedTabIndex) {
                      Timber.d("Setting feature '$feature' as selected!")
                      (tabLayout.model as TabLayoutModel).setSelectedTab(index, true)
                  } else {
                      Timber.d("Feature '$feature' is already selected!")
                      (fragment.adapter as FeatureTabAdapter).onFeatureReselected(index)
                  }
              } else {
                  // A missing feature only logs; the selected tab is left unchanged.
                  Timber.d("Couldn't switch to feature '$feature', it may not be enabled!")
              }
              Unit
          }

          1 -> {
              val model = (target as FlexSpaceFragment).spaceHeaderComponent.model
              model.onlineLiveSpace = argument as LiveSpace
              // markDirty follows the assignment so the header model is flagged as changed after
              // it already holds the new live space.
              model.markDirty()
              Unit
          }

          2 -> {
              (target as Function1<BadgeListItemModel?, Unit>).invoke(argument as BadgeListItemModel?)
              Unit
          }

          3 -> {
              val data = target as InviteRequestUpdateData
              val status = data.status
              val model = argument as BaseBelroVoComponentFragmentModel
              // Status matching is exact and case-sensitive. Only "approved" and "rejected"
              // trigger model calls; any other value, null included, is only logged as a warning.
              if (status == "approved") {
                  Timber.d("Invite Request Realtime Update: Approved!")
                  // Only the approved path passes the update data on. The rejected path calls the
                  // model with no arguments.
                  model.onInviteRequestAccepted(data)
              } else if (status == "rejected") {
                  Timber.d("Invite Request Realtime Update: Rejected!")
                  model.onInviteRequestRejected()
              } else {
                  Timber.w("Unexpected Realtime Status for Invite Request: " + data.status)
              }
              Unit
          }

          4 -> {
              val model = target as ExternalSignUpFragmentModel
              // The text is read through the subscription handler given as the argument. The
              // assignment comes first, so refreshState(null) runs after enteredText already holds
              // the new text.
              model.enteredText = model.inputField.inputText.get(argument as SubscriptionHandler)
              model.refreshState(null)
              Unit
          }

          5 -> {
              val state = argument as MutableState<Boolean>
              // The state is set to true before the refresh starts. The StateCallback with
              // selector 1 receives the same state object, so the refresh completion can act on
              // it.
              state.value = true
              (target as ReceivedGiftsFragment).viewModel.receivedGiftsModel
                  .refresh(StateCallback(state, 1))
              Unit
          }

          6 -> {
              // Only the transaction's contextTargetable is passed on to navigateToSource.
              val contextTargetable = (argument as GiftTransactionData).contextTargetable
              (target as ReceivedGiftsFragment).navigateToSource(contextTargetable)
              Unit
          }

          7 -> {
              (target as Function1<GiftDefinitionData?, Unit>).invoke(argument as GiftDefinitionData?)
              Unit
          }

          8 -> {
              // Each invoke builds a fresh paginator sized by
              // AppConfig.highlightedHashtagPageSize, so no paging position carries over between
              // calls.
              val paginator = PagePaginator(AppConfig.highlightedHashtagPageSize)
              val hashtags = HighlightedHashtags(paginator, target as GetHighlightedHashtagsUseCase)
              // The space id comes from the hashtab model's space. The configured
              // HighlightedHashtags object is the branch result.
              hashtags.spaceId = (argument as HashtabModel).space.id
              hashtags
          }

          9 -> {
              val composite = target as WalletsListComposite
              // The add-wallet button is marked busy before the handler runs. If
              // onAddWalletHandler is null, the safe call skips the handler, and this branch does
              // nothing else after marking the button busy.
              composite.addWalletButton.model.markBusy()
              composite.model.onAddWalletHandler
                  ?.accept(argument as CreateWalletBody, ConsumerAdapter(composite, 20))
              Unit
          }

          10 -> {
              (target as Function1<QuickCreateItemType?, Unit>).invoke(argument as QuickCreateItemType?)
              Unit
          }

          11 -> {
              (target as Session.Callback).onStatus(Session.Status.Error(argument as Throwable))
              Unit
          }

          12 -> {
              val model = target as NavigationDrawerViewModel
              // Kinds 12, 14, 16, 17 and 18 share one pattern. The drawer model navigates with a
              // command built from the argument's data, and the command carries a
              // NavigationDrawerActions bound to the same model, with selectors 10, 11, 1, 2 and 8
              // respectively.
              model.navigate(NavigateToCreateFlexSpace(argument as FlexSpaceCollection, NavigationDrawerActions(model, 10)))
              ObjectType.MEMBER_FUNNEL
              Unit
          }

          13 -> {
              val model = target as NavigationDrawerViewModel
              // This case does not navigate. It assigns sideEffects.value directly, replacing any
              // pending effect with a ShowCustomLink for the link's url.
              model.sideEffects.value =
                  SideEffect.ShowCustomLink((argument as CustomLinkData).url, NavigationDrawerActions(model, 12))
              ObjectType.MEMBER_FUNNEL
              Unit
          }

          14 -> {
              val model = target as NavigationDrawerViewModel
              model.navigate(NavigateToDiscovery((argument as Discovery).parentId, NavigationDrawerActions(model, 11)))
              ObjectType.MEMBER_FUNNEL
              Unit
          }

          15 -> {
              // Here target and argument are swapped compared with kinds 12 to 18. The effect is
              // the target and the drawer model is the argument.
              val effect = target as SideEffect?
              val model = argument as NavigationDrawerViewModel
              if (effect != null) {
                  // Both branches leave the flow holding exactly the given effect, or null when
                  // none was given.
                  model.sideEffects.update { effect }
              } else {
                  model.sideEffects.update { null }
              }
              Unit
          }

          16 -> {
              val model = target as NavigationDrawerViewModel
              model.navigate(NavigateToEvents((argument as Event).parentId, callback = NavigationDrawerActions(model, 1)))
              ObjectType.MEMBER_FUNNEL
              Unit
          }

          17 -> {
              val model = target as NavigationDrawerViewModel
              model.navigate(NavigateToFeed((argument as Feed).parentId, callback = NavigationDrawerActions(model, 2)))
              ObjectType.MEMBER_FUNNEL
              Unit
          }

          18 -> {
              val model = target as NavigationDrawerViewModel
              model.navigate(
                  NavigateToMembersDirectory((argument as MemberList).parentId, callback = NavigationDrawerActions(model, 8))
              )
              ObjectType.MEMBER_FUNNEL
              Unit
          }

          19 -> {
              (target as Function1<Long, Unit>?)?.invoke((argument as ChatMessageData).user.id)
              Unit
          }

          20 -> {
              val model = (target as WebJSHooks).webInterface.primaryTitle.model
              // The gutter fields change only when the left item with this id is a
              // RichGutterModel. The divider color and markDirty do not depend on the gutter.
              val gutter = model.getLeftItem("ID:Left_Title") as? RichGutterModel
              val data = argument as JSHeaderAttributionData
              if (gutter != null) {
                  // getIfNotBlank is applied to each attribution field before it is set.
                  gutter.superTitle = MNString.fromString(data.superTitle.getIfNotBlank())
                  gutter.title = MNString.fromString(data.title.getIfNotBlank())
                  gutter.avatarUrl = data.avatarUrl.getIfNotBlank()
              }
              val lineColor = data.lineColor
              // A null lineColor keeps the existing divider color rather than clearing it.
              if (lineColor != null) {
                  model.customBottomDividerColor = MNColor.fromString(lineColor)
              }
              // markDirty runs on every call, even when no field was changed.
              model.markDirty()
              Unit
          }

          21 -> {
              val hooks = target as WebJSHooks
              val model = hooks.webInterface.primaryTitle.model
              val data = argument as JSHeaderButtonData
              // Each update removes the current primary right item before setting its own. When
              // both text and icon updates are present, the icon wins because it is applied
              // second.
              if (data.hasTextUpdate()) {
                  model.removePrimaryRightItem()
                  // The text button uses HookAction selector 5 and the icon uses selector 6, so
                  // the two are told apart when tapped.
                  model.setPrimaryRightTextButton(data.text!!, HookAction(hooks, 5))
              }
              if (data.hasIconUpdate()) {
                  model.removePrimaryRightItem()
                  model.setPrimaryRightIcon(data.iconResource, HookAction(hooks, 6))
              }
              // The model's own isEnabled state is reapplied to whichever right item is now in
              // place.
              model.togglePrimaryRightEnabled(model.isEnabled)
              model.markDirty()
              Unit
          }

          22 -> {
              val data = target as JSReturnToAppData
              val hooks = argument as WebJSHooks
              // Checks run in order: empty, then link, then data. Any directive matching none of
              // them falls back to a plain back navigation, the same as the empty case.
              if (data.isEmpty()) {
                  Timber.d("Navigating Back...")
                  hooks.webInterface.exitBack()
              } else if (data.isLink()) {
                  Timber.d("Navigating Forward with Deep Link...")
                  hooks.webInterface.exitForward(data.asLink())
              } else if (data.isData()) {
                  Timber.d("Navigating Back with Result Payload...")
                  hooks.webInterface.exitBack(data.asDataJson())
              } else {
                  Timber.w("Unknown Return To App Directive. Navigating Back...")
                  hooks.webInterface.exitBack()
              }
              Unit
          }

          23 -> {
              val hooks = argument as WebJSHooks
              // The menu as a whole gets HookAction selector 2, and each item gets HookItemAction
              // selector 1, both bound to the same hooks.
              DialogUtil.showMultiItemMenuDialog(target as JSMultiItemMenuData, HookAction(hooks, 2), HookItemAction(hooks, 1))
              Unit
          }

          24 -> {
              val hooks = argument as WebJSHooks
              // The confirmation dialog reports through HookAction selector 1 on the hooks.
              DialogUtil.showConfirmationDialog(target as JSConfirmDialogData, HookAction(hooks, 1))
              Unit
          }

          25 -> {
              val component = target as GlobalLiveGalleryComponent
              // The argument is the adapter position of the removed item.
              component.componentAdapter.notifyItemRemoved(argument as Int)
              // When the current network reports exactly one online live space, position 0 is also
              // rebound. For example, removing position 1 of two leaves a count of 1, so item 0 is
              // notified as changed.
              if (Network.current().onlineLiveSpaces.count == 1) {
                  component.componentAdapter.notifyItemChanged(0)
              }
              Unit
          }

          26 -> {
              val model = target as ExternalProfilePhotoFragmentModel
              (if (model.strategy is ExternalNetworkCreationPrimeStrategy) model.networkCreationButtonHandler else model.buttonHandler)
                  .acceptThrows(argument as ButtonModel)
              Unit
          }

          27 -> {
              val model = target as ExternalProfilePhotoFragmentModel
              // The front camera is used for every strategy except
              // ExternalNetworkCreationPrimeStrategy. PhotoCallback selector 2 carries the avatar
              // model given as the argument.
              val useFrontCamera = model.strategy !is ExternalNetworkCreationPrimeStrategy
              model.launchProfilePhotoCamera(useFrontCamera, PhotoCallback(model, argument as StackedAvatarModel, 2))
              Unit
          }

          28 -> {
              val fragment = target as WebFragment
              // A pending action on the fragment takes precedence over the argument action, which
              // is only used when nothing is pending.
              if (fragment.pendingAction.isNull()) {
                  MNCallback.safeInvoke(argument as MNAction?)
              } else {
                  fragment.pendingAction?.run()
                  // Clearing the action after it runs means the same pending action runs only
                  // once.
                  fragment.pendingAction = null
              }
              Unit
          }

          else -> {
              val fragment = argument as WebFragment
              // In this fallback the target is the link string and the fragment is the argument.
              // The link is handled with the flag set to true and a LinkCallback with selector 1
              // bound to the fragment.
              DeepLinkManager.handleLink(target as String, true, LinkCallback(fragment, 1))
              Unit
          }
      }
}
