package com.syrino.android.data.constants

/**
 * Scroll directions as numbers: 0 none, 1 left, 2 right, 3 up, 4 down.
 */
object ScrollDirection
{
    const val NONE = 0
    const val LEFT = 1
    const val RIGHT = 2
    const val UP = 3

    @JvmStatic
    fun isHorizontal(direction: Int): Boolean = direction == LEFT || direction == RIGHT
}
