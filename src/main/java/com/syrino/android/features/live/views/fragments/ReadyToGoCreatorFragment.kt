package com.syrino.android.features.live.views.fragments

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.fragments.MBFragment
import java.io.Serializable

/** Where the host names the livestream they are about to start; its button is enabled once the name is given. */
class ReadyToGoCreatorFragment : MBFragment() {
    private val broadcast = Broadcast()

    val buttonComponent = LegacyButtonComponent(LegacyButtonModel())

    fun currentBroadcast(): Broadcast = broadcast

    /** The livestream being set up. */
    class Broadcast : Serializable {
        var title: MNString = MNString.EMPTY
    }
}
