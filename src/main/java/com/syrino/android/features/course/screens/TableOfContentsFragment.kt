/*
 * Shows a course space's table of contents. On setup, a placeholder goes into the body and the
 * composite's driver fetches the course. The success and failure callbacks are both built on this
 * fragment and that placeholder. The composite is created lazily from the space argument, so the
 * arguments must already hold a space when it is first touched.
 */
package com.syrino.android.features.course.screens

import android.os.Bundle
import app.deeplink.CallbackRunnable
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.course.components.TableOfContentsComposite
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.fragments.component.FullComponentFragment
import java.io.Serializable
import lorlero.ContentActionConsumer

/** A course space's table of contents: a spinner while the course loads, then its contents. */
class TableOfContentsFragment : FullComponentFragment() {

    val space: FlexSpace get() = getArgumentSafe<FlexSpace?>(ARG_SPACE, null)!!

    /**
     * Built on first use, which reads the space argument; both accessors below return this same
     * instance.
     */
    private val contents by lazy { TableOfContentsComposite(space) }

    /** Whether the course's loading has ended. */
    var isContentsLoaded = false

    fun contentComponent(): TableOfContentsComposite = contents

    fun createContentsComponent(): TableOfContentsComposite = contents

    /** The contents show anew. */
    fun refreshContents(@Suppress("UNUSED_PARAMETER") force: Boolean) = contents.render()

    fun setLoaded(loaded: Boolean) {
        isContentsLoaded = loaded
    }

    override fun onSetupComponents() {
        val placeholder = PlaceholderComponent().also { addBodyComponent(it) }
        // The first callback runs only after the composite has shown the fetched course; the
        // second receives the request's error.
        contents.driver.populateData(CallbackRunnable(this, placeholder, 23), ContentActionConsumer(this, placeholder, 16))
    }

    companion object {
        private const val ARG_SPACE = "space"

        @JvmStatic
        fun createForSpace(space: FlexSpace): TableOfContentsFragment = TableOfContentsFragment().apply {
            // Same key that space reads; a fragment created without this argument makes space
            // throw.
            arguments = Bundle().apply { putSerializable(ARG_SPACE, space as Serializable) }
        }
    }
}
