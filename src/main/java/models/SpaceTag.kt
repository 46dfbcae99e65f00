package models

/** The space that something belongs to, as its tag row shows it: avatar, name, and whether the user is a member. */
data class SpaceTag(
    val name: String,
    val avatarUrl: String? = null,
    val isMember: Boolean = false,
)
