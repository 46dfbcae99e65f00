// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): a resolved deep link, or why
// there is none.
package com.appsflyer.deeplink

class DeepLinkResult(val deepLink: DeepLink?, val error: Error?) {
    enum class Status { FOUND, NOT_FOUND, ERROR }

    enum class Error { TIMEOUT, NETWORK, HTTP_STATUS_CODE, UNEXPECTED, DEVELOPER_ERROR }

    val status: Status
        get() = when {
            error != null -> Status.ERROR
            deepLink != null -> Status.FOUND
            else -> Status.NOT_FOUND
        }
}

/** The link's values: where it leads and whether it was deferred (opened after an install). */
class DeepLink(val deepLinkValue: String?, val isDeferred: Boolean?) {
    override fun toString(): String = "{deep_link_value=$deepLinkValue, is_deferred=$isDeferred}"
}
