/*
 * Runs one piece of deferred work picked by kind, as a no-argument function that can be posted to
 * the UI thread, as ConversationConsumer does. Each branch casts target and argument to the types
 * it expects, so a caller must pair the kind with matching objects or invoke fails with
 * ClassCastException. Kinds 0 to 3 apply chat events to a conversation. Later kinds drive
 * onboarding, profile, live broadcast, navigation, image decoding and small UI glue. Kinds 0 to 3
 * and 17 to 21 return a value; every other branch returns Unit.
 */
package app.chat.async

import com.syrino.android.R
import android.content.Context
import android.graphics.ImageDecoder
import android.view.View

import androidx.compose.runtime.MutableState

import coil.decode.DecodeUtils
import coil.decode.FrameDelayRewritingSource
import coil.decode.ImageDecoderDecoder
import coil.decode.`ImageDecoderDecoder$decode$lambda$3$$inlined$decodeDrawable$1`
import coil.decode.ImageSource
import coil.decode.isGif

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.data.json.PresenceData
import com.syrino.android.data.json.chat.ChatRemovedData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.ChatMessageReplyData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.content.posts.global.components.FeatureSelectionModel
import com.syrino.android.features.events.screens.EventsFragment
import com.syrino.android.features.feed.screens.BaseFeedFragment
import com.syrino.android.features.flexspaces.data.FlexSpaceMicroWithRoleData
import com.syrino.android.features.live.components.LiveBroadcastLoadingModel
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.ConsumerDispatcher
import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.InternalMembershipStatusFragmentModel
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.features.profile.screens.LinkItemCheck
import com.syrino.android.features.profile.screens.LinkResolveConsumer
import com.syrino.android.features.profile.screens.PersonalLinksEditFragment
import com.syrino.android.features.profile.screens.PhotoPickCallback
import com.syrino.android.features.profile.screens.ProceedAction
import com.syrino.android.features.profile.screens.handleAboutMeAction
import com.syrino.android.features.profile.screens.handlePersonAction
import com.syrino.android.features.profile.screens.handlePersonStateAction
import com.syrino.android.features.profile.screens.handleSpaceAction
import com.syrino.android.features.profile.screens.handleUserStateAction
import com.syrino.android.features.profile.screens.loadPhotoFromLibrary
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.DropdownComponent
import com.syrino.android.ui.components.`DropdownComponent$adapter$2$1`
import com.syrino.android.ui.components.DropdownModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.utils.DialogUtil

import io.intercom.android.sdk.blocks.ConversationRatingCard

import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okio.buffer

import timber.log.Timber

import app.callbacks.ProfileModelCallback
import app.callbacks.dispatch.ProfileEditCallback
import app.membership.MembershipStatusCallback
import app.navigation.NavigationStep
import app.selection.FeatureItem
import app.util.MessageFormatter

/**
 * Deferred callback whose work is selected by [kind], operating on [target] and [argument].
 */
class DeferredInvoker private constructor(val kind: Int, val target: Any?, val argument: Any?) : Function0<Any?> {

    /**
     * Overload resolution picks this constructor when the first value is a Conversation, because
     * that type is more specific than Any?. So DeferredInvoker(conversation, data, 1) stores the
     * conversation as target.
     */
    constructor(target: Conversation, argument: Any?, kind: Int) : this(kind, target, argument)

    /**
     * This constructor is used when the first value is not a Conversation, so that value becomes
     * argument. For example, DeferredInvoker(replyData, conversation, 0) still ends with the
     * conversation as target.
     */
    constructor(argument: Any?, target: Any?, kind: Int) : this(kind, target, argument)

    /**
     * Any kind outside 0 to 27, including a negative one, falls to the last branch, which treats
     * target as a View and argument as a consumer of it.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return Conversation.applyReply(argument as ChatMessageReplyData, target as Conversation)
            1 -> return Conversation.applyRemoval(target as Conversation, argument as ChatRemovedData)
            2 -> return Conversation.applyTypingEvent(target as Conversation, argument as TypingEventData)
            3 -> return Conversation.applyMessagePayload(target as Conversation, argument as ChatMessagePayload)

            4 -> {
                val data = argument as InviteRequestUpdateData
                val status = data.status
                val model = target as BaseInternalOnboardingFragmentModel

                // Only the exact strings approved and rejected change the model. Any other status,
                // including a different letter case, is logged as a warning and leaves the model
                // untouched.
                when (status) {
                    "approved" -> {
                        Timber.d("Invite Request Realtime Update: Approved!")

                        model.onInviteRequestAccepted(data)
                    }
                    "rejected" -> {
                        Timber.d("Invite Request Realtime Update: Rejected!")

                        model.onInviteRequestRejected()
                    }
                    else -> Timber.w(
                        MessageFormatter.concat("Unexpected Realtime Status for Invite Request: ", data.status))
                }
            }

            // onRefreshComplete is called on the feed before the action runs, so the action always
            // runs after it.
            5 -> {
                (argument as BaseFeedFragment).onRefreshComplete()

                (target as MNAction).run()
            }

            6 -> {
                val onPhotoSelected = target as Function1<*, *>
                val scope = argument as SmallDialogScope

                // The same dialog scope goes to the photo loader and to the PhotoPickCallback,
                // which also holds the photo-selected function.
                loadPhotoFromLibrary(scope, PhotoPickCallback(1, scope, onPhotoSelected))
            }

            7 -> {
                val person = target as Person

                (argument as CoroutineScope).launch {
                    handlePersonAction(person)
                }
            }

            8 -> {
                val flexSpace = target as FlexSpaceMicroWithRoleData

                (argument as CoroutineScope).launch {
                    handleSpaceAction(flexSpace)
                }
            }

            9 -> {
                val state = target as PersonState

                (argument as CoroutineScope).launch {
                    handlePersonStateAction(state)
                }
            }

            10 -> {
                // The network id is read when invoke runs, not when the invoker was created.
                val currentNetworkId = Network.current().id
                val displayState = target as FollowButtonState

                DialogUtil.showMemberMoreOptions(
                    argument as Person,
                    currentNetworkId,
                    LinkResolveConsumer(
                        displayState,
                        0
                    )
                )
            }

            11 -> {
                // The loading dialog is closed first, so both outcomes below (toast or proceed)
                // happen with it gone.
                LoadingDialog.close()

                val fragment = argument as PersonalLinksEditFragment
                // The flag starts false and is handed to LinkItemCheck during iteration. If it
                // ends true, the invalid-links toast is shown and ProceedAction is never invoked.
                val links = Ref.BooleanRef()
                fragment.listCreator.iterateOnItems(LinkItemCheck(links, 0))
                if (links.element) {
                    ToastUtil.showNeutral(R.string.error_invalid_links)
                } else {
                    (target as ProceedAction).invoke()
                }
            }

            12 -> {
                val aboutMeState = argument as GeneratedAboutMeState

                // Default launches the about-me handler in the target scope. Success runs its own
                // click callback. Loading and Complete do nothing. Any other subtype throws
                // NoWhenBranchMatchedException.
                if (aboutMeState is GeneratedAboutMeState.Default) {
                    (target as CoroutineScope).launch {
                        handleAboutMeAction(aboutMeState)
                    }
                } else if (aboutMeState is GeneratedAboutMeState.Success) {
                    aboutMeState.onClick.invoke()
                } else if (aboutMeState !is GeneratedAboutMeState.Loading && aboutMeState !is GeneratedAboutMeState.Complete) {
                    throw NoWhenBranchMatchedException()
                }
            }

            13 -> {
                val state = target as UserState

                (argument as CoroutineScope).launch {
                    handleUserStateAction(state)
                }
            }

            14 -> {
                (argument as LiveBroadcastLoadingModel).gone()

                val fragment = target as LiveBroadcastFragment
                val activity = fragment.activity
                // -1 is Android's unspecified screen orientation value. When the fragment has no
                // activity, the assignment is skipped.
                activity?.requestedOrientation = -1

                fragment.speakerAdapter?.updateLocalSpeaker()
                fragment.refreshControls()

                // The loaded flag is set only after the speaker list and controls are refreshed,
                // just before the success toast.
                fragment.isBroadcastLoaded = true

                ToastUtil.showSuccess(R.string.live_broadcast_started)
            }

            // Nothing happens when the fragment has no speaker adapter.
            15 -> {
                (argument as LiveBroadcastFragment).speakerAdapter?.setActiveSpeaker((target as AttendeeInfo).attendeeId)
            }

            16 -> {
                // Both the membership status and the plan id come from the shared
                // InternalOnboarding state at the time invoke runs.
                val paymentStatus = InternalOnboarding.membershipStatus
                val planId = InternalOnboarding.paymentInfo.bundle.id
                val model = target as InternalMembershipStatusFragmentModel

                paymentStatus.refreshMembershipStatus(
                    argument as SubscriptionHandler, planId, MembershipStatusCallback(
                        model,
                        17
                    ), ConsumerDispatcher(24)
                )
            }

            17 -> {
                val finished = target as Ref.BooleanRef
                // This empty holder is passed into the decode callback, and whatever it holds
                // afterwards is closed in finally.
                val decodedImage = Ref.ObjectRef<ImageDecoder>()

                val decoder = argument as ImageDecoderDecoder
                val imageSource = decoder.a
                // When the decoder's c flag is set and the source is a GIF, the stream is wrapped
                // in FrameDelayRewritingSource and buffered into a new ImageSource with the
                // decoder's b context. Otherwise the original source is used.
                val source = if (decoder.c && DecodeUtils.isGif(imageSource.source())) {
                    val frameDelaySource = FrameDelayRewritingSource(imageSource.source())
                    val context = decoder.b.context

                    ImageSource(frameDelaySource.buffer(), context)
                } else {
                    imageSource
                }
                // The finally block closes the held ImageDecoder, if one was set, and the chosen
                // source, whether decoding returns or throws.
                try {
                    val image = decoder.a(source)

                    return ImageDecoder.decodeDrawable(
                        image,
                        `ImageDecoderDecoder$decode$lambda$3$$inlined$decodeDrawable$1`(
                            decodedImage,
                            decoder,
                            finished
                        )
                    )
                } finally {
                    decodedImage.element?.close()
                    source.close()
                }
            }

            18 -> {
                // Kinds 18 and 19 build a fragment for the current network, show it in the main
                // container and return it.
                val fragment = SpaceMembersFragment.create(Network.current(), argument as SpaceMembersFragment.MemberListType)
                (target as MainContainerFragment).showFragment(fragment)

                return fragment
            }

            19 -> {
                // A null string argument is allowed and is passed to EventsFragment.create
                // unchanged.
                val fragment = EventsFragment.create(Network.current(),
                    argument as String?)
                (target as MainContainerFragment).showFragment(fragment)

                return fragment
            }

            20 -> {
                val context = target as Context

                return ConversationRatingCard.a(argument as ConversationRatingCard, context)
            }

            21 -> {
                val component = argument as DropdownComponent

                // The adapter is built from the component's root view context and the model's
                // entries.
                return `DropdownComponent$adapter$2$1`(component, component.rootView.context, (target as DropdownModel).entries)
            }

            22 -> {
                // The presence data reaches the consumer through MNCallback.safeInvoke instead of
                // a direct accept call.
                MNCallback.safeInvoke(argument as MNConsumer<PresenceData>, target as PresenceData)
            }

            23 -> {
                val featureSelection = argument as FeatureSelectionModel

                // Only the feature inside the FeatureItem is handed to the selection callback.
                featureSelection.onFeatureSelected.invoke((target as FeatureItem).feature)
            }

            24 -> {
                (argument as YourProfileFragmentModel)
                    .updatePerson(target as Person)
            }

            25 -> {
                val remainingTasks = argument as AtomicInteger

                // This counts down a shared counter. The navigation step runs on the call that
                // brings it to zero, and also on any later call, because the test is less than or
                // equal. Example: starting at 2, the first call leaves 1 and does nothing; the
                // second leaves 0 and runs the step.
                if (remainingTasks.decrementAndGet() <= 0) {
                    Timber.d("All async operations completed.")

                    MNCallback.safeInvoke(target as NavigationStep)
                }
            }

            26 -> {
                // This assumes a successful result whose data is AboutMeQuestions. Whatever
                // showFragmentForResult returns is stored on the model as suggestionRequest.
                val data = (target as SimpleResult.Success<*>).data as AboutMeQuestions

                (argument as ProfileEditFragmentModel)
                    .suggestionRequest = FragmentNavigator.showFragmentForResult(AboutMeSuggestionFragment.create(data))
            }

            27 -> {
                // The user state is rebuilt from the current user. It keeps the scroll target held
                // in the MutableState and resets the about-me state to Default.
                val currentUser: User = User.current()
                val scrollTargetState = (target as MutableState<*>).value as ScrollTargetState
                val model = argument as ProfileEditFragmentModel
                val aboutMeState = GeneratedAboutMeState.Default(ProfileEditCallback(model, 15))

                model.userState = UserState.Success(currentUser, ProfileEditCallback(model, 16), ProfileEditCallback(model, 17),
                    ProfileModelCallback(model, 16), scrollTargetState, aboutMeState)
            }

            else -> {
                val view = target as View
                val consumer = argument as Function1<View, Any?>

                consumer.invoke(view)
            }
        }
        return Unit
    }
}
