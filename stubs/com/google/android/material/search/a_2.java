// Stand-in for Material Components (com.google.android.material:material): the compiled listener that
// ends SearchBar's on-load animation, telling its callbacks.
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class a_2 extends AnimatorListenerAdapter {
    private final SearchBarAnimationHelper helper;

    public a_2(SearchBarAnimationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (SearchBar.OnLoadAnimationCallback callback : helper.a.toArray(new SearchBar.OnLoadAnimationCallback[0])) {
            callback.onAnimationEnd();
        }
        helper.d = null;
    }
}
