/*
 * Runs one of thirty actions on a target object, picked by an integer kind from 0 to 28, with
 * every other value going to a final default branch. Each branch casts the target to the one type
 * it expects, so the caller must pair each kind with an object of that type, or the cast throws
 * ClassCastException. Most branches bind a generated view binding to a component's root view and
 * return it. The others show a toast, launch a coroutine, change a selection flag, read or clear a
 * search field, build a list adapter, or commit user changes, and those branches return Unit.
 */
package ui.bindings

import androidx.compose.foundation.text.input.clearText

import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.databinding.ComponentAvatarHeaderBinding
import com.syrino.android.databinding.ComponentContainerBinding
import com.syrino.android.databinding.ComponentDynamicTitleHeaderBinding
import com.syrino.android.databinding.ComponentLinkEditBinding
import com.syrino.android.databinding.ComponentPlanLinkAttachmentBinding
import com.syrino.android.databinding.ComponentPlanLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentPollLinkAttachmentBinding
import com.syrino.android.databinding.ComponentPollLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentProgressBarBinding
import com.syrino.android.databinding.ComponentSpaceLinkAttachmentBinding
import com.syrino.android.databinding.ComponentSpaceLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentSpaceListItemBinding
import com.syrino.android.databinding.ComponentVideoAttachmentBinding
import com.syrino.android.databinding.TitleGutterAvatarBinding
import com.syrino.android.databinding.TitleGutterBadgeBinding
import com.syrino.android.databinding.TitleGutterButtonBinding
import com.syrino.android.databinding.TitleGutterIconBinding
import com.syrino.android.databinding.TitleGutterPersonBinding
import com.syrino.android.databinding.TitleGutterRichBinding
import com.syrino.android.databinding.TitleGutterTextBinding
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.features.content.posts.global.components.SpaceSelectionModel
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragmentModel
import com.syrino.android.features.content.posts.moving.components.SpaceListItemComponent
import com.syrino.android.features.gamification.data.StreakUpdatedData
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.video.VideoAttachmentComponent
import com.syrino.android.features.media.progress.ProgressBarComponent
import com.syrino.android.features.calnorex.models.CalnoRexLoader
import com.syrino.android.features.calnorex.views.fragments.CalnoRexListFragment
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.features.profile.models.preview.ProfilePreviewDialogModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.containers.phasedcontainer.PhasedContainerComponent
import com.syrino.android.ui.components.headers.AvatarHeaderComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.search.SearchModel
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterItem
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterItem
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterItem
import com.syrino.android.ui.components.subcomponent.title.IconGutterItem
import com.syrino.android.ui.components.subcomponent.title.PersonGutterItem
import com.syrino.android.ui.components.subcomponent.title.RichGutterItem
import com.syrino.android.ui.components.subcomponent.title.TextGutterItem

import app.dispatch5.IndexedAction

import kotlinx.coroutines.launch

import useractivity.UserActivityLambda

import callbacks.CommitCallback

/**
 * Runs one of several deferred actions or view-binding lookups on [target], selected by [kind].
 */
class DeferredViewAction(private val target: Any, private val kind: Int) : Function0<Any?> {
    /**
     * The dispatch does not check the range of kind, so a negative kind or one above 28 falls to
     * the final branch, which expects a TextGutterItem.
     */
    override fun invoke(): Any? = when (kind) {
        // Each call runs bind again and returns a new binding object rather than a cached one;
        // generated bind methods look up child views by id under the given root view.
        0 -> ComponentContainerBinding.bind((target as PhasedContainerComponent).rootView)
        1 -> {
            ToastUtil.showCustom(
                (target as StreakUpdatedData).message,
                ifDarkLight(MNColor.grey_3, MNColor.textSecondaryColor),
                ifDarkLight(MNColor.white, MNColor.surfaceColor),
                IndexedAction(10)
            )
            // Returns Unit explicitly, so the result of this branch does not depend on what
            // showCustom returns.
            Unit
        }
        2 -> {
            val event = target as UserActivityEvent
            // launch returns as soon as the coroutine is started, so invoke does not wait for
            // UserActivityLambda; the work runs in the event's own scope and stops if that scope
            // is cancelled.
            event.scope.launch(block = UserActivityLambda(event, null))
            Unit
        }
        // Only reads the field's current text and does not change the state; kind 19 is the branch
        // that empties it.
        3 -> (target as SpaceSelectionModel).searchModel.textFieldState.text
        4 -> ComponentPlanLinkAttachmentBinding.bind((target as PlanLinkAttachmentDefaultComponent).rootView)
        5 -> ComponentPlanLinkSmallAttachmentBinding.bind((target as PlanLinkAttachmentSmallComponent).rootView)
        6 -> ComponentPollLinkAttachmentBinding.bind((target as PollLinkAttachmentDefaultComponent).rootView)
        7 -> ComponentPollLinkSmallAttachmentBinding.bind((target as PollLinkAttachmentSmallComponent).rootView)
        8 -> {
            val scope = MBApplication.scope
            // Network.current() is evaluated on every call, even when the fragment carries its own
            // space_id, because the default is computed before the argument is read.
            val defaultSpaceId = Network.current().id
            val fragment = target as CalnoRexListFragment
            // If the space_id argument is present, for example 42, the loader is built for space
            // 42; if it is absent, the current network's id is used instead.
            val spaceId: Long = fragment.getArgumentSafe("space_id", defaultSpaceId)
            val loader = CalnoRexLoader(spaceId)
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this kind must run only while the fragment has a context.
            val context = fragment.requireContext()
            // Each call creates a new loader and a new adapter, tied to MBApplication.scope rather
            // than to a scope owned by the fragment.
            ComponentAdapter.create(scope, loader, context)
        }
        9 -> ComponentAvatarHeaderBinding.bind((target as AvatarHeaderComponent).rootView)
        10 -> ComponentDynamicTitleHeaderBinding.bind((target as DynamicTitleHeaderComponent).rootView)
        11 -> {
            val fragment = target as GlobalCreationFragment
            // If a space is being selected, this only leaves selection mode. Otherwise it acts as
            // a back press.
            if (fragment.viewModel.selectingSpace) {
                // Only the flag is cleared here; no navigation happens while a space is being
                // selected.
                fragment.viewModel.selectingSpace = false
            } else {
                FragmentNavigator.handleBackPressed()
            }
            Unit
        }
        // This branch sets the flag that kind 11 checks; after this runs, the next kind-11 call
        // leaves selection mode instead of going back.
        12 -> {
            (target as GlobalCreationFragmentModel).selectingSpace = true
            Unit
        }
        13 -> ComponentSpaceLinkAttachmentBinding.bind((target as SpaceLinkAttachmentDefaultComponent).rootView)
        14 -> ComponentSpaceLinkSmallAttachmentBinding.bind((target as SpaceLinkAttachmentSmallComponent).rootView)
        15 -> ComponentLinkEditBinding.bind((target as LinkEditComponent).rootView)
        16 -> ComponentSpaceListItemBinding.bind((target as SpaceListItemComponent).rootView)
        17 -> ComponentVideoAttachmentBinding.bind((target as VideoAttachmentComponent).rootView)
        18 -> {
            val model = target as YourProfileFragmentModel
            val person = model.person
            // When the model has no person, the branch does nothing and still returns Unit.
            if (person != null) {
                model.reviewPerson(person)
            }
            Unit
        }
        // Empties the search text held by the field state, which changes what kind 3 reads for a
        // SpaceSelectionModel.
        19 -> {
            (target as SearchModel).textFieldState.clearText()
            Unit
        }
        20 -> {
            val user = User.current()
            user.trackUsedIntercom()
            // The same User object is first marked by trackUsedIntercom and then committed, with
            // the target passed as the subscription handler for the commit.
            user.commitChanges(target as SubscriptionHandler, IndexedAction(17), CommitCallback(5))
            Unit
        }
        21 -> ComponentProgressBarBinding.bind((target as ProgressBarComponent).rootView)
        22 -> {
            val model = target as ProfilePreviewDialogModel
            val person = model.person
            // Same null guard as kind 18: loadPerson runs only when a person is already set on the
            // model.
            if (person != null) {
                model.loadPerson(person)
            }
            Unit
        }
        23 -> TitleGutterAvatarBinding.bind((target as AvatarGutterItem).rootView)
        24 -> TitleGutterBadgeBinding.bind((target as BadgeGutterItem).rootView)
        25 -> TitleGutterButtonBinding.bind((target as ButtonGutterItem).rootView)
        26 -> TitleGutterIconBinding.bind((target as IconGutterItem).rootView)
        27 -> TitleGutterPersonBinding.bind((target as PersonGutterItem).rootView)
        // Kinds 23 to 28 and the default branch each bind one gutter item type; the default branch
        // also receives every kind outside 0 to 28.
        28 -> TitleGutterRichBinding.bind((target as RichGutterItem).rootView)
        else -> TitleGutterTextBinding.bind((target as TextGutterItem).rootView)
    }
}
