package com.syrino.android.features.live.data

import java.io.Serializable

/** The meeting a live broadcast runs in, as the video-call service hands it out. */
class ChimeMeetingData : Serializable
