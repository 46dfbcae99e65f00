package com.syrino.android.app.managers

import com.google.gson.reflect.TypeToken
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.AppConfigData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.presenters.utils.JsonConverter

/**
 * The app's configuration from the server, the application token, and the networks the user has
 * signed in to on this device (the primary one first), kept in preferences.
 */
object AppConfig
{
    private const val SAVED_NETWORKS_KEY = "pref_saved_networks"
    private const val APP_TOKEN_KEY = "pref_app_token"

    // Defaults until the server's configuration arrives.
    var configData: AppConfigData = AppConfigData()
        private set

    @JvmStatic
    val appToken: String
        get() = SharedPrefUtil.getString(APP_TOKEN_KEY)

    @JvmStatic
    fun setupToken(token: String) = SharedPrefUtil.putString(APP_TOKEN_KEY, token)

    @JvmStatic
    fun onConfigFetched(callback: MNConsumer<in AppSessionResult>?, data: AppConfigData)
    {
        configData = data
        MNCallback.safeInvoke(callback, AppSessionResult.success())
    }

    // The defaults stay in force; the caller learns of the failure.
    @JvmStatic
    fun onConfigFetchFailed(callback: MNConsumer<in AppSessionResult>?, error: CommandError) =
        MNCallback.safeInvoke(callback, AppSessionResult.generalFailure(error))

    val helpPageLink: String @JvmName("helpPageLinkValue") get() = configData.helpPageLink
    val reportProblemLink: String @JvmName("reportProblemLinkValue") get() = configData.reportProblemLink
    val privacyPolicyLink: String get() = configData.privacyPolicyLink
    val highlightedHashtagPageSize: Int get() = configData.highlightedHashtagPageSize
    val eventIndicatorFetchTimeToLiveMinutes: Int get() = configData.eventIndicatorFetchTimeToLiveMinutes

    @JvmStatic fun getHelpPageLink(): String = helpPageLink
    @JvmStatic fun getReportProblemLink(): String = reportProblemLink
    @JvmStatic fun getSubscriptionAppleManageLink(): String = configData.subscriptionAppleManageLink
    @JvmStatic fun getChatSeparatorSeconds(): Long = configData.chatSeparatorSeconds
    @JvmStatic fun getChatSetGapSeconds(): Long = configData.chatSetGapSeconds
    @JvmStatic fun getLastSeenFeedIdsCap(): Int = configData.lastSeenFeedIdsCap

    // The calendar feed of the current user in the current network: every event, or only those
    // the user answered.
    @JvmStatic
    fun getSyncCalendarLinkForUser(allEvents: Boolean): String =
        "${configData.syncCalendarLink}?network_id=${Network.current().id}&user_id=${User.current().id}" +
            "&events=" + if (allEvents) "all" else "rsvp"

    private fun readSavedNetworks(): MutableList<NetworkData>
    {
        val json = SharedPrefUtil.getString(SAVED_NETWORKS_KEY)
        if (json.isBlank()) return mutableListOf()
        return runCatching {
            JsonConverter.gson.fromJson<MutableList<NetworkData>>(json, object : TypeToken<MutableList<NetworkData>>() {}.type)
        }.getOrNull() ?: mutableListOf()
    }

    private fun writeSavedNetworks(networks: List<NetworkData>) =
        SharedPrefUtil.putString(SAVED_NETWORKS_KEY, JsonConverter.gson.toJson(networks))

    @JvmStatic
    val savedNetworks: List<Network>
        get() = readSavedNetworks().map { Network.from(it) }

    // The first saved network, or EMPTY when none is saved.
    @JvmStatic
    val primaryNetwork: Network
        get() = savedNetworks.firstOrNull() ?: Network.EMPTY

    // Moves the network to the front of the saved networks (adding it if new).
    @JvmStatic
    fun setPrimaryNetwork(network: Network)
    {
        if (!network.isValid) return
        val data = (network as? com.syrino.android.app.models.spaces.NetworkImpl)?.data ?: NetworkData(network.id, network.name)
        val networks = readSavedNetworks().filter { it.id != network.id }
        writeSavedNetworks(listOf(data) + networks)
    }

    @JvmStatic
    fun hasSavedNetwork(networkId: Long): Boolean = readSavedNetworks().any { it.id == networkId }

    @JvmStatic
    fun removeSavedNetwork(networkId: Long) = writeSavedNetworks(readSavedNetworks().filter { it.id != networkId })
}
