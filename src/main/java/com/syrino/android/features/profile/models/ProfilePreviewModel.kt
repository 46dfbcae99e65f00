package com.syrino.android.features.profile.models

/** What a member's preview card offers besides their profile: a chat only when private chat with them is possible. */
class ProfilePreviewModel(val isChatEnabled: Boolean)
