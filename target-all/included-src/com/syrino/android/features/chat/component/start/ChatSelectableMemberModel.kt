package com.syrino.android.features.chat.component.start

import com.syrino.android.data.json.MemberData

/**
 * A member offered when starting a conversation.
 */
class ChatSelectableMemberModel(val memberData: MemberData)
