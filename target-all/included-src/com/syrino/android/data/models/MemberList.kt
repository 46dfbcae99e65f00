package com.syrino.android.data.models

import com.syrino.android.data.json.MemberData
import java.io.Serializable

/**
 * Members already loaded, handed to a screen that lists them.
 */
class MemberList(memberList: List<MemberData>) : Serializable
{
    val memberList: MutableList<MemberData> = memberList.toMutableList()
}
