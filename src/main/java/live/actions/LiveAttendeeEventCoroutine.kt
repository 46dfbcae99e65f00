/*
 * Applies realtime attendee events to a LiveBroadcastFragment, mostly through dialogs, leaving and
 * speaker-tile changes. Promotion and demotion events act only when they name this viewer's
 * attendee id. Join and leave events update the speaker adapter only for the fragment's own live
 * space. Other event types pass through unchanged.
 */
package live.actions

import com.syrino.android.app.events.Event
import com.syrino.android.features.live.api.LiveSpaceAttendeeDemotedEvent
import com.syrino.android.features.live.api.LiveSpaceAttendeeJoinedEvent
import com.syrino.android.features.live.api.LiveSpaceAttendeeLeftEvent
import com.syrino.android.features.live.api.LiveSpaceAttendeePromotedEvent
import com.syrino.android.features.live.api.LiveSpaceAttendeeSelfDemotedEvent
import com.syrino.android.features.live.logging.LivestreamDebugLog
import com.syrino.android.features.live.logging.body.RealtimePromotionAcknowledgmentBody
import com.syrino.android.features.live.models.LiveSpeakerTile
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment

/** Reacts to attendee promotion, demotion, join and leave events of the live space. */
class LiveAttendeeEventCoroutine(
    private val fragment: LiveBroadcastFragment,
) {
    suspend fun run(rawEvent: Event) {
        // Every event is dropped once the fragment's context is no longer valid, so no dialog or
        // tile change reaches a detached screen.
        if (!fragment.isValidContext) return

        when (rawEvent) {
            is LiveSpaceAttendeePromotedEvent -> if (rawEvent.attendeeId == fragment.viewModel.attendeeId) {
                // Logs an acknowledgment carrying the realtime message uuid before any dialog is
                // shown. The dialog is skipped in picture-in-picture mode, but the acknowledgment
                // is still logged.
                LivestreamDebugLog.toLivestreamDebug(
                    fragment.viewModel.liveSpace.id,
                    RealtimePromotionAcknowledgmentBody().apply {
                        realtimeMessageUuid = rawEvent.realtimeMessageUuid
                    },
                )
                if (!fragment.isInPictureInPictureMode()) {
                    fragment.showSpeakerInviteReceivedDialog(rawEvent.promoter)
                }
            }
            is LiveSpaceAttendeeDemotedEvent -> if (rawEvent.attendeeId == fragment.viewModel.attendeeId) {
                // A current speaker gets the demoted dialog and leaves, even in picture-in-picture
                // mode. A non-speaker only loses the pending invite, and its dialog appears only
                // outside picture-in-picture.
                when {
                    fragment.viewModel.isSpeaker -> {
                        fragment.showSpeakerDemotedDialog(rawEvent.demoterName)
                        fragment.leave()
                    }
                    !fragment.isInPictureInPictureMode() -> {
                        fragment.showSpeakerInviteRemovedDialog(rawEvent.demoterName)
                    }
                }
            }
            is LiveSpaceAttendeeSelfDemotedEvent -> fragment.leave()
            is LiveSpaceAttendeeJoinedEvent -> if (rawEvent.attendee.liveSpaceId == fragment.viewModel.liveSpace.id) {
                // If the speaker adapter is null the event is ignored. A joined speaker gets a
                // tile, and a joined non-speaker has any tile with that attendee id removed.
                fragment.speakerAdapter?.apply {
                    if (rawEvent.attendee.isSpeaker) addSpeakerTile(LiveSpeakerTile.create(rawEvent.attendee))
                    else removeSpeakerTile(rawEvent.attendee.attendeeId)
                }
            }
            is LiveSpaceAttendeeLeftEvent -> (rawEvent.attendee
                .takeIf { it.isSpeaker && it.liveSpaceId == fragment.viewModel.liveSpace.id }
                ?.let {
                    fragment.speakerAdapter?.removeSpeakerTile(it.attendeeId)
                })
        }
    }
}
