package com.syrino.android.features.chat.fragments

/**
 * What goes above a message in a conversation's list: its sender, or a timestamp and its sender.
 */
enum class SeparatorType {
    TIMESTAMP_AND_ATTRIBUTION,
    ATTRIBUTION,
}
