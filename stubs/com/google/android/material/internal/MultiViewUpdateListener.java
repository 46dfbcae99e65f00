// Stand-in for Material Components (com.google.android.material:material): an update listener that
// applies each animated value to several views.
package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.view.View;

public class MultiViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final f listener;
    private final View[] views;

    public MultiViewUpdateListener(f listener, View... views) {
        this.listener = listener;
        this.views = views;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        for (View view : views) listener.c(animation, view);
    }

    public static MultiViewUpdateListener alphaListener(View... views) {
        return new MultiViewUpdateListener((animator, view) -> view.setAlpha((Float) animator.getAnimatedValue()), views);
    }
}
