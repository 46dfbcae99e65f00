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
import com.syrino.android.contexts.MainActivity
import com.syrino.android.ui.fragments.MBFragment

/**
 * Shown once the member was signed out (by the server, or from another device): a note and a
 * button that starts the app over, at its sign-in.
 */
class SignedOutFragment : MBFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply {
                setTextAppearance(R.style.ui_DialogSubtitle)
                gravity = Gravity.CENTER
                setText(R.string.ui_signed_out)
            })
            addView(Button(context).apply {
                setText(R.string.ui_sign_in_again)
                setOnClickListener { handleButtonClick(this@SignedOutFragment) }
            })
        }
    }

    companion object {
        @JvmStatic
        fun handleButtonClick(fragment: SignedOutFragment) {
            val activity = fragment.requireActivity()
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            activity.finish()
        }
    }
}
