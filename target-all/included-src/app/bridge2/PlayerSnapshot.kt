package app.bridge2

import androidx.media3.session.PlayerInfo

/** A session player's whole state at one time, as a controller receives it. */
typealias PlayerSnapshot = PlayerInfo
