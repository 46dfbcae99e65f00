// Stand-in for AndroidX Transition (androidx.transition:transition): the changes made to the scene after
// beginDelayedTransition are animated by the framework's TransitionManager.
package androidx.transition;

import android.view.ViewGroup;

public class TransitionManager {
    public static void beginDelayedTransition(ViewGroup sceneRoot) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot);
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition == null ? null : transition.framework());
    }

    public static void endTransitions(ViewGroup sceneRoot) {
        android.transition.TransitionManager.endTransitions(sceneRoot);
    }
}
