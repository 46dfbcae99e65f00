package dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.features.invite.adapters.models.Contacts
import com.syrino.android.features.invite.screens.InviteContactsFragment

/** The device's contacts were read (one per phone number, by name): the invite screen lists them. */
class ContactsConsumer(val fragment: InviteContactsFragment) : MNConsumer<List<ContactBody>> {
    override fun acceptThrows(value: List<ContactBody>) {
        fragment.contactList = value
        fragment.inviteContactsListAdapter.updateSource(Contacts.create(value))
    }
}
