// Stand-in for AndroidX Core (androidx.core:core): a listener that receives a view's window insets.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
