package com.syrino.android.features.web3.connection

import com.google.gson.Gson

/** Talks to a member's crypto wallet; [fields] make the message the wallet is sent. */
open class BaseWalletConnector(val fields: Map<String, Any?> = emptyMap()) {

    fun getMessage() = WalletMessage(fields)

    class WalletMessage(val fields: Map<String, Any?>) {
        fun toJsonString(): String = Gson().toJson(fields)
    }
}
