package app.invite

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.presenters.utils.PhoneContactsHandler
import java.io.Serializable

/** Takes in the invite screen's contacts read from the address book (index 0): they are what the invite screen lists. */
class CallbackDispatcher(val index: Int) : MNConsumer<Any?>, Serializable {
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(value: Any?) {
        PhoneContactsHandler.contacts.clear()
        PhoneContactsHandler.contacts.addAll(value as List<ContactBody>)
    }
}
