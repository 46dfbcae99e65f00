// Stand-in for AndroidX Core (androidx.core:core): the compiled helper that tells the framework's
// listener that the shared elements are ready.
package androidx.core.app;

public final class c_2 {
    private c_2() {}

    public static void a(android.app.SharedElementCallback.OnSharedElementsReadyListener listener) {
        listener.onSharedElementsReady();
    }
}
