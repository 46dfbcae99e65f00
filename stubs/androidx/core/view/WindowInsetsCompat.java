// Stand-in for AndroidX Core (androidx.core:core): wraps the framework's WindowInsets.
package androidx.core.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompat {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);

    private final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    /**
     * The view argument is ignored in this stub; the library uses it to fill in the root view's
     * insets and bounds.
     */
    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        return new WindowInsetsCompat(insets);
    }

    public Insets getInsets(int typeMask) {
        return insets.getInsets(typeMask);
    }

    public boolean isVisible(int typeMask) {
        return insets.isVisible(typeMask);
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }

    public static final class Type {
        private Type() {}

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }

        public static int ime() {
            return WindowInsets.Type.ime();
        }
    }
}
