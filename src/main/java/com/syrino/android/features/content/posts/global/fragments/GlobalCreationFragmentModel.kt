package com.syrino.android.features.content.posts.global.fragments

/** Whether the post creation screen is choosing the space the post goes to. */
class GlobalCreationFragmentModel {
    var selectingSpace: Boolean = false
}
