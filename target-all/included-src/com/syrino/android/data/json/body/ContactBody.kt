package com.syrino.android.data.json.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A contact from the device's address book, as sent with an invitation.
 */
data class ContactBody(
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String = "",
    @SerializedName("thumbnail_uri") val thumbnailUri: String = "",
) : Serializable
{
    companion object
    {
        @JvmStatic
        @JvmOverloads
        fun create(name: String, email: String, phone: String = "", thumbnailUri: String = "") = ContactBody(name, email, phone, thumbnailUri)
    }
}
