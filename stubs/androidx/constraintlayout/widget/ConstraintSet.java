// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout:constraintlayout): the constraints of a
// ConstraintLayout's children, copied out, changed and applied back.
package androidx.constraintlayout.widget;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies the children's layout params by id and sets them back. Unlike the library, applyTo sets
 * only layout params, not each view's visibility, alpha or rotation from the set.
 */
public class ConstraintSet {
    public static final int PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int START = 6;
    public static final int END = 7;

    private final Map<Integer, ConstraintLayout.LayoutParams> constraints = new HashMap<>();

    public void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() == View.NO_ID) throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
            constraints.put(child.getId(), new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) child.getLayoutParams()));
        }
    }

    private ConstraintLayout.LayoutParams get(int viewId) {
        ConstraintLayout.LayoutParams params = constraints.get(viewId);
        if (params == null) {
            params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraints.put(viewId, params);
        }
        return params;
    }

    public void setHorizontalBias(int viewId, float bias) {
        get(viewId).horizontalBias = bias;
    }

    public void setVerticalBias(int viewId, float bias) {
        get(viewId).verticalBias = bias;
    }

    /** Sets the constraints (and margins) of the views that have them; a view without one keeps its own. */
    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintLayout.LayoutParams params = constraints.get(child.getId());
            if (params != null) child.setLayoutParams(new ConstraintLayout.LayoutParams(params));
        }
        layout.requestLayout();
    }
}
