package com.syrino.android.app.analytics

/**
 * What the user did in an analytics event.
 */
enum class Action(val action: String)
{
    CLICK("click"),
    VIEW("view"),
    SHARE("share"),
}
