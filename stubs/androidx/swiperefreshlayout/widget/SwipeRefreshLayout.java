// Stand-in for AndroidX SwipeRefreshLayout (androidx.swiperefreshlayout:swiperefreshlayout): wraps one
// scrolling child; pulling down past a threshold while the child is at its top starts a refresh, shown by
// a progress indicator until setRefreshing(false).
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar indicator;
    private final float threshold;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = -1;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 64 * context.getResources().getDisplayMetrics().density;
        indicator = new ProgressBar(context);
        indicator.setIndeterminate(true);
        indicator.setVisibility(View.GONE);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(indicator, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows or hides the indicator; the listener is not called (as with a refresh started in code). */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        indicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) indicator.bringToFront();
    }

    public void setColorSchemeColors(int... colors) {
        // Only the first color tints the indicator, and an empty call leaves it unchanged;
        // SwipeRefreshLayout cycles its spinner through all the given colors.
        if (colors.length > 0) indicator.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(colors[0]));
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != indicator) return getChildAt(i);
        }
        return null;
    }

    public boolean canChildScrollUp() {
        View target = target();
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return downY >= 0 && ev.getY() - downY > 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // The indicator does not follow the finger while pulling; it appears only after
                // release past the threshold, whereas SwipeRefreshLayout drags its spinner down
                // with the gesture.
                boolean pulled = downY >= 0 && ev.getY() - downY > threshold;
                downY = -1;
                if (pulled) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                return true;
            default:
                return true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
