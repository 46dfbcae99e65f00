package com.syrino.android.data.models

import com.syrino.android.data.json.MemberData
import java.io.Serializable

/**
 * The members of a space (parentId), as loaded so far.
 */
class MemberList(val parentId: Long) : Serializable
{
    val memberList: MutableList<MemberData> = mutableListOf()
}
