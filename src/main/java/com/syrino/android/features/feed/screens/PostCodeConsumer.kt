package com.syrino.android.features.feed.screens

import com.syrino.android.app.callbacks.MNConsumer

/** Hears the code of a post (as a link to it carries it). */
fun interface PostCodeConsumer : MNConsumer<String>
