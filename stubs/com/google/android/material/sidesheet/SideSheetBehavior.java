// Stand-in for Material Components (com.google.android.material:material): the state of a sheet that
// slides in from the parent's right edge; settling moves the sheet view to the target state's offset
// (sheet.SettlingTracker).
package com.google.android.material.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import sheet.SettlingTracker;

public class SideSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /** The current state. */
    public int h = STATE_HIDDEN;
    /** Moves the sheet while settling; made when the sheet view is set. */
    public ViewDragHelper j;
    /** The sheet view. */
    public WeakReference<V> q = new WeakReference<>(null);
    private final ArrayList<SideSheetCallback> callbacks = new ArrayList<>();
    private final SettlingTracker tracker = new SettlingTracker(this);

    /** Takes the sheet view; it starts at the offset of the current state. */
    public void setView(V view) {
        q = new WeakReference<>(view);
        if (view.getParent() instanceof ViewGroup) {
            j = ViewDragHelper.create((ViewGroup) view.getParent(), new ViewDragHelper.Callback() {
                @Override public boolean tryCaptureView(View child, int pointerId) {
                    return child == q.get();
                }
            });
        }
    }

    public int getState() {
        return h;
    }

    public void setState(int state) {
        if (state != STATE_EXPANDED && state != STATE_HIDDEN) {
            throw new IllegalArgumentException("STATE_" + (state == STATE_DRAGGING ? "DRAGGING" : "SETTLING")
                + " should not be set externally.");
        }
        V view = q.get();
        if (view == null) a(state);
        else c(view, state, true);
    }

    public void addCallback(SideSheetCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(SideSheetCallback callback) {
        callbacks.remove(callback);
    }

    /** Sets the state and tells the callbacks. */
    public void a(int state) {
        if (h == state) return;
        h = state;
        V view = q.get();
        for (SideSheetCallback callback : new ArrayList<>(callbacks)) {
            if (view != null) callback.onStateChanged(view, state);
        }
    }

    /** Moves child toward state's offset, settling over time when animate is set and a drag helper exists. */
    public void c(View child, int state, boolean animate) {
        int parentWidth = child.getParent() instanceof View ? ((View) child.getParent()).getWidth() : child.getRight();
        int left = state == STATE_EXPANDED ? parentWidth - child.getWidth() : parentWidth;
        if (animate && j != null && j.smoothSlideViewTo(child, left, child.getTop())) {
            a(STATE_SETTLING);
            tracker.continueSettlingToState(state);
        } else {
            child.offsetLeftAndRight(left - child.getLeft());
            a(state);
        }
    }

    public abstract static class SideSheetCallback {
        public abstract void onStateChanged(View sheet, int newState);

        public abstract void onSlide(View sheet, float slideOffset);
    }
}
