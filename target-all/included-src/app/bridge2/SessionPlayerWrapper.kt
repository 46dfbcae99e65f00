package app.bridge2

import androidx.media3.session.PlayerWrapper

/** The player a media session wraps and runs controllers' commands on. */
typealias SessionPlayerWrapper = PlayerWrapper
