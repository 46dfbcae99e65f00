package com.syrino.android.features.debug.bugreporter.screens

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.ui.fragments.MBFragment

/** The bug reporter's screen of the app's log lines. */
class LogsFragment : MBFragment() {

    /** One row per log line of [logs]. */
    class LogsAdapter : RecyclerView.Adapter<LogsAdapter.LogViewHolder>() {
        var logs: List<Any?> = emptyList()

        class LogViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LogViewHolder(TextView(parent.context))

        override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
            holder.text.text = logs[position].toString()
        }

        override fun getItemCount() = logs.size
    }
}
