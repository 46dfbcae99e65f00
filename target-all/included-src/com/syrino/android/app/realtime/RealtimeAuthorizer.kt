package com.syrino.android.app.realtime

import com.pusher.client.ChannelAuthorizer
import com.pusher.client.util.HttpChannelAuthorizer
import timber.log.Timber

/**
 * Authorizes the realtime client's private channels through the app's server, logging each request.
 */
class RealtimeAuthorizer(private val authorizer: HttpChannelAuthorizer) : ChannelAuthorizer
{
    override fun authorize(channelName: String, socketId: String): String
    {
        Timber.d("Authorizing realtime channel $channelName")
        return authorizer.authorize(channelName, socketId)
    }
}
