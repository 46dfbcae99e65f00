package com.syrino.android.presenters.utils

import com.syrino.android.data.json.body.ContactBody
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.fragments.MBFragment

/**
 * The contacts read from the device's address book by the last scan.
 */
object PhoneContactsHandler
{
    @JvmStatic
    val contacts: MutableList<ContactBody> = mutableListOf()

    /** Scans the address book of [fragment]'s device for phone numbers; [onFetched] gets the contacts, [onError] a failure. */
    @JvmStatic
    fun fetchContactPhoneList(fragment: MBFragment, onFetched: MNConsumer<in List<ContactBody>>, onError: MNConsumer<Any?>) {
        try {
            val phones = mutableListOf<ContactBody>()
            fragment.requireContext().contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)?.use {
                while (it.moveToNext()) phones += ContactBody.create(it.getString(0).orEmpty(), "", it.getString(1).orEmpty())
            }
            contacts.clear()
            contacts.addAll(phones)
            onFetched.accept(phones)
        } catch (e: Exception) {
            onError.accept(e)
        }
    }
}
