package com.syrino.android.features.live.data

import com.syrino.android.data.json.space.SpaceData

/** A live room as the server sends it: a space's data, of the live type. */
typealias LiveSpaceData = SpaceData
