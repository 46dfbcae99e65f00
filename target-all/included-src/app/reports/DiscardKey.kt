package app.reports

/** Counts of discarded events are kept per reason and data category: the key of one count. */
data class DiscardKey(val reason: String, val category: String)
