package com.syrino.android.app.analytics

/**
 * What kind of object an analytics event is about, by the name the server records.
 */
enum class ObjectType(val type: String)
{
    BUTTON("button"),
    MEMBER_FUNNEL("member_funnel"),
    MODAL("modal"),
    POST("post"),
    SHARE("share"),
    SPACE("space"),
    USER("user"),
    VIDEO("video"),
    LIVESTREAM("livestream"),
}
