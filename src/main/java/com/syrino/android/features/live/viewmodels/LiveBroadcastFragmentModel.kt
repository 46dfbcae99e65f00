package com.syrino.android.features.live.viewmodels

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.chat.viewmodels.ConversationViewModel
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The state of a live room's screen: its [liveSpace], the user's attendee id there and whether the user speaks. */
class LiveBroadcastFragmentModel(var liveSpace: LiveSpace) : ConversationViewModel {
    /** The room's chat is the live space's conversation. */
    override val conversationId: Long get() = liveSpace.id

    var attendeeId: String = ""
    var isSpeaker: Boolean = false

    /** The meeting the broadcast runs in, once the video-call service handed it out. */
    var chimeMeetingData: ChimeMeetingData? = null

    /** The camera is set up for the user's video. */
    var isCameraInitialized = false
        private set

    private val propertyCallbacks = mutableListOf<(Int) -> Unit>()

    /** [callback] hears of each property of the room that changes ([PROPERTY_MEETING_FAILED]...). */
    fun addOnPropertyChangedCallback(callback: (Int) -> Unit) {
        propertyCallbacks += callback
    }

    fun notifyPropertyChanged(propertyId: Int) = propertyCallbacks.toList().forEach { it(propertyId) }

    fun initializeCamera() {
        isCameraInitialized = true
    }

    /** Joins the room's stage: the server adds the user as a speaker; a failure also tells [PROPERTY_MEETING_FAILED]. */
    fun joinAsSpeaker(handler: SubscriptionHandler?, onJoined: MNConsumer<Any?>?, onError: MNConsumer<in CommandError>?) {
        NetworkPresenter.request<LiveAttendeeData>(handler, "POST", "live_spaces/${liveSpace.id}/speakers", null, LiveAttendeeData::class.java,
            onSuccess = { attendee ->
                attendeeId = attendee.attendeeId
                isSpeaker = true
                MNCallback.safeInvoke(onJoined, attendee)
            },
            onError = MNConsumer { error ->
                notifyPropertyChanged(PROPERTY_MEETING_FAILED)
                MNCallback.safeInvoke(onError, error)
            })
    }

    /** Turns down the invitation to speak: the server is told, and the user stays a viewer. */
    fun declineInvite(handler: SubscriptionHandler?) {
        isSpeaker = false
        NetworkPresenter.request<Any?>(handler, "POST", "live_spaces/${liveSpace.id}/declined_invites", null, null,
            onSuccess = {}, onError = null)
    }

    /** Forgets the user's part in the broadcast. */
    fun clearBroadcastData() {
        chimeMeetingData = null
        attendeeId = ""
        isSpeaker = false
    }

    companion object {
        const val PROPERTY_MEETING_FAILED = 1
    }
}
