package app.bridge2

import androidx.media3.session.SessionPositionInfo

/** A playback position and the time it was taken at. */
typealias PlaybackPosition = SessionPositionInfo
