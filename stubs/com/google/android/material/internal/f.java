// Stand-in for Material Components (com.google.android.material:material): the compiled per-view step of
// MultiViewUpdateListener, applying an animator's current value to one view.
package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.view.View;

public interface f {
    void c(ValueAnimator animator, View view);
}
