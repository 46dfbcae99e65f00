// Stand-in for Material Components (com.google.android.material:material): canvas helpers.
package com.google.android.material.canvas;

import android.graphics.Canvas;

public class CanvasCompat {
    private CanvasCompat() {}

    /** A drawing step run on a canvas (for instance inside a clip). */
    public interface CanvasOperation {
        void run(Canvas canvas);
    }
}
