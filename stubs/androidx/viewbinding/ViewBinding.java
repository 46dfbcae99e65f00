// Stand-in for AndroidX ViewBinding (androidx.viewbinding:viewbinding): the interface that generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
