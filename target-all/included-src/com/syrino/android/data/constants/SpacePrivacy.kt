package com.syrino.android.data.constants

/**
 * A space's privacy, by the server's names.
 */
object SpacePrivacy
{
    const val PUBLIC = "public"
    const val PAID = "paid"
    const val PRIVATE = "private"
    const val SECRET = "secret"
}
