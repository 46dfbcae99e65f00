package com.syrino.android.features.live.models

import com.syrino.android.data.json.PersonTinyData
import java.io.Serializable

/** An attendee of a live room ([id] in its meeting), as its avatar row shows them. */
class LiveAttendeeAvatar(val id: String, val person: PersonTinyData) : Serializable
