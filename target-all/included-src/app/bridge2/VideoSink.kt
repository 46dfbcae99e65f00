package app.bridge2

import androidx.media3.session.PlayerWrapper

/** The session's player as a target of video output (its surface is set on it). */
typealias VideoSink = PlayerWrapper
