package com.syrino.android.features.chat.compose.models

import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel

/**
 * The line above a message: its author's avatar (and online indicator), name, the emoji of the
 * author's gamification milestone, and when it was sent.
 */
data class ChatHeaderModel(
    val showAvatar: Boolean,
    val showIndicator: Boolean,
    val avatarConfig: SingleAvatarModel,
    val name: String,
    val timestamp: String,
    val gamificationEmoji: String,
)
