package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/feed_card_face_explore_layout.xml. */
class FeedCardFaceExploreLayoutBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeedCardFaceExploreLayoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeedCardFaceExploreLayoutBinding {
            val root = inflater.inflate(R.layout.feed_card_face_explore_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FeedCardFaceExploreLayoutBinding = FeedCardFaceExploreLayoutBinding(rootView as FrameLayout)
    }
}
