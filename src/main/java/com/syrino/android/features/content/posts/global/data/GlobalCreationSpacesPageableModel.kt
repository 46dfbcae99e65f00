package com.syrino.android.features.content.posts.global.data

import com.syrino.android.data.models.Tag

/**
 * The spaces that a post can be created in, loaded page after page ([page] is the next one).
 */
class GlobalCreationSpacesPageableModel
{
    var page = 1

    val spaces: MutableList<Tag> = mutableListOf()
}
