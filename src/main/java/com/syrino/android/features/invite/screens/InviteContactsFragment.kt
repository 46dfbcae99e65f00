package com.syrino.android.features.invite.screens

import com.syrino.android.R
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.features.invite.adapters.InviteContactsListAdapter
import com.syrino.android.features.invite.adapters.models.Contacts
import com.syrino.android.ui.fragments.MBFragment

/** Inviting people from the device's contacts, which a search narrows down. Shows its title. */
class InviteContactsFragment : MBFragment() {
    override val screenTitle get() = R.string.invite_contacts_title

    /** Every contact, before the search narrows them down. */
    var contactList: List<ContactBody> = emptyList()

    val inviteContactsListAdapter = InviteContactsListAdapter(Contacts.create(emptyList()))
}
