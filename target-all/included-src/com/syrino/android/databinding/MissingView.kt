package com.syrino.android.databinding

import android.view.View

/** What a generated binding throws when its layout lacks a view that it binds. */
internal fun missing(rootView: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
