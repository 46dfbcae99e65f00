package realtime

/** An event that came in on a realtime channel: [value] is its payload, the JSON the channel sent. */
class RealtimeEvent(val value: String)
