// Stand-in for Material Components (com.google.android.material:material): SearchBar's on-load animation
// state, under the compiled field names.
package com.google.android.material.search;

import android.animation.Animator;

import java.util.LinkedHashSet;
import java.util.Set;

public class SearchBarAnimationHelper {
    /** The on-load animation callbacks. */
    public final Set<SearchBar.OnLoadAnimationCallback> a = new LinkedHashSet<>();
    /** The running fade-in of the text and secondary action. */
    public Animator d;
    /** The running fade in and out of the center view. */
    public Animator e;
    /** Whether the center view fades in (rather than showing at once). */
    public boolean h = true;
}
