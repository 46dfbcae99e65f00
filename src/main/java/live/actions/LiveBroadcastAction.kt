/*
 * Drives the setup, join, invite and error steps of a LiveBroadcastFragment, with each integer
 * actionId selecting one step. Steps chain by building new instances with other ids or
 * LiveBroadcastCallback objects with their own ids. For example, accepting an invite (4) passes
 * ids 15 and 16 as the permission outcomes, and 15 passes id 18 to the confirmation dialog. All
 * state lives on the fragment and its view model, which the branches read and mutate.
 */
package live.actions

import android.content.pm.ActivityInfo
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.features.chat.fragments.ChatActionConsumer
import com.syrino.android.features.live.logging.LivestreamDebugLog
import com.syrino.android.features.live.logging.body.UiInteractionPromotionInviteAccepted
import com.syrino.android.features.live.logging.body.UiInteractionPromotionInviteRejected
import com.syrino.android.features.live.logging.body.UiInteractionSetupPermissionsDeniedBody
import com.syrino.android.features.live.logging.body.UiInteractionSetupPermissionsGrantedBody
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.live.views.fragments.ReadyToGoInviteeFragment
import com.syrino.android.features.profile.screens.ProfileScreenLambda
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

/** Fragment actions of [LiveBroadcastFragment], selected by [actionId]. */
class LiveBroadcastAction(
    val fragment: LiveBroadcastFragment,
    val actionId: Int,
) : MNAction, Serializable {
    override fun runThrows() {
        // Ids 1, 6, 7, 11, 12 and 13 all run the fragment's join-setup cancel. Id 17 leaves. Every
        // id above 17 or below 0, including the 18 handed to the confirmation dialog, takes the
        // else branch.
        when (actionId) {
            0 -> {
                // The meeting restarts only when meeting data exists, but the retry flag is
                // cleared in both cases.
                fragment.viewModel.chimeMeetingData?.let { fragment.startManagingMeeting(it) }
                fragment.isRetrying = false
            }
            1 -> fragment.onJoinSetupCanceled().run()
            2 -> {
                fragment.onSetupTitle()
                // The meeting-failed callback is registered before joining, so a failure during
                // the join is observed. An invalid live space shows the error without a loading
                // dialog or camera start.
                fragment.viewModel.addOnPropertyChangedCallback(fragment.meetingFailedCallback)
                fragment.usePreviewBackground(fragment.viewModel.isSpeaker)

                when {
                    fragment.viewModel.liveSpace.isValid -> {
                        LoadingDialog.showDark()
                        fragment.viewModel.initializeCamera()
                        fragment.viewModel.joinAsSpeaker(
                            fragment,
                            LiveBroadcastCallback(fragment, 16),
                            LiveBroadcastCallback(fragment, 17))
                    }
                    else -> {
                        fragment.showError()
                    }
                }
            }
            3 -> {
                LivestreamDebugLog.toLivestreamDebug(
                    fragment.viewModel.liveSpace.id,
                    UiInteractionPromotionInviteRejected()
                )
                // A rejected invite is logged before it is declined, and the dialog flag is
                // cleared so another dialog can be shown.
                fragment.viewModel.declineInvite(fragment)
                fragment.isDialoging = false
            }
            4 -> {
                LivestreamDebugLog.toLivestreamDebug(
                    fragment.viewModel.liveSpace.id,
                    UiInteractionPromotionInviteAccepted())
                val permissionDenialConsumer = LiveBroadcastAction(fragment, 16)
                val onDone = LiveBroadcastAction(fragment, 15)
                // Camera and audio are requested together. Through ChatActionConsumer, id 15 is
                // passed as onDone and id 16 as the denial consumer, so one of those two branches
                // follows.
                DevicePermissionHandler.handlePermission(
                    false,
                    ChatActionConsumer(onDone, permissionDenialConsumer, 19),
                    DevicePermissionHandler.Permission.CAMERA,
                    DevicePermissionHandler.Permission.RECORD_AUDIO,
                )
            }
            5 -> {
                // Refresh errors go to an empty consumer and are ignored. On success, id 14 runs.
                fragment.viewModel.liveSpace.refresh(
                    fragment,
                    LiveBroadcastAction(fragment, 14),
                    RxUtil.getEmptyConsumer(),
                )
            }
            6 -> fragment.onJoinSetupCanceled().run()
            7 -> fragment.onJoinSetupCanceled().run()
            8 -> {
                // Clears the pending-finish flag and broadcast data, then shows the error over the
                // preview background.
                fragment.isFinishPending = false
                fragment.viewModel.clearBroadcastData()
                fragment.usePreviewBackground(true)
                fragment.showError()
            }
            9 -> {
                LoadingDialog.showDark()
                // Shows the loading dialog first, then creates and joins a space with callbacks 21
                // and 22.
                LiveSpace.createAndJoin(
                    fragment,
                    fragment.viewModel,
                    LiveBroadcastCallback(fragment, 21),
                    LiveBroadcastCallback(fragment, 22),
                )
            }
            10 -> fragment.showError()
            11 -> fragment.onJoinSetupCanceled().run()
            12 -> fragment.onJoinSetupCanceled().run()
            13 -> fragment.onJoinSetupCanceled().run()
            14 -> {
                with(fragment.viewModel.liveSpace) {
                    // The property change is raised only while the space is transmitting;
                    // otherwise a refresh changes nothing visible here.
                    if (isTransmitting) notifyPropertyChanged(2)
                }
            }
            15 -> {
                LivestreamDebugLog.toLivestreamDebug(
                    fragment.viewModel.liveSpace.id,
                    UiInteractionSetupPermissionsGrantedBody())
                // Portrait is locked before the confirmation dialog appears. Its action id 18
                // falls into the else branch, which restores the unspecified orientation.
                fragment.activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                val confirmationDialog = ReadyToGoInviteeFragment.create(
                    fragment.viewModel,
                    LiveBroadcastAction(fragment, 18),
                    LiveBroadcastCallback(fragment, 27),
                    LiveBroadcastCallback(fragment, 28),
                )

                confirmationDialog.show()
            }
            16 -> {
                LivestreamDebugLog.toLivestreamDebug(
                    fragment.viewModel.liveSpace.id,
                    UiInteractionSetupPermissionsDeniedBody())
                // Denied permissions decline the invite just as a rejection does, but log the
                // denial and set a new nav-item tap consumer.
                fragment.viewModel.declineInvite(fragment)
                fragment.isDialoging = false
                fragment.setMBNavItemTapConsumer(ProfileScreenLambda(26))
            }
            17 -> fragment.leave()
            else -> {
                // Besides id 18, any unlisted id resets orientation and declines the invite.
                fragment.activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                fragment.viewModel.declineInvite(fragment)
                fragment.isDialoging = false
            }
        }
    }
}
