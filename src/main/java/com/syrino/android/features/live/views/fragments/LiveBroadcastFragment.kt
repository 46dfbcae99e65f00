package com.syrino.android.features.live.views.fragments

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.dispatch.CallbackAction
import com.syrino.android.app.events.Event
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.launch
import live.actions.FetchConversationCoroutine
import live.actions.LiveAttendeeEventCoroutine
import live.actions.LiveBroadcastCallback
import live.actions.LiveBroadcastConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.ChildrenHostComponent
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.live.adapters.LiveSpeakerAdapter
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.viewmodels.LiveBroadcastFragmentModel
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.DialogUtil

/**
 * The screen of a live room: the speakers' stage ([speakerAdapter]), the room's chat and, under
 * them, the dock with the user's controls.
 */
class LiveBroadcastFragment : LegacyBaseConversationDetailFragment() {

    override lateinit var viewModel: LiveBroadcastFragmentModel

    var speakerAdapter: LiveSpeakerAdapter? = null

    /** The room's media is set up and shown. */
    var isBroadcastLoaded = false

    fun refreshControls() = configureDock()

    /** A dialog of the room is waiting for the user's answer. */
    var isDialoging = false

    private var dock: LinearLayout? = null

    /** The screen takes charge of [meeting]: the user is in it, and the dock follows. */
    fun startManagingMeeting(meeting: ChimeMeetingData) {
        joinMeeting(meeting)
        configureDock()
    }

    /** A new attempt to join is being made after a failure. */
    var isRetrying = false

    /** The room is to close once the broadcast is over. */
    var isFinishPending = false

    /** Builds the dialog shown when a tab of the app's navigation is tapped while in the room. */
    var navItemTapConsumer: ((SmallDialogBuilder) -> Any?)? = null
        private set

    fun setMBNavItemTapConsumer(consumer: (SmallDialogBuilder) -> Any?) {
        navItemTapConsumer = consumer
    }

    /** A failure of the meeting, heard from the model, shows the error. */
    val meetingFailedCallback: (Int) -> Unit = { propertyId ->
        if (propertyId == LiveBroadcastFragmentModel.PROPERTY_MEETING_FAILED) showError()
    }

    /** The screen is still in its activity, so it can show things. */
    val isValidContext: Boolean get() = isAdded && activity?.isFinishing == false

    fun isInPictureInPictureMode(): Boolean = activity?.isInPictureInPictureMode == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val adapter = LiveSpeakerAdapter().also { speakerAdapter = it }
        val dock = LinearLayout(context).also { dock = it }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            })
            addView(super.onCreateView(inflater, this, savedInstanceState), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(dock)
            configureDock()
        }
    }

    /** The room's model is fetched again (the dock follows), its chat once it has its meeting; attendees' events are heard. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val room = this
        LiveSpace.forceFetch(room, viewModel.liveSpace.id, LiveBroadcastConsumer(room, 0), null)
        scope?.launch {
            viewModel.chimeMeetingData?.let { FetchConversationCoroutine(room, LiveBroadcastCallback(room, 22), CallbackAction(room, it, false, 3)).run() }
            MBApplication.eventBus.events.collect { if (it is Event) LiveAttendeeEventCoroutine(room).run(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        speakerAdapter = null
        dock = null
    }

    /** Builds the dock again for the user's role: a speaker leaves the stage, a viewer the room. */
    fun configureDock() {
        val dock = dock ?: return
        dock.removeAllViews()
        dock.addView(Button(dock.context).apply {
            setText(if (viewModel.isSpeaker) R.string.live_leave_stage else R.string.leave)
            setOnClickListener { leave() }
        })
    }

    /** Leaves the room: the screen closes (with the livestream's activity when it has its own). */
    fun leave() {
        val host = activity
        if (host is LiveBroadcastActivity) host.finish() else close()
    }

    /** What runs when the user gives up setting up the join: the room is left. */
    fun onJoinSetupCanceled(): MNAction = MNAction { leave() }

    /** Titles the screen for the setup of the user's camera and microphone. */
    fun onSetupTitle() {
        activity?.setTitle(R.string.live_setup_title)
    }

    /** Behind the room's video: the dark preview backdrop, or the screen's usual background. */
    fun usePreviewBackground(preview: Boolean) {
        view?.setBackgroundColor(if (preview) Color.BLACK else Color.TRANSPARENT)
    }

    fun showError() = DialogUtil.showError(R.string.live_error_join)

    /** The room's chat becomes [conversation]. */
    @JvmName("updateConversation")
    fun setConversation(conversation: Conversation) {
        this.conversation = conversation
    }

    fun showSpeakerInviteReceivedDialog(promoter: String) {
        isDialoging = true
        showDialog(MNString.fromStringRes(R.string.live_speaker_invite_received, promoter))
    }

    fun showSpeakerInviteRemovedDialog(demoterName: String) =
        showDialog(MNString.fromStringRes(R.string.live_speaker_invite_removed, demoterName))

    fun showSpeakerDemotedDialog(demoterName: String) =
        showDialog(MNString.fromStringRes(R.string.live_speaker_demoted, demoterName))

    private fun showDialog(title: MNString) {
        SmallDialogBuilder().withTitle(title).withGutter(ActionWithTitle(R.string.dismiss)).show()
    }

    /** The room went on air for the user. */
    var liveModeEntered = false

    /** Shows the room as on air: the dock is built again for the user's role. */
    fun enterLiveMode() = configureDock()

    /** Sheets and panels shown over the room. */
    val childContainer = ChildrenHostComponent()

    var isCameraEnabled = false
        private set

    /** The camera of the user's video is set up through the room's model. */
    fun cameraController(): LiveBroadcastFragmentModel = viewModel

    /** A change of the room (the camera's too) builds the user's controls again. */
    val cameraCallback: (Int) -> Unit = { configureDock() }

    fun setCameraEnabled(enabled: Boolean) {
        isCameraEnabled = enabled
    }

    /** Keeps the room playing in a small window while the user is elsewhere (a link opened from it). */
    fun playbackAction(): MNAction = MNAction {
        val host = activity
        if (host != null && !isInPictureInPictureMode() && host.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            host.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
    }

    /** The meeting the user is in; [withCamera] turns the camera on. */
    var joinedMeeting: ChimeMeetingData? = null
        private set

    fun joinMeeting(meeting: ChimeMeetingData, withCamera: Boolean = false) {
        joinedMeeting = meeting
        if (withCamera) setCameraEnabled(true)
    }

    companion object {
        /** The room of [liveSpace], its chat being the live space's; the user joins it as a speaker when [asSpeaker]. */
        @JvmStatic
        fun create(liveSpace: LiveSpace, asSpeaker: Boolean) = LiveBroadcastFragment().apply {
            viewModel = LiveBroadcastFragmentModel(liveSpace).also { it.isSpeaker = asSpeaker }
            conversation = Conversation(liveSpace.id, ConversationType.SPACE_CONVERSATION)
        }
    }
}
