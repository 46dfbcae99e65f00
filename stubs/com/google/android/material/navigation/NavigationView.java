// Stand-in for Material Components (com.google.android.material:material): the drawer's navigation
// panel, a FrameLayout whose children draw through a CanvasOperation.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {
    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the view's children (the framework's dispatchDraw), the operation run inside its shape's clip. */
    public static void a(NavigationView view, Canvas canvas) {
        view.drawChildren(canvas);
    }

    private void drawChildren(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
