// Stand-in for AndroidX CustomView (androidx.customview:customview): moves a captured child of a parent
// view to a target position over time, one step per continueSettling call.
package androidx.customview.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class ViewDragHelper {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private final ViewGroup parent;
    private final Callback callback;
    private final OverScroller scroller;
    private View captured;
    private int state = STATE_IDLE;

    private ViewDragHelper(ViewGroup parent, Callback callback) {
        this.parent = parent;
        this.callback = callback;
        this.scroller = new OverScroller(parent.getContext());
    }

    public static ViewDragHelper create(ViewGroup forParent, Callback cb) {
        return new ViewDragHelper(forParent, cb);
    }

    /** Starts moving child to (finalLeft, finalTop); true while it still has to move. */
    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        captured = child;
        int dx = finalLeft - child.getLeft();
        int dy = finalTop - child.getTop();
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setState(STATE_IDLE);
            return false;
        }
        // The duration is fixed at 250 ms here; the library derives it from the distance, capped
        // at 600 ms.
        scroller.startScroll(child.getLeft(), child.getTop(), dx, dy, 250);
        setState(STATE_SETTLING);
        return true;
    }

    /** Moves the captured view one step; false once it has arrived (the helper is then idle). */
    public boolean continueSettling(boolean deferCallbacks) {
        if (state != STATE_SETTLING || captured == null) return false;
        boolean more = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        int y = scroller.getCurrY();
        int dx = x - captured.getLeft();
        int dy = y - captured.getTop();
        if (dx != 0) captured.offsetLeftAndRight(dx);
        if (dy != 0) captured.offsetTopAndBottom(dy);
        if (dx != 0 || dy != 0) callback.onViewPositionChanged(captured, x, y, dx, dy);
        if (more && x == scroller.getFinalX() && y == scroller.getFinalY()) {
            scroller.abortAnimation();
            more = false;
        }
        if (!more) {
            // The posted idle change is not withdrawn here, unlike the library, whose state setter
            // removes it, so it can end a slide begun after it.
            if (deferCallbacks) parent.post(() -> setState(STATE_IDLE));
            else setState(STATE_IDLE);
        }
        return state == STATE_SETTLING && more;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        callback.onViewDragStateChanged(newState);
        if (newState == STATE_IDLE) captured = null;
    }

    public abstract static class Callback {
        public void onViewDragStateChanged(int state) {}

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {}

        public abstract boolean tryCaptureView(View child, int pointerId);
    }
}
