package com.syrino.android.features.chat.compose.enums

/**
 * Where a message's separator line (such as its replies count) is drawn: below the message, outside
 * its bubble.
 */
enum class ChatLineSeparatorPosition {
    BOTTOM_OUTSIDE,
}
