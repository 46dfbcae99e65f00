package com.syrino.android.data.constants

/**
 * Badge sizes, with their height in dp.
 */
enum class BadgeSize(val heightDp: Int)
{
    TINY(12),
    SMALL(16),
    MEDIUM(20),
    LARGE(24),
}
