// Stand-in for AndroidX Activity (androidx.activity:activity): receives an activity result.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
