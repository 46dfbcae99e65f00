package com.syrino.android.features.invite.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.invite.adapters.models.Contacts

/** The contacts to invite, a row each (name and phone). */
class InviteContactsListAdapter(private var source: Contacts) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Shows [contacts] from now on; the caller tells which rows changed. */
    fun updateSource(contacts: Contacts) {
        source = contacts
    }

    override fun getItemCount() = source.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contact = source.items[position]
        (holder.itemView as TextView).text = "${contact.name}\n${contact.phone}"
    }
}
