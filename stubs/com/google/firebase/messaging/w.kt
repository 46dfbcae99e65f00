// Stand-in for an obfuscated name of the served build (its compiled lambdas of this package, picked by index): the
// one that SearchBar's on-load animation hands its animatable center view (index 12) starts the fade-in set once
// the view's own animation ends.
package com.google.firebase.messaging

import android.animation.Animator
import com.google.android.material.animation.AnimatableView

class w(private val a: Animator, b: Int) : AnimatableView.Listener {
    override fun onAnimationEnd() = a.start()
}
