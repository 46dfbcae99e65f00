// Stand-in for Material Components (com.google.android.material:material): a view that runs its own
// animation and reports its end.
package com.google.android.material.animation;

public interface AnimatableView {
    void startAnimation(Listener listener);

    void stopAnimation();

    interface Listener {
        void onAnimationEnd();
    }
}
