/*
 * Routes one accept call to one of thirty behaviours picked by the integer selector. Each branch
 * casts the captured owner and payload, and the delivered argument, to the types that its caller
 * pairs with that selector. Values 0 to 28 each have a branch, and any other value falls into the
 * last one. Branches share no state beyond the three fields set at construction. Several branches
 * finish a paged load by appending items and completing a CompletableDeferred with a
 * PageLoadResult, while others forward results or errors to a captured consumer or action.
 */
package app.deeplink

import app.actions.ComponentAction
import app.chat.async.DeferredInvoker
import app.dispatch5.IndexedAction
import app.handlers.RecyclerConsumer
import app.handlers.RefreshSuccessCallback
import app.ui.dispatch2.ClickDispatchAction
import app.upload.UploadResultConsumer

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.LegacyButtonStyle
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.InviteData
import com.syrino.android.data.json.KalturaUploadData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.ReferralLinkData
import com.syrino.android.data.json.TagData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.TaxData
import com.syrino.android.data.json.space.GeneratedSegmentData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.data.models.VideoSource
import com.syrino.android.data.models.people.LiveSpacePresence
import com.syrino.android.data.models.people.MemberPresence
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.databinding.ComponentAvatarDetailBinding
import com.syrino.android.extensions.gone
import com.syrino.android.extensions.visible
import com.syrino.android.features.content.polls.views.fragments.lists.PublicAnswerersFragment
import com.syrino.android.features.content.polls.views.fragments.lists.PublicAnswerersList
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.content.posts.global.data.GlobalCreationSpacesPageableModel
import com.syrino.android.features.content.posts.moving.components.SpaceListItemModel
import com.syrino.android.features.content.posts.moving.fragments.MovePostFragment
import com.syrino.android.features.content.posts.moving.fragments.MovePostFragmentModel
import com.syrino.android.features.content.shared.MemberListComponent
import com.syrino.android.features.content.shared.ProductListItemModel
import com.syrino.android.features.feed.cards.prompt.profile.location.LargeLocationSuggestedMembersModel
import com.syrino.android.features.feed.cards.prompt.profile.segment.LargeSegmentSuggestedMembersModel
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.media.UploadFinisher
import com.syrino.android.features.payments.components.PriceBreakdownComposite
import com.syrino.android.features.payments.components.PriceBreakdownDriver
import com.syrino.android.features.payments.screens.BaseAboutPlanFragment
import com.syrino.android.features.payments.screens.ExternalPlanAboutFragment
import com.syrino.android.features.payments.screens.InternalPlanAboutFragment
import com.syrino.android.features.calnorex.components.AvatarDetailComponent
import com.syrino.android.features.calnorex.models.CalnoRexLoader
import com.syrino.android.features.calnorex.views.fragments.CalnoRexListFragment
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.ChildrenHostComponent
import com.syrino.android.ui.components.HtmlBlocksComponent
import com.syrino.android.ui.components.ImageComponent
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.TooltipComponent
import com.syrino.android.ui.components.TooltipModel
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.dialogs.LoadingDialog

import java.io.Serializable

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

import org.jsoup.nodes.Element

import timber.log.Timber

/**
 * Consumer that runs one of several callbacks, chosen by [selector], using the
 * captured [owner] and [payload].
 */
class SwitchingConsumer(
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val selector: Int
) : MNConsumer<Any>, Serializable {

    /**
     * Swaps the argument order so that the deep link context becomes owner and the handler becomes
     * payload, which is exactly how selector 2 casts them.
     */
    constructor(handler: SubscriptionHandler, deepLinkContext: DeepLinkContext) : this(deepLinkContext, handler, 2)

    /**
     * Every branch casts owner, payload and args to fixed types, so a selector paired with the
     * wrong or null objects fails here at call time, never at construction.
     */
    override fun acceptThrows(args: Any) {
        // Generic casts such as MNConsumer<CommandError> are unchecked at runtime, so only the raw
        // interface is verified and a wrong type argument surfaces later, inside the receiver.
        @Suppress("UNCHECKED_CAST")
        when (selector) {
            // The invite is stored before the action runs, so anything the action reads from the
            // context already sees the loaded invite.
            0 -> {
                // Stores the loaded invite on the deep link context, then runs the captured action.
                (owner as DeepLinkContext).inviteData = args as InviteData
                MNCallback.safeInvoke(payload as MNAction)
            }
            // The token is cleared before the error consumer runs, so the consumer never observes
            // a context that still holds the failed token.
            1 -> {
                // Clears the invite token, then forwards the error to the captured consumer.
                (owner as DeepLinkContext).clearInviteToken()
                MNCallback.safeInvoke(payload as MNConsumer<CommandError>, args as CommandError)
            }
            2 -> {
                // Launches the share card for the referral link, then signals success.
                val data = args as ReferralLinkData
                // The share card is launched with the handler's view context, while the link
                // itself comes from the delivered data.
                val appCtx = (payload as SubscriptionHandler).viewContext
                AppUtil.launchShareCard(appCtx, data.referralLink)
                (owner as DeepLinkContext).signalSuccess()
            }
            // The payload may be null, in which case the validity report is skipped, but the tax
            // data is still applied and the flag is still cleared.
            3 -> {
                // Applies the calculated tax, clears the calculating flag and reports whether
                // the tax id is valid.
                val data = args as TaxData
                val driver = owner as PriceBreakdownDriver
                driver.composite.setTaxData(data)
                // Clearing the flag only after setTaxData means the composite already holds the
                // new figures when it stops being marked as calculating.
                driver.setIsTaxBeingCalculated(false)
                (payload as MNConsumer<Boolean?>?)?.accept(data.isTaxIdValid)
            }
            // The filtered list replaces the items on the same ListData instance, so the owner
            // receives the original object with fewer items.
            4 -> {
                // Keeps only segments with at least the captured number of members.
                val data = args as ListData<GeneratedSegmentData>
                val filtered = data.items.filter {
                    // A null payload counts as 0 and keeps everything, and the bound is inclusive.
                    // For example, with a payload of 3, segments with 2, 3 and 5 members keep only
                    // the 3 and the 5.
                    it.members.size >= (payload as Int? ?: 0)
                }
                data.items = filtered.toMutableList()
                (owner as MNConsumer<ListData<GeneratedSegmentData>>).accept(data)
            }
            5 -> {
                // Starts the purchase of the selected plan unless buying is disabled;
                // token-gated plans only show a warning.
                val plan = args as PlanData
                val fragment = owner as BaseAboutPlanFragment
                // This check runs before the token check, so a fragment with buying disabled
                // returns silently and never shows the token-gated warning.
                if (fragment.shouldDisableBuy()) {
                    return
                }
                if (plan.isTokenGated) {
                    ToastUtil.showWarning(MNString.fromStringRes(R.string.bundles_error_body))
                    return
                }
                val composite = payload as PriceBreakdownComposite
                // The purchase receives the composite's current model, so the price breakdown
                // shown at click time travels with the plan.
                fragment.onBuyButtonClicked(composite.getModel(), plan)
            }
            6 -> {
                // Centres the disclaimer tooltip over the split container's right component
                // (or the screen) and shows it.
                val container = args as HorizontalSplitContainerComponent
                // The ref is read when the callback runs, so a tooltip stored into it after this
                // consumer was built is picked up, and while it holds null nothing is positioned
                // or shown.
                val disclaimerTooltip = (payload as Ref.ObjectRef<TooltipComponent?>).element
                disclaimerTooltip?.apply {
                    // Without a right component, or if its centre is null, the screen's horizontal
                    // centre is used instead, taken from the owning fragment's view context.
                    val rightCenter =
                        container.rightComponent?.xCenterOnScreen
                            ?: Config.getScreenHorizontalCenter(
                                (this@SwitchingConsumer.owner as BaseAboutPlanFragment).viewContext
                            )

                    val tooltipModel: TooltipModel =
                        this.model as TooltipModel

                    // The X position is relative to the container. For example, with a right-side
                    // centre at 540 and the container starting at 100, the tooltip X becomes 440.
                    tooltipModel
                        .setXPosition(rightCenter - container.xOnScreen)
                        .show()
                        .markDirty()

                    // markDirty only flags the model, and this call re-renders the tooltip so the
                    // new position and visibility take effect.
                    renderAndPopulate()
                }
            }
            // The clicked item is only type-checked. The popup target is the captured network, and
            // for bundles with a single product nothing happens at all.
            7 -> {
                // Shows the space about popup, only for a multi-product bundle.
                val productListItemModel = args as ProductListItemModel
                val fragment = owner as ExternalPlanAboutFragment
                if (fragment.getBundle().isMultiProductBundle()) {
                    Timber.d("Showing Space About UI (Bundled Product Mode)...")
                    // The builder flags are set before go(), so the popup opens with the plan
                    // about page skipped and bundled product mode on.
                    ContentController
                        .selectSpaceForAboutPopup(payload as Network)
                        .withForceSkipPlanAboutPage(true)
                        .withBundledProductMode(true)
                        .go()
                }
            }
            8 -> {
                // Forwards the bundle items and, if there are any, sets up the secondary button.
                val listData = args as ListData<*>
                (owner as MNConsumer<List<*>>).accept(listData.items)
                if (!listData.items.isEmpty()) {
                    val fragment = payload as InternalPlanAboutFragment
                    // Only the not-yet-purchased path sets hasSecondaryButton. An already
                    // purchased plan gets a disabled view-space button and leaves that flag as it
                    // was.
                    if (fragment.isAlreadyPurchased()) {
                        fragment.setSecondaryButton(
                            R.string.view_space,
                            LegacyButtonStyle.DISABLED,
                        )
                    } else {
                        fragment.setSecondaryButton(R.string.dialog_cancel_button_common)
                        fragment.hasSecondaryButton = true
                    }
                }
            }
            9 -> {
                // Marks the button busy, then runs the button's follow-up action.
                val buttonModel = args as LegacyButtonModel
                val button = owner as LegacyButtonComponent
                button.model.markBusy()
                // The model is marked busy first, so it is already busy while the dispatch runs.
                ClickDispatchAction(
                    ComponentAction(button, 2),
                    15
                ).run()
            }

            10 -> {
                // Adds every child component to the host, then runs the captured action.
                val children = args as List<BaseComponent<*, *>>
                val host = owner as ChildrenHostComponent
                // Children are added in list order. An empty list adds nothing, but the captured
                // action still runs.
                for (child in children) {
                    host.addChild(child)
                }
                MNCallback.safeInvoke(payload as MNAction)
            }
            11 -> {
                // Passes the link element's href to the component's link click callback.
                args as ImageComponent
                // The href is read from the captured element, not from the clicked image, which is
                // only type-checked.
                val href = (owner as Element).attr("href")

                Timber.d("Link Clicked: %s", href)
                val component = payload as HtmlBlocksComponent
                // The component's link callback receives both the component itself and the href.
                MNCallback.safeInvoke(component.linkClickCallback, component, href)
            }
            12 -> {
                // Closes the loading dialog and registers a tab per poll choice, then runs the
                // captured action.
                args as OwnableSpace
                // The dialog is closed before the tabs are registered, so it is no longer shown
                // while the tab setup runs.
                LoadingDialog.close()
                val fragment = owner as PublicAnswerersFragment
                val choices = fragment.pollCard.value.choices
                // One tab is registered per choice, in rawDataList order. Each is keyed by the
                // choice id, titled with that choice's short display string, and backed by a list
                // built from the current poll card.
                choices.rawDataList.forEach { choice ->
                    val choiceId = choice.id
                    val showAnswersTab: PollCard = fragment.pollCard.value
                    fragment.registerTab(
                        choiceId,
                        fragment.pollCard.value.choices.getShortDisplayString(choice.id),
                        PublicAnswerersList.create(showAnswersTab, choice)
                    )
                }
                MNCallback.safeInvoke(payload as MNAction)
            }
            // hasItems is set before the list is forwarded, so the consumer already sees the
            // updated flag.
            13 -> {
                // Records whether the list has items and forwards the list.
                val list = args as List<*>
                (owner as PublicAnswerersList).hasItems = list.isNotEmpty()
                (payload as MNConsumer<List<*>>).accept(list)
            }
            14 -> {
                // Makes the captured member the current one, refreshing the old and new rows.
                args as MemberListComponent
                val person = payload as MemberData
                val list = owner as PublicAnswerersList
                // The old row is refreshed only when it belongs to a different member, and the new
                // row is always refreshed. With A current, clicking B refreshes A then B, while
                // clicking A again refreshes A once.
                if (list.currentMember != person) {
                    list.notifyItemChanged(list.currentMember)
                }

                list.currentMember = person
                list.notifyItemChanged(person)
            }
            15 -> {
                // Stores the loaded similarities text and shows it in place of the spinner.
                val description = args as String
                val component = owner as AvatarDetailComponent
                // The text is kept on the avatar model as well as in the view, so it outlives this
                // binding.
                component.model.avatar.similarities = description
                val viewBinding = payload as ComponentAvatarDetailBinding
                viewBinding.avatarDescription.text = description
                viewBinding.avatarDescription.visible()
                // Showing the text and hiding the spinner happen together, so the description
                // replaces the loading indicator in the same spot.
                viewBinding.spinnerView.gone()
            }
            // All the work happens in handleResult, which receives the loader, the deferred
            // awaiting the page and the delivered list.
            16 -> {
                CalnoRexLoader
                    .handleResult(
                        owner as CalnoRexLoader,
                        payload as CompletableDeferred<PageLoadResult>,
                        args as ListData<*>
                    )
            }
            17 -> {
                // Advances the page, appends the loaded spaces as tags and completes the
                // captured deferred.
                val result = args as ListData<TagData>
                val model = owner as GlobalCreationSpacesPageableModel
                // The page advances even when nothing came back. For example, page 2 with an empty
                // result becomes page 3 and completes with Success(0, false).
                model.page++
                if (result.isNotEmpty()) {
                    model.spaces.addAll(result.items.map { Tag.create(it) })
                }
                (payload as CompletableDeferred<PageLoadResult>).complete(
                    PageLoadResult.Success(
                        result.size(),
                        result.isNotEmpty()
                    )
                )
            }
            18 -> {
                // Shows the refresh indicator and forces the adapter to reload.
                val recyclerModel = args as RecyclerModel
                val recyclerViewComponent = owner as RecyclerComponent
                // Refreshing is switched on only if it is off, so a refresh already in progress is
                // not toggled again.
                if (!recyclerViewComponent.isRecyclerRefreshing) {
                    recyclerViewComponent.toggleRecyclerRefreshing(true)
                }
                (payload as CalnoRexListFragment).adapter
                    .value.forceRefresh(
                        RefreshSuccessCallback(recyclerViewComponent, 1),
                        RecyclerConsumer(recyclerViewComponent, 2)
                    )
            }
            19 -> {
                // Appends an avatar per loaded member and completes the captured deferred.
                val result = args as ListData<MemberData>
                val visibleItems = (owner as LargeLocationSuggestedMembersModel).items
                // Each member becomes one avatar appended after the existing items. Unlike
                // selector 17, the second Success argument is always false, so 5 members complete
                // as Success(5, false).
                visibleItems.addAll(result.items.map { Avatar.createForPerson(it) })
                (payload as CompletableDeferred<PageLoadResult>).complete(
                    PageLoadResult.Success(result.items.size, false)
                )
            }
            20 -> {
                // Publishes an error state for the supplemental data, with a retry for the person.
                val error = args as CommandError
                val user = payload as Person
                val model = owner as YourProfileFragmentModel
                model.setSupplementalDataState(
                    SupplementalDataState.Error(
                        error,
                        DeferredInvoker(model, user, 24)
                    )
                )
            }
            21 -> {
                // Passes the clicked space to the fragment's model.
                @Suppress("UNUSED_VARIABLE")
                val data = args as SpaceListItemModel
                val fragment = owner as MovePostFragment
                // The clicked space is the captured Tag, not the delivered list item, which is
                // only type-checked.
                fragment.model.signalSpaceClicked(fragment, payload as Tag, IndexedAction(19))
            }
            // The search results object, the captured consumer and the delivered list are all
            // handed to handleResults, which does the work.
            22 -> {
                MovePostFragmentModel.SearchResults
                    .handleResults(
                        owner as MovePostFragmentModel.SearchResults,
                        payload as MNConsumer<Any?>,
                        args as ListData<*>
                    )
            }
            23 -> {
                // Appends an avatar per loaded member and completes the captured deferred.
                val result = args as ListData<MemberData>
                val visibleItems = (owner as LargeSegmentSuggestedMembersModel).items
                // This is the same as selector 19 but for the segment model: one avatar per
                // member, and Success with the member count and false.
                visibleItems.addAll(result.items.map { Avatar.createForPerson(it) })
                (payload as CompletableDeferred<PageLoadResult>).complete(
                    PageLoadResult.Success(result.items.size, false)
                )
            }
            24 -> {
                // Finishes the upload, then forwards the result to the caller.
                val data = args as KalturaUploadData
                // Both the success branch and the failure branch below run the finisher before
                // notifying the caller, so the upload is wrapped up before the result or error is
                // handled.
                Timber.d("File Upload Success!")
                (owner as UploadFinisher).run()
                (payload as UploadResultConsumer).accept(data)
            }
            25 -> {
                // Finishes the upload, then forwards the error to the caller.
                val error = args as CommandError
                // The finisher runs after logging and before the error is forwarded, the same
                // order as on success.
                Timber.w("File Upload Failure: %s", error.message)
                (owner as UploadFinisher).run()
                MNCallback.safeInvoke(payload as MNConsumer<CommandError>, error)
            }
            26 -> {
                // Applies the saved user data and runs the pending and captured callbacks.
                val data = args as UserData
                Timber.d("Saved user data successfully!")
                val user = owner as User
                // Only when this raw field is present is linkList replaced by personalLinks, and
                // it keeps its current value if personalLinks is null.
                val personalLinkIds = user.rawFields.get("personal_embedded_link_ids")
                if (personalLinkIds != null) {
                    user.linkList =
                        user.personalLinks ?: user.linkList
                }
                // Pending changes are cleared before the new data is assigned and the update is
                // dispatched, so listeners see the saved state without stale edits.
                user.clearChanges()
                user.userData = data
                user.dispatchUpdate()
                // The pending callbacks run in list order before the captured action. This branch
                // does not empty the list.
                user.pendingCallbacks.forEach { action -> MNCallback.safeInvoke(action) }
                MNCallback.safeInvoke(payload as MNAction)
            }
            27 -> {
                // The video source, the error consumer and the error are passed as they are to
                // handleError.
                VideoSource.handleError(
                    owner as VideoSource,
                    payload as MNConsumer<CommandError>,
                    args as CommandError
                )
            }
            28 -> {
                // The presence owner, its deferred and the delivered presences go to
                // handlePresences, which completes the load.
                LiveSpacePresence
                    .handlePresences(
                        owner as LiveSpacePresence,
                        payload as CompletableDeferred<*>,
                        args as List<MemberPresence>
                    )
            }
            else -> {
                // Every selector outside 0 to 28, including negative values, lands here and is
                // treated as a member presence data result.
                val result = args as ListData<*>
                MemberPresence
                    .handleData(
                        owner as MemberPresence,
                        payload as CompletableDeferred<*>,
                        result
                    )
            }
        }
    }
}
