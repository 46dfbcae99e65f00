package com.syrino.android.features.invite.screens

import com.syrino.android.R
import com.syrino.android.data.models.Person
import com.syrino.android.ui.fragments.MBFragment

/** Welcomes a member who joined through an invite; they can greet [invitee], who invited them. Shows its title. */
class WelcomeFragment : MBFragment() {

    override val screenTitle get() = R.string.welcome_title

    companion object {
        @JvmStatic
        var invitee = Person(-1, "", "", "")
    }
}
