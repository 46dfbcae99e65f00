package com.syrino.android.features.profile.screens

import com.syrino.android.data.models.User
import com.syrino.android.features.customfields.models.CustomField

/** The editor's handler of a text custom field ([mode] 4): what the member types becomes their answer. */
class CustomFieldCallback(private val customField: CustomField, private val mode: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        User.current().updateTextCustomField(customField, text)
    }
}
