package app.selection

/** What the space selection screen is busy with, as its collector posts it. */
enum class SpaceSelectionActions {
    NONE,
    REVALIDATING_SPACES,
    REVALIDATING_UNPUBLISHED_SPACES,
    ERROR,
}
