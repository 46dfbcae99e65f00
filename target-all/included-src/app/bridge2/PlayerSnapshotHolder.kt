package app.bridge2

/** Carries a player state to listeners told of its changes. */
class PlayerSnapshotHolder(@JvmField val snapshot: PlayerSnapshot)
