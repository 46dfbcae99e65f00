package com.syrino.android.features.live.context

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.syrino.android.TechDebt
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace

/**
 * The screen of a livestream, opened over the main activity for the space ([EXTRA_PARENT_SPACE_ID])
 * that the livestream is in.
 */
class LiveBroadcastActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PARENT_SPACE_ID = "parent_space_id"
        const val EXTRA_IS_CASTER = "is_caster"
        const val EXTRA_LIVE_SPACE_ID = "live_space_id"

        /** Opens [liveSpace]'s livestream to watch, from [parentSpace] when one is given. */
        @JvmStatic
        @JvmOverloads
        fun start(liveSpace: LiveSpace, parentSpace: OwnableSpace? = null) {
            AppUtil.startActivity(
                Intent(TechDebt.context, LiveBroadcastActivity::class.java)
                    .putExtra(EXTRA_LIVE_SPACE_ID, liveSpace.id)
                    .putExtra(EXTRA_PARENT_SPACE_ID, parentSpace?.id ?: -1L)
            )
        }

        /** Opens the screen for the user to start a livestream in [parentSpace], as its caster. */
        @JvmStatic
        fun startForCaster(parentSpace: OwnableSpace) {
            AppUtil.startActivity(
                Intent(TechDebt.context, LiveBroadcastActivity::class.java)
                    .putExtra(EXTRA_PARENT_SPACE_ID, parentSpace.id)
                    .putExtra(EXTRA_IS_CASTER, true)
            )
        }
    }
}
