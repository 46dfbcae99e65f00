/*
 * Shows the base screen with a join button beneath it. A tap asks the broadcast model to join as a
 * speaker, passing the given callbacks, and then closes the screen. A destroy that comes without a
 * prior join reports a decline. The fragment must be built through create, because its lateinit
 * model and decline action are read later.
 */
package com.syrino.android.features.live.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.live.viewmodels.LiveBroadcastFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/** Asks an invited viewer to confirm joining the stage; closing it without joining runs [onDeclined]. */
class ReadyToGoInviteeFragment : MBFragment() {
    private lateinit var model: LiveBroadcastFragmentModel
    private lateinit var onDeclined: MNAction
    private var onJoined: MNConsumer<Any?>? = null
    private var onJoinFailed: MNConsumer<in CommandError>? = null
    private var joined = false

    override val screenTitle get() = R.string.live_ready_to_go

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // The base fragment's own view is added first, so the join button sits below it in the
            // vertical layout.
            addView(super.onCreateView(inflater, this, savedInstanceState))
            addView(Button(context).apply {
                setText(R.string.live_ready_to_go_join)
                setOnClickListener { join() }
            })
        }

    fun join() {
        // This is set before close(), so the onDestroy that follows does not also report a
        // decline; one visit ends in either a join or a decline, never both.
        joined = true
        model.joinAsSpeaker(this, onJoined, onJoinFailed)
        close()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check runs after the base class has finished its own teardown.
        if (!joined) onDeclined.run()
    }

    companion object {
        @JvmStatic
        fun create(model: LiveBroadcastFragmentModel, onDeclined: MNAction, onJoined: MNConsumer<Any?>?,
                   onJoinFailed: MNConsumer<in CommandError>?) = ReadyToGoInviteeFragment().also {
            it.model = model
            it.onDeclined = onDeclined
            it.onJoined = onJoined
            it.onJoinFailed = onJoinFailed
        }
    }
}
