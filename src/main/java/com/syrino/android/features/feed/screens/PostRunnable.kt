package com.syrino.android.features.feed.screens

/** A step of the post screen that runs later, on the main thread. */
fun interface PostRunnable : Runnable
