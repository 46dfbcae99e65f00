// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk): an audio or video
// device of this phone that a meeting can use.
package com.amazonaws.services.chime.sdk.meetings.device

data class MediaDevice(val label: String, val type: MediaDeviceType, val id: String? = null) {
    override fun toString(): String = label
}

enum class MediaDeviceType {
    AUDIO_BLUETOOTH,
    AUDIO_WIRED_HEADSET,
    AUDIO_BUILTIN_SPEAKER,
    AUDIO_HANDSET,
    VIDEO_FRONT_CAMERA,
    VIDEO_BACK_CAMERA,
    VIDEO_EXTERNAL_CAMERA,
    OTHER,
}
