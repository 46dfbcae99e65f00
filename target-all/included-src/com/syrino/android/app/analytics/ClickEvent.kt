package com.syrino.android.app.analytics

/**
 * Named clicks; the name is what the server records.
 */
enum class ClickEvent(val eventName: String)
{
    UPCOMING_CHARGES_YOUR_PURCHASE_ITEM("clicked upcoming charges purchase item"),
    UPCOMING_CHARGES_VIEW_MORE_BUTTON("clicked upcoming charges view more"),
    ACTIVE_SUBSCRIPTIONS_YOUR_PURCHASE_ITEM("clicked active subscriptions purchase item"),
    ACTIVE_SUBSCRIPTIONS_VIEW_MORE_BUTTON("clicked active subscriptions view more"),
    ONE_TIME_YOUR_PURCHASE_ITEM("clicked one time purchase item"),
    ONE_TIME_VIEW_MORE_BUTTON("clicked one time view more"),
    FREE_YOUR_PURCHASE_ITEM("clicked free purchase item"),
    FREE_VIEW_MORE_BUTTON("clicked free view more"),
    OTHER_YOUR_PURCHASE_ITEM("clicked other purchase item"),
    OTHER_VIEW_MORE_BUTTON("clicked other view more"),
    TOKEN_GATED_YOUR_PURCHASE_ITEM("clicked token gated purchase item"),
    TOKEN_GATED_VIEW_MORE_BUTTON("clicked token gated view more"),
    PENDING_YOUR_PURCHASE_ITEM("clicked pending purchase item"),
    PENDING_VIEW_MORE_BUTTON("clicked pending view more"),
    PAST_SUBSCRIPTIONS_YOUR_PURCHASE_ITEM("clicked past subscriptions purchase item"),
    PAST_SUBSCRIPTIONS_VIEW_MORE_BUTTON("clicked past subscriptions view more"),
    CUSTOM_FIELD_SEGMENT_FROM_MEMBER_PROFILE("clicked custom field segment from member profile"),
    MEMBERS_EXPLORE_DETAIL_DISPLAY_USER("clicked members explore detail display user"),
    GLOBAL_COLLAPSED_LIVESTREAM_PREVIEW_COMPONENT("clicked global collapsed livestream preview"),
    GLOBAL_EXPANDED_LIVESTREAM_PREVIEW_COMPONENT("clicked global expanded livestream preview"),
}
