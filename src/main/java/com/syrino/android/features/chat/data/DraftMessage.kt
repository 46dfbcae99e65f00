package com.syrino.android.features.chat.data

import com.syrino.android.features.content.shared.data.BaseDraft

/** The message being written in a conversation. */
class DraftMessage : BaseDraft()
