// Stand-in for AndroidX Transition (androidx.transition:transition): a transition handed on to the
// framework's android.transition, which runs it.
package androidx.transition;

public abstract class Transition {
    private long duration = -1;

    /** The framework transition that plays this one. */
    abstract android.transition.Transition toFramework();

    public Transition setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    android.transition.Transition framework() {
        android.transition.Transition transition = toFramework();
        if (duration >= 0) transition.setDuration(duration);
        return transition;
    }
}
