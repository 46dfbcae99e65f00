/*
 * Wraps a proxy's refetch as an action: running it runs the proxy's onRefetch, if one is set.
 */
package com.syrino.android.features.media.video.players

import com.syrino.android.app.callbacks.MNAction

/** Fetches [player]'s media again. */
class PlayerRefetchAction(val player: ExoPlayerProxy) : MNAction {
    override fun runThrows() = player.refetch()
}
