// Stand-in for AndroidX Transition (androidx.transition:transition): fades views in and out, through the
// framework's android.transition.Fade.
package androidx.transition;

public class Fade extends Transition {
    public static final int IN = 1;
    public static final int OUT = 2;

    private final int fadingMode;

    public Fade() {
        this(IN | OUT);
    }

    public Fade(int fadingMode) {
        this.fadingMode = fadingMode;
    }

    @Override
    android.transition.Transition toFramework() {
        return new android.transition.Fade(fadingMode);
    }
}
