package com.syrino.android.features.content.composer.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.MemberData

/**
 * The members suggested while a mention is typed: the ones found for the latest [beginSearch]'s
 * keywords, a name a row.
 */
class MentionMemberAdapter : RecyclerView.Adapter<MentionMemberAdapter.Holder>()
{
    var keywords: String = ""
        private set

    val members: MutableList<MemberData> = mutableListOf()

    /** Starts a search for [keywords]; what an earlier search found is dropped. */
    @JvmOverloads
    fun beginSearch(keywords: String, @Suppress("UNUSED_PARAMETER") content: String = "")
    {
        this.keywords = keywords
        members.clear()
        notifyDataSetChanged()
    }

    /** A failed search leaves no suggestions. */
    fun onFetchFail(@Suppress("UNUSED_PARAMETER") error: CommandError)
    {
        members.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int)
    {
        val member = members[position]
        holder.name.text = listOf(member.firstName, member.lastName).filter { it.isNotBlank() }.joinToString(" ")
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    companion object
    {
        /** Shows [members] when they were found for the adapter's current keywords (else they are late). */
        @JvmStatic
        fun onMembersLoaded(adapter: MentionMemberAdapter, keywords: String, members: List<*>)
        {
            if (keywords != adapter.keywords) return
            adapter.members.clear()
            adapter.members.addAll(members.filterIsInstance<MemberData>())
            adapter.notifyDataSetChanged()
        }
    }
}
