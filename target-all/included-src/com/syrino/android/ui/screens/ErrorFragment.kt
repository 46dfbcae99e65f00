package com.syrino.android.ui.screens

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.MainActivity
import com.syrino.android.ui.fragments.MBFragment

/**
 * A full screen error: its message, and a button that resolves it as [ResolutionAction] says.
 */
class ErrorFragment : MBFragment() {

    /** How the error screen's button gets the user going again. */
    enum class ResolutionAction {
        /** Starts the app over, from a fresh main activity. */
        RELAUNCH,
    }

    var message: MNString = MNString.EMPTY
        private set
    var resolution: ResolutionAction = ResolutionAction.RELAUNCH
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply {
                setTextAppearance(R.style.ui_DialogSubtitle)
                gravity = Gravity.CENTER
                text = message.get(context)
            })
            addView(Button(context).apply {
                text = context.getString(R.string.ui_try_again)
                setOnClickListener { retry() }
            })
        }
    }

    fun retry() {
        when (resolution) {
            ResolutionAction.RELAUNCH -> {
                val activity = requireActivity()
                activity.startActivity(
                    Intent(activity, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                activity.finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(message: MNString, resolution: ResolutionAction): ErrorFragment =
            ErrorFragment().also {
                it.message = message
                it.resolution = resolution
            }
    }
}
