package com.syrino.android.ui.fragments

import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.network.NetworkPresenter

/** The base of the screens about a space (or network): the [space] they tell of. */
abstract class BaseAboutFragment : MBFragment() {
    abstract val space: Space

    /** Fetches the space again, so that what the screen shows of it is the server's latest. */
    open fun refresh() {
        NetworkPresenter.getSpace(this, space.id, { Spaces.cache(it) }, null)
    }
}
