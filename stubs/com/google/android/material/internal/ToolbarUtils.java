// Stand-in for Material Components (com.google.android.material:material): finds parts of a Toolbar.
package com.google.android.material.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.Toolbar;

public class ToolbarUtils {
    private ToolbarUtils() {}

    public static ActionMenuView getActionMenuView(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) return (ActionMenuView) child;
        }
        return null;
    }

    /** With two or more menu items shown, the first is the secondary action; otherwise there is none. */
    public static View getSecondaryActionMenuItemView(Toolbar toolbar) {
        ViewGroup menu = getActionMenuView(toolbar);
        return menu != null && menu.getChildCount() > 1 ? menu.getChildAt(0) : null;
    }
}
