// Stand-in for compiled names of Sentry (io.sentry:sentry) and the Pusher client (pusher-java-client) that the
// served jars lack: Sentry's static `e` (when the class was loaded) and BaseChannel's static `b` (its updateState
// lambda: a subscribed channel's listener hears of the subscription); they reach the real private members.
package com.google.common.util.concurrent

import app.call
import app.field

object SentryStatics {
    val e get() = field("classCreationTimestamp", io.sentry.Sentry::class.java).getLong(null)
}

object BaseChannelStatics {
    fun b(channel: com.pusher.client.channel.impl.BaseChannel) {
        channel.call("lambda\$updateState\$1")
    }
}

val Sentry = SentryStatics
val BaseChannel = BaseChannelStatics
