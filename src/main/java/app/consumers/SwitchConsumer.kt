/*
 * Implements one serializable consumer that picks its behaviour from caseIndex and casts the
 * incoming value and the three captured objects to the types that case expects. Callers build an
 * instance with the captures a particular callback needs, and acceptThrows later runs only that
 * branch. Most branches either update models, caches or the current user and then run a captured
 * continuation, or route an error to a captured handler. Case 16 builds a fresh instance of itself
 * for the next page of events, which gives a self-continuing paging loop. A capture of the wrong
 * type for the chosen case fails with ClassCastException at the first cast.
 */
package app.consumers

import app.bootstrap.SessionResultConsumer
import app.callbacks.dispatch.CallbackConsumer
import app.callbacks.dispatch.CallbackDispatcher2
import app.callbacks.dispatch.EventsErrorLog
import app.dispatch.ActionDispatcher
import app.dispatch.ActionDispatcher2
import app.dispatch.ConsumerAdapter
import app.dispatch.DispatchConsumer
import app.belrovo.NetworkJoinConsumer
import app.belrovo.OnboardingNavigationAction
import app.handlers.CommitErrorConsumer
import app.handlers.DebouncedButtonAction
import app.handlers.PopupCompletionCallback
import app.internalonboarding.ActionDispatcher as InternalActionDispatcher
import dispatch.ContactsConsumer
import app.spaces.AfterFetchCallback
import app.ui.actions.SearchResultFetchAction
import app.ui.lambda.EventFetchCallback

import androidx.lifecycle.lifecycleScope

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.managers.CredentialsRestoreAction
import com.syrino.android.app.managers.MembershipRestoreAction
import com.syrino.android.app.models.OnAfterFetchHandler
import com.syrino.android.app.models.spaces.NetworkImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.time.TimeWizard
import com.syrino.android.app.utils.LocationTracker
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.json.EventInstanceData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PasswordStrengthData
import com.syrino.android.data.json.SearchResultData
import com.syrino.android.data.json.UserTokenData
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.User
import com.syrino.android.extensions.isEqualAny
import com.syrino.android.features.carousel.adapters.DiscoveryCardAdapter
import com.syrino.android.features.chat.fragments.ConversationMemberFragment
import com.syrino.android.features.content.shared.LegacyPromoCardComponent
import com.syrino.android.features.debug.bugreporter.data.BugAttachment
import com.syrino.android.features.debug.bugreporter.data.BugReport
import com.syrino.android.features.events.screens.EventsList
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.flexspaces.data.NavigationMenuData
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.hashtags.adapters.HashtagAdapter
import com.syrino.android.features.hashtags.json.data.HashtagData
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.models.LiveBroadcast
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.features.onboarding.external.models.ExternalMembershipStatus
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.features.onboarding.external.models.rest.response.ExternalMembershipStatusData
import com.syrino.android.features.onboarding.external.screens.ExternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalRaiseCurtainFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalShareLocationFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalNetworkJoinSignUpFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalAccountManagementFragmentModel
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.InternalMembershipStatus
import com.syrino.android.features.onboarding.internal.models.rest.response.InternalMembershipStatusData
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.models.rest.response.RequestAccessAnswerListData
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.presenters.utils.PhoneContactsHandler
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.SelectableMemberModel
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Consumer whose behaviour is chosen by [caseIndex]; the captured values are interpreted per case.
 */
class SwitchConsumer(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val caseIndex: Int,
    val thirdCapture: Any?
) : MNConsumer<Any?>, Serializable {

    /**
     * Reorders its arguments into the primary constructor, so the action becomes secondCapture and
     * thirdCapture keeps its place. For example, (a, c, act, 5) builds SwitchConsumer(a, act, 5,
     * c).
     */
    constructor(firstCapture: Any?, thirdCapture: Any?, action: MNAction?, caseIndex: Int) : this(firstCapture, action, caseIndex, thirdCapture)

    /**
     * Each branch first casts value and the captures it uses, so one instance only accepts the
     * value type of its own case. Branches that return early skip the continuation or the logging
     * that follows them.
     */
    override fun acceptThrows(value: Any?) {
        // The captures are copied into locals once, and every branch reads them under its own
        // meaning: captureB is a callback in some cases and a view or adapter in others.
        val captureA = this.firstCapture; val captureB = this.secondCapture; val captureC = this.thirdCapture
        // Indices 0 to 28 have explicit branches, and every other index, negative ones included,
        // falls through to the member-selection branch at the end.
        when (caseIndex) {
            // Handles a failed un-cheer. Logs the error message, restores the cheer on the post
            // card, and then invokes the captured callback.
            0 -> {
                val value = value as CommandError
                val post = captureA as PostCard; val callback = captureB as MNAction; val cheerData = captureC as CheerData
                Timber.w("Un-Cheer Failed: " + value.message, *emptyArray<Any>())
                // applyCheer(true) returns the card to update, and the card then gets the id and
                // creation time of the captured CheerData, so it matches that cheer record again.
                val updatedCard = post.applyCheer(true)
                updatedCard.id = cheerData.id
                updatedCard.createdAt = cheerData.createdAt
                // safeInvoke is used here instead of calling run directly, which is how the other
                // branches invoke their callbacks.
                MNCallback.safeInvoke(callback)
            }
            1 -> {
                // Receives one finished attachment. The IntRef is shared by reference with whoever
                // created the captures, so each delivery lowers the same pending count.
                val value = value as BugAttachment
                val report = captureA as BugReport; val pending = captureB as kotlin.jvm.internal.Ref.IntRef; val callback = captureC as ActionDispatcher
                report.attachFile(value)
                // The decrement happens before the callback runs, so the callback always sees the
                // lowered count. The callback runs on every attachment, not only on the last one.
                pending.element--
                callback.run()
            }
            // Ignores the delivered value and launches a SearchResultFetchAction in the promo card
            // component's lifecycleScope, so the coroutine is cancelled when that lifecycle is
            // destroyed.
            2 -> {
                (captureA as LegacyPromoCardComponent).lifecycleScope.launch(block = SearchResultFetchAction(captureB as FlexSpaceCollectionFragment, captureC as SearchResultData, null))
            }
            3 -> {
                // The Boolean is the result of the membership check. When it is true, the captured
                // session result is passed to the captured consumer and the reroute action is
                // skipped by the return.
                val value = value as Boolean
                if (value) {
                    Timber.w("User Membership was Valid!", *emptyArray<Any>())
                    (captureA as MNConsumer<Any?>).accept(captureC as AppSessionResult)
                    return
                }
                Timber.w("Detected User Membership Problems. Rerouting...", *emptyArray<Any>())
                (captureB as MNAction).run()
            }
            // The captured status data provides the bundle's profile questions, and the delivered
            // answer list restores the answers to them. Questions are set before answers so the
            // restored answers have questions to attach to.
            4 -> {
                val value = value as RequestAccessAnswerListData; val response = captureA as ExternalMembershipStatusData; val membershipStatus = captureC as ExternalMembershipStatus; val callback = captureB as MNAction
                BelroVo.requestAccess.setQuestions(response.bundle.profileQuestions)
                BelroVo.requestAccess.restoreAnswers(value.answers)
                // The response is stored on the membership status before the continuation runs, so
                // the callback reads the updated status.
                membershipStatus.statusData = response
                callback.run()
            }
            // Splits errors by HTTP status. Any status other than 404 goes unchanged to the
            // side-effect consumer.
            5 -> {
                val value = value as CommandError
                val membershipStatus = captureA as ExternalMembershipStatus; val callback = captureB as MNConsumer<Any?>; val sideEffect = captureC as MNConsumer<Any?>
                if (!value.isStatus(404)) {
                    sideEffect.accept(value)
                    return
                }
                // A 404 is treated as recoverable: PRIVATE_QUESTIONS_UNANSWERED is recorded on the
                // membership status and then passed to the callback, in that order.
                Timber.d("No Invite Request. Answers Required (Recoverable)!", *emptyArray<Any>())
                val problem = ExternalMembershipProblem.PRIVATE_QUESTIONS_UNANSWERED
                membershipStatus.problem = problem
                callback.accept(problem)
            }
            // Handles a failed bundle purchase in external onboarding, with the fragment, the view
            // model and a continuation captured.
            6 -> {
                val value = value as CommandError
                val fragment = captureA as MBFragment; val viewModel = captureC as ExternalNonpaidPlanBuyFragmentModel; val callback = captureB as MNAction
                // Status 410 is the only status sent down the plan-expired path. It re-fetches the
                // current network without forcing a reload, and passes along a BuyErrorConsumer
                // that carries the original error, fragment and continuation, in case that fetch
                // fails too.
                if (value.status == 410) {
                    Timber.w("Selected Plan is no longer valid. Redirecting Onboarding...", *emptyArray<Any>())
                    NetworkPresenter.getNetwork(
                        fragment,
                        Network.current().id,
                        false,
                        ActionDispatcher2(viewModel, 18),
                        BuyErrorConsumer(3, viewModel, value, fragment, callback)
                    )
                    return
                }
                // Any other status goes straight to the view model's handleBuyError with the same
                // fragment and continuation.
                Timber.w("Buy Bundle Failed with Error: %s", value.message)
                viewModel.handleBuyError(value, fragment, callback)
            }
            // False means the initial fetch failed, which signs the app out with the captured
            // handler. True passes the captured raise-curtain view model to the captured consumer.
            7 -> {
                val value = value as Boolean
                if (!value) {
                    Timber.e("Initial Fetch Failed. Signing Out.", *emptyArray<Any>())
                    App.signOut(captureC as SubscriptionHandler)
                    return
                }
                Timber.d("Initial Fetch Success", *emptyArray<Any>())
                (captureA as MNConsumer<Any?>).accept(captureB as ExternalRaiseCurtainFragmentModel)
            }
            8 -> {
                val value = value as Boolean
                val model = captureA as BelroVoFooterModel
                // The next button goes idle before any check, so the denied, invalid-location and
                // success paths all leave it idle.
                model.markNextButtonIdle()
                if (!value) {
                    Timber.d("Location Permission Denied", *emptyArray<Any>())
                    return
                }
                // Turns location on and asks for a raw fix before it reads latitude and longitude.
                // Both reads pass true.
                LocationTracker.enableLocation(true)
                LocationTracker.requestRawLocation()
                val locationLatitude = LocationTracker.getLocationLatitude(true)
                val locationLongitude = LocationTracker.getLocationLongitude(true)
                val viewModel = captureB as ExternalShareLocationFragmentModel
                // A missing coordinate, or a pair rejected by areValidCoordinates, shows the
                // invalid-location error, and the user is not changed.
                if (locationLatitude == null || locationLongitude == null || !LocationTracker.areValidCoordinates(locationLatitude, locationLongitude)) {
                    DialogUtil.showError(R.string.invalid_location)
                    return
                }
                val currentUser = User.current()
                currentUser.setLatitude(locationLatitude)
                currentUser.setLongitude(locationLongitude)
                // Only valid coordinates reach this commit. The two adapters hand success and
                // failure back to the share-location view model.
                currentUser.commitChanges(captureC as SubscriptionHandler, ConsumerAdapter(viewModel, 12), CommitErrorConsumer(viewModel, 1))
            }
            // Routes the sign-up session result. The NetworkJoinConsumer is the error sink for
            // every failure path.
            9 -> {
                val value = value as AppSessionResult
                val consumer = captureC as NetworkJoinConsumer
                if (value.isSuccess) {
                    Timber.d("Sign Up Success!", *emptyArray<Any>())
                    val viewModel = captureA as ExternalNetworkJoinSignUpFragmentModel
                    val navigationAction = captureB as OnboardingNavigationAction
                    // Only paid networks create a membership status, using the bundle id, plan id
                    // and invite token stored in the user credentials. Unpaid networks run the
                    // navigation action straight away.
                    if (viewModel.contextualNetwork.isPaid()) {
                        AppSession.membershipStatus.createMembershipStatus(viewModel.handler, BelroVo.userCredentials.bundle.id, BelroVo.userCredentials.plan.id, BelroVo.userCredentials.bundleInviteToken, ConsumerAdapter(navigationAction, 15), DispatchConsumer(viewModel, consumer, 24))
                    } else {
                        navigationAction.run()
                    }
                } else {
                    Timber.w("Sign Up Failed. Routing Error...", *emptyArray<Any>())
                    // The four error branches differ only in what they log. Each one forwards
                    // value.originalError unchanged to the consumer.
                    when (value.errorCode) {
                        100 -> {
                            Timber.w("External authorization failed. Bubbling error up...", *emptyArray<Any>())
                            consumer.accept(value.originalError)
                        }
                        110 -> {
                            Timber.w("Account already exists. Bubbling error up...", *emptyArray<Any>())
                            consumer.accept(value.originalError)
                        }
                        2 -> {
                            Timber.w("Unexpected result from server. Bubbling error up...", *emptyArray<Any>())
                            consumer.accept(value.originalError)
                        }
                        else -> {
                            Timber.w("Unknown App Session Error. Bubbling error up...", *emptyArray<Any>())
                            consumer.accept(value.originalError)
                        }
                    }
                }
            }
            // Stores the password-strength result on the view model whether or not it is still
            // current.
            10 -> {
                val value = value as PasswordStrengthData
                val viewModel = captureA as ExternalSignUpFragmentModel
                viewModel.passwordStrength = value
                val passwordModel = viewModel.passwordModel
                // The left message refreshes only when the captured text still equals the password
                // field's current input and the field has focus, so a result for older text does
                // not replace the message for newer text.
                if ((captureC as String?) == passwordModel.inputText.get(viewModel.handler) && passwordModel.hasFocus) {
                    viewModel.refreshPasswordMessage()
                    passwordModel.markPropertyChanged("LEFT_MESSAGE")
                }
                // The submit button follows the reject flag for every result, including results
                // for older text. An optional captured action runs last, and a null one is
                // skipped.
                viewModel.submitButtonModel.markEnabled(!value.reject)
                viewModel.submitButtonModel.markDirty()
                (captureB as MNAction?)?.run()
            }
            // A failed resubscribe returns the captured button to idle, logs the bundle and plan
            // ids with the error message, and shows the error dialog.
            11 -> {
                val value = value as CommandError
                val fragment = captureB as SettingsPlanFragment
                (captureA as LegacyButtonModel).markIdle()
                Timber.d("Could not resubscribe to bundle %s with plan %s because: %s", fragment.bundle.id, (captureC as PlanData).id, value.message)
                DialogUtil.showError(value)
            }
            12 -> {
                val view = captureA as StrictPrivacyPopup
                // While a save is in progress the button state is left alone. Otherwise the button
                // is enabled exactly when the checkbox is checked.
                if (!view.isSaving) {
                    ((captureB as ButtonComponent).model as ButtonModel).markEnabled((captureC as CheckBoxComponent).model.isChecked)
                }
            }
            // On a failed save the button is re-enabled according to the checkbox and set idle,
            // and isSaving is cleared before the error dialog shows, so later checkbox changes
            // update the button again.
            13 -> {
                val value = value as CommandError
                val view = captureC as StrictPrivacyPopup
                val buttonModel = captureA as ButtonModel
                buttonModel.markEnabled((captureB as CheckBoxComponent).model.isChecked)
                buttonModel.markIdle()
                view.isSaving = false
                DialogUtil.showError(value)
            }
            // The captured HashtagData is only logged. The item handed to onHashtagSelected is
            // read from mItems at the holder's current bindingAdapterPosition.
            14 -> {
                Timber.d("Selected Hashtag: %s", (captureA as HashtagData).text)
                val adapter = captureB as HashtagAdapter
                MNCallback.safeInvoke(adapter.onHashtagSelected, adapter.mItems[(captureC as HashtagAdapter.ViewHolder).bindingAdapterPosition])
            }
            // Ignores the delivered value and forwards the captured bundle and plan to the view
            // holder's click listener.
            15 -> {
                (captureA as DiscoveryCardAdapter.BundleViewHolder).onButtonClickListener(captureB as BundleThinData, captureC as PlanData)
            }
            // Receives one page of upcoming event instances and requests indicators for the spaces
            // of events that start soon enough. It then pages further or stops by running the
            // captured action.
            16 -> {
                val apiEventInstanceListData = value as ListData<*>
                val category = captureA as String?
                val errorDialogAction = captureB as ErrorDialogAction
                // An empty page ends the loop. Only when category is null are all cached
                // indicators cleared before the captured action runs.
                if (apiEventInstanceListData.isEmpty()) {
                    if (category == null) {
                        // Clear the upcoming event of every cached indicator
                        val indicatorsBySpace = IndicatorsRepository.indicators
                        for (indicators in indicatorsBySpace.values) {
                            // Each entry is replaced under its own spaceId with a copy whose
                            // upcomingEvent is Event.EMPTY.
                            indicatorsBySpace[indicators.spaceId] = indicators.copy(upcomingEvent = Event.EMPTY)
                        }
                    }
                    errorDialogAction.run()
                    return
                }
                val eventInstances = apiEventInstanceListData.items as List<EventInstanceData>
                for (eventInstance in eventInstances) {
                    val event = Event(eventInstance.event)
                    val epochTimeDifference = TimeWizard.epochTimeDifference(1L, System.currentTimeMillis(), event.eventStart.toInstant().toEpochMilli(), false)
                    // The time to live is in minutes and is converted to milliseconds. For
                    // example, 30 minutes gives 1,800,000 ms. The first event whose reported
                    // difference reaches that threshold stops the whole loop, including the events
                    // after it on the page.
                    if (epochTimeDifference >= AppConfig.eventIndicatorFetchTimeToLiveMinutes.toDuration(DurationUnit.MINUTES).inWholeMilliseconds) {
                        errorDialogAction.run()
                        return
                    } else {
                        val hashSet = IndicatorsRepository.requestedSpaceIds
                        // requestedSpaceIds keeps one indicator fetch per space. A space id
                        // already in the set is skipped on this page and on later ones.
                        if (!hashSet.contains(event.spaceTag.id)) {
                            hashSet.add(event.spaceTag.id)
                            IndicatorsRepository.fetchIndicators(event.spaceTag.id, false, EventFetchCallback(event, 1))
                        }
                    }
                }
                // All events of this page are within the time to live: fetch the next page
                val lastEventIndex = eventInstances.last().index
                val selector = captureC as EventsErrorLog
                // Requests the next 20 upcoming instances after the last index. A new instance
                // with case 16 and the same category, action and selector becomes the success
                // consumer, and the selector is also the error handler.
                NetworkPresenter.getSpaceEventInstances(
                    MBApplication.mainActivity,
                    Network.current().id,
                    "upcoming",
                    lastEventIndex,
                    20,
                    SwitchConsumer(category, errorDialogAction, 16, selector),
                    selector
                )
            }
            // Phone contacts are fetched only when the value is true. A false value does nothing.
            17 -> {
                val value = value as Boolean
                val inviteFragment = captureA as InviteFragment
                if (value) {
                    PhoneContactsHandler.fetchContactPhoneList(
                        inviteFragment,
                        CallbackDispatcher2(captureC as ContactsConsumer, 24),
                        captureB as CallbackConsumer
                    )
                }
            }
            // Wraps the captured model, button and handler in a DebouncedButtonAction, debounces
            // it with a new MNDebouncer, and runs the result immediately.
            18 -> {
                val model = captureA as ExternalAccountManagementFragmentModel
                MNDebouncer().debouncedAction(DebouncedButtonAction(model, captureB as ButtonModel, 5, captureC as SubscriptionHandler)).run()
            }
            // Ignores the delivered value and reloads the events list with the two captured
            // consumers.
            19 -> {
                val fragment = captureA as EventsList
                fragment.loadEvents(captureB as MNConsumer<Any?>, captureC as MNConsumer<Any?>)
            }
            20 -> {
                val menuResult = value as MoreMenuResult
                val card = captureA as EventCard
                // Only menu actions 8 and 7 change the list. A recurring card refreshes the whole
                // list, and a single instance is removed on its own.
                if (menuResult.menuAction.isEqualAny(8, 7)) {
                    if (card.isRecurring) {
                        (captureB as EventsList).refreshList(true)
                    } else {
                        (captureB as EventsList).removeItem(captureC as EventInstanceData)
                    }
                }
            }
            // Restores membership from the token inside the handler's lifecycleScope, passing the
            // popup callback and the result consumer to MembershipRestoreAction.
            21 -> {
                val value = value as UserTokenData
                val sessionManager = captureA as SubscriptionHandler
                sessionManager.lifecycleScope.launch(block = MembershipRestoreAction(value, captureB as PopupCompletionCallback, captureC as MNConsumer<Any?>, null))
            }
            // Ignores the delivered value and refreshes the current user. Failure goes to an
            // ErrorDialogAction built around the captured action, and success goes to a
            // SessionResultConsumer built around the captured consumer.
            22 -> {
                val handler = captureA as SubscriptionHandler
                Timber.d("User network membership restored! Refreshing user...", *emptyArray<Any>())
                User.current().refresh(handler, ErrorDialogAction(11, captureB as MNAction), SessionResultConsumer(17, captureC as MNConsumer<Any>))
            }
            // Like case 21 but for credentials: the handler is passed both as the launching scope
            // owner and as an argument, together with the stored external credentials.
            23 -> {
                val value = value as UserTokenData
                val sessionManager = captureA as SubscriptionHandler
                sessionManager.lifecycleScope.launch(block = CredentialsRestoreAction(value, sessionManager, captureB as MNConsumer<Any?>, captureC as ExternalUserCredentials, null))
            }
            // Passes the fetched meeting list to LiveBroadcast.onMeetingListFetched along with the
            // captured broadcast, consumer and meeting data.
            24 -> {
                val value = value as List<*>
                LiveBroadcast.onMeetingListFetched(captureA as LiveBroadcast, captureB as MNConsumer<Any?>, captureC as ChimeMeetingData, value)
            }
            // Passes the fetched navigation menu to NetworkImpl.onNavigationMenuFetched along with
            // the captured network, action and handler.
            25 -> {
                val value = value as NavigationMenuData
                NetworkImpl.onNavigationMenuFetched(captureA as NetworkImpl, captureB as MNAction, captureC as SubscriptionHandler, value)
            }
            26 -> {
                val value = value as Space
                val callback = captureC as MNConsumer<Any?>
                // A space that implements OnAfterFetchHandler finishes its own fetch, and
                // AfterFetchCallback wraps the final callback. Other spaces are cached and then
                // delivered.
                if (value is OnAfterFetchHandler) {
                    (value as OnAfterFetchHandler).onAfterFetch(captureA as SubscriptionHandler, AfterFetchCallback(value, callback), captureB as MNConsumer<Any?>)
                    return
                }
                Spaces.cache(value)
                callback.accept(value)
            }
            // The internal-onboarding counterpart of case 4: questions first, then the restored
            // answers, then the status data, then the continuation.
            27 -> {
                val value = value as RequestAccessAnswerListData
                val response = captureA as InternalMembershipStatusData
                val membershipStatus = captureC as InternalMembershipStatus
                val callback = captureB as MNAction
                InternalOnboarding.requestAccess.setQuestions(response.bundle.profileQuestions)
                InternalOnboarding.requestAccess.restoreAnswers(value.answers)
                membershipStatus.statusData = response
                callback.run()
            }
            28 -> {
                val throwable = value as CommandError
                val fragment = captureA as MBFragment
                val nonpaidPlanBuyFragmentModel = captureC as InternalNonpaidPlanBuyFragmentModel
                val mnAction = captureB as MNAction
                // The internal-onboarding counterpart of case 6. A 410 re-fetches the network and
                // passes BuyErrorConsumer code 9 as its failure handler, and other errors go to
                // handleBuyError.
                if (throwable.status == 410) {
                    Timber.w("Selected Plan is no longer valid. Redirecting Onboarding...", *emptyArray<Any>())
                    NetworkPresenter.getNetwork(
                        fragment,
                        Network.current().id,
                        false,
                        InternalActionDispatcher(nonpaidPlanBuyFragmentModel, 15),
                        BuyErrorConsumer(9, nonpaidPlanBuyFragmentModel, throwable, fragment, mnAction)
                    )
                    return
                }
                Timber.w("Buy Bundle Failed with Error: %s", throwable.message)
                nonpaidPlanBuyFragmentModel.handleBuyError(throwable, fragment, mnAction)
            }
            else -> {
                // Toggles selection of a conversation member. Nothing changes while the captured
                // member is disabled.
                val model = value as SelectableMemberModel
                val member = captureA as SelectableMemberModel
                if (member.isEnabled) {
                    // The new state is the inverse of the captured member's flag, while the select
                    // or deselect handler receives the delivered model's memberData. The flag is
                    // written only after the handler runs, and the whole adapter is then notified.
                    val isSelected = !member.isSelected
                    val fragment = captureB as ConversationMemberFragment
                    if (isSelected) {
                        fragment.handleSelectAction(model.memberData)
                    } else {
                        fragment.handleDeselectAction(model.memberData)
                    }
                    member.isSelected = isSelected
                    (captureC as LegacyComponentAdapter).notifyDataSetChanged()
                }
            }
        }
    }

}
