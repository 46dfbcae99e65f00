// Stand-in for AndroidX WorkManager (androidx.work:work-runtime): one row of WorkManager's key and
// long-value preference table.
package androidx.work.impl.model;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
