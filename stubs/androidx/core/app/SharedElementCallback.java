// Stand-in for AndroidX Core (androidx.core:core): callbacks of a shared-element activity transition.
package androidx.core.app;

public abstract class SharedElementCallback {
    public interface OnSharedElementsReadyListener {
        void onSharedElementsReady();
    }
}
