package com.syrino.android.features.chat.compose.models

import com.syrino.android.app.models.strings.MNString

/** A line drawn along a message with a label on it, such as the count of its replies. */
data class ChatLineSeparatorModel(val separatorLabel: MNString)
