/*
 * Runs one of six handlers chosen by caseIndex, each casting target and payload to the fixed types
 * that branch expects and reading enabled as its flag. The two typed constructors pin the index to
 * 2 or 5, while the general constructor accepts any index. A mismatch between the index and the
 * runtime types of target or payload fails with a ClassCastException inside runThrows. Fields are
 * set once in a constructor, so a given instance always takes the same branch.
 */
package app.callbacks.dispatch

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.feed.components.coursework.CourseworkCompositeModel
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.feed.screens.PostTagCoroutine
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * The fields are never reassigned, and runThrows reads them without checks, so a caller of the
 * general constructor must pair the index with matching types: index 3, for example, needs a
 * LiveBroadcastFragment target and a ChimeMeetingData payload.
 */
class CallbackAction : MNAction, Serializable {

    val caseIndex: Int
    val target: Any?
    val enabled: Boolean
    val payload: Any?

    constructor(target: CourseworkCompositeModel, enabled: Boolean, payload: MNAction) {
        caseIndex = 5
        this.target = target
        this.enabled = enabled
        this.payload = payload
    }

    /**
     * General form for indices 0 to 4; any other value falls through to the coursework branch. The
     * argument order here differs from the typed constructors.
     */
    constructor(target: Any?, payload: Any?, enabled: Boolean, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.target = target
        this.payload = payload
        this.enabled = enabled
    }

    /**
     * Pins caseIndex to 2; the Tag is only used when the post was opened in a dialog and enabled
     * is false.
     */
    constructor(enabled: Boolean, target: PostFragment, payload: Tag) {
        caseIndex = 2
        this.target = target
        this.enabled = enabled
        this.payload = payload
    }

    override fun runThrows() {
        when (caseIndex) {
            // The space flag and the current user's disabled-space list are kept in step: enabled
            // removes the space id from the list, and disabled adds it.
            0 -> {
                (target as SwitchModel).markIdle()
                val fragment = payload as SpaceManagementFragment
                fragment.space.receiveNotifications = enabled
                if (enabled) {
                    User.current().removeNotificationDisabledSpace(fragment.space.id)
                } else {
                    User.current().addNotificationDisabledSpace(fragment.space.id)
                }
            }
            // Builds the conversation detail fragment and hands it to target, which must be an
            // MNConsumer of Fragment, instead of navigating here.
            1 -> {
                val fragment: Fragment = PairConversationDetailFragment()
                // A fresh fragment may have no arguments yet, in which case a new Bundle is used.
                val arguments = fragment.arguments ?: Bundle()
                // Pass the conversation and the input focus state as fragment arguments
                val map = LinkedHashMap<String, Any?>()
                map["conversation"] = payload as Conversation
                map["input_focused"] = enabled
                // Each value is cast to Serializable?, so the Boolean is boxed, and a Conversation
                // that does not implement Serializable would make the cast throw.
                for ((key, value) in map) {
                    arguments.putSerializable(key, value as Serializable?)
                }
                fragment.arguments = arguments
                (target as MNConsumer<Fragment>).accept(fragment)
            }
            // The loading dialog closes on every path. Enabled always goes back, while disabled
            // relaunches the tag coroutine only when the post is open in a full-screen dialog,
            // which is force-dismissed first.
            2 -> {
                LoadingDialog.close()
                if (enabled) {
                    FragmentNavigator.handleBackPressed()
                } else {
                    val fragment = target as PostFragment
                    if (fragment.openedInDialog.value) {
                        FullScreenContainerDialog.forceDismissIfShowing(true)
                        fragment.lifecycleScope.launch(block = PostTagCoroutine(fragment, payload as Tag, null))
                    } else {
                        FragmentNavigator.handleBackPressed()
                    }
                }
            }
            3 -> {
                val fragment = target as LiveBroadcastFragment
                // Live mode is entered when enabled is set or the space is already transmitting,
                // and the flag is recorded after enterLiveMode. The meeting is joined in both
                // cases.
                if (enabled || fragment.viewModel.liveSpace.isTransmitting) {
                    fragment.enterLiveMode()
                    fragment.liveModeEntered = true
                }
                fragment.joinMeeting(payload as ChimeMeetingData)
            }
            4 -> {
                val context = target as Context
                // The card may be null here. Enabled requires an EventCard and uses the
                // event-instance share, while any other card, including null, goes to the generic
                // share.
                val card = payload as PostCard?
                if (enabled) {
                    AppUtil.launchShareEventInstanceCard(context, card as EventCard)
                } else {
                    AppUtil.launchShareCard(context, card)
                }
            }
            else -> {
                // Reached for index 5 and for any index outside 0 to 4. visitCompleted is set only
                // when the coursework has the "visited" criterion and enabled is true, and
                // pendingAction is cleared before the payload action runs.
                val model = target as CourseworkCompositeModel
                if (model.coursework.hasCompletionCriteria("visited") && enabled) {
                    model.visitCompleted = true
                }
                model.pendingAction = null
                (payload as MNAction).run()
            }
        }
    }
}
