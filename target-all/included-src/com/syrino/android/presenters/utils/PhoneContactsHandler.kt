package com.syrino.android.presenters.utils

import com.syrino.android.data.json.body.ContactBody

/**
 * The contacts read from the device's address book by the last scan.
 */
object PhoneContactsHandler
{
    @JvmStatic
    val contacts: MutableList<ContactBody> = mutableListOf()
}
