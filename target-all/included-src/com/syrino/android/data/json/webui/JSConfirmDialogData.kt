package com.syrino.android.data.json.webui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A confirmation dialog that a web page asks the app to show.
 */
data class JSConfirmDialogData(
    @SerializedName("title") var title: String = "",
    @SerializedName("message") var message: String = "",
    @SerializedName("confirm_text") var confirmText: String = "",
    @SerializedName("cancel_text") var cancelText: String = "",
) : Serializable
