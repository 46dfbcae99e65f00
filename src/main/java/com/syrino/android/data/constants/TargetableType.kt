package com.syrino.android.data.constants

/**
 * Kinds of object that an action (a rating, a report) can target, by the server's names.
 */
object TargetableType
{
    const val POST = "post"
    const val USER = "user"
}
