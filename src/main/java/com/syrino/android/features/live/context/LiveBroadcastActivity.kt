package com.syrino.android.features.live.context

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.syrino.android.R
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.TechDebt
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace

/**
 * The screen of a livestream, opened over the main activity for the space ([EXTRA_PARENT_SPACE_ID])
 * that the livestream is in.
 */
class LiveBroadcastActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.live_broadcast_container }
        setContentView(container)
        if (savedInstanceState != null) return
        // A caster's livestream is not created yet: its room starts as an empty live space.
        val liveSpaceId = intent.getLongExtra(EXTRA_LIVE_SPACE_ID, -1)
        val liveSpace = Spaces.cachedSpace(liveSpaceId) as? LiveSpace ?: LiveSpaceImpl(SpaceData(id = liveSpaceId))
        val fragment = LiveBroadcastFragment.create(liveSpace, intent.getBooleanExtra(EXTRA_IS_CASTER, false))
        supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
    }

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

        /** Opens [liveSpace]'s livestream, in [parentSpace], for its creator to cast. */
        @JvmStatic
        fun startAsCreator(liveSpace: LiveSpace, parentSpace: OwnableSpace) {
            AppUtil.startActivity(
                Intent(TechDebt.context, LiveBroadcastActivity::class.java)
                    .putExtra(EXTRA_LIVE_SPACE_ID, liveSpace.id)
                    .putExtra(EXTRA_PARENT_SPACE_ID, parentSpace.id)
                    .putExtra(EXTRA_IS_CASTER, true)
            )
        }

        /** Opens, over [host], the screen for the user to start a livestream in the current network. */
        @JvmStatic
        fun startForCaster(host: Activity) = host.startActivity(
            Intent(host, LiveBroadcastActivity::class.java).putExtra(EXTRA_PARENT_SPACE_ID, Network.current().id).putExtra(EXTRA_IS_CASTER, true)
        )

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
