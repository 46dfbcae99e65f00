// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): lays the items out in one row
// or column, in order (or reversed), and scrolls to a position by offset.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    private int orientation;
    private boolean reverseLayout;
    private boolean stackFromEnd;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int pendingOffset;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        this.reverseLayout = reverseLayout;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return stackFromEnd;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Both defaults fill the RecyclerView across the scroll direction in this stub
        // (match_parent across, wrap_content along), unlike LinearLayoutManager, which gives
        // wrap_content for both width and height.
        return orientation == VERTICAL
            ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    /**
     * Every child is measured here, because this stub's RecyclerView binds all items, so the
     * measured size covers the whole content; LinearLayoutManager measures and lays out only the
     * items needed to fill the visible area.
     */
    @Override
    void measure(int widthSpec, int heightSpec) {
        RecyclerView parent = recyclerView;
        int horizontalPadding = parent.getPaddingLeft() + parent.getPaddingRight();
        int verticalPadding = parent.getPaddingTop() + parent.getPaddingBottom();
        int across = orientation == VERTICAL ? View.MeasureSpec.getSize(widthSpec) - horizontalPadding
            : View.MeasureSpec.getSize(heightSpec) - verticalPadding;
        int acrossMode = View.MeasureSpec.getMode(orientation == VERTICAL ? widthSpec : heightSpec);
        int along = 0;
        int widest = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            Rect insets = parent.decoratedOffsets(child);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childHorizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int childVertical = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (orientation == VERTICAL) {
                int childWidth = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, across), acrossMode == View.MeasureSpec.UNSPECIFIED
                        ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY), childHorizontal, lp.width);
                child.measure(childWidth, ViewGroup.getChildMeasureSpec(unspecified, childVertical, lp.height));
                along += child.getMeasuredHeight() + childVertical;
                widest = Math.max(widest, child.getMeasuredWidth() + childHorizontal);
            } else {
                int childHeight = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, across), acrossMode == View.MeasureSpec.UNSPECIFIED
                        ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY), childVertical, lp.height);
                child.measure(ViewGroup.getChildMeasureSpec(unspecified, childHorizontal, lp.width), childHeight);
                along += child.getMeasuredWidth() + childHorizontal;
                widest = Math.max(widest, child.getMeasuredHeight() + childVertical);
            }
        }
        if (orientation == VERTICAL) {
            contentHeight = along + verticalPadding;
            contentWidth = widest + horizontalPadding;
            setMeasuredDimension(resolve(contentWidth, widthSpec), resolve(contentHeight, heightSpec));
        } else {
            contentWidth = along + horizontalPadding;
            contentHeight = widest + verticalPadding;
            setMeasuredDimension(resolve(contentWidth, widthSpec), resolve(contentHeight, heightSpec));
        }
    }

    private static int resolve(int size, int spec) {
        int mode = View.MeasureSpec.getMode(spec);
        int given = View.MeasureSpec.getSize(spec);
        if (mode == View.MeasureSpec.EXACTLY) return given;
        if (mode == View.MeasureSpec.AT_MOST) return Math.min(size, given);
        return size;
    }

    @Override
    void layoutChildren() {
        RecyclerView parent = recyclerView;
        int count = parent.getChildCount();
        int extent = orientation == VERTICAL ? parent.getHeight() : parent.getWidth();
        int content = orientation == VERTICAL ? contentHeight : contentWidth;
        // items in reverse order fill from the far end, as do items stacked from the end in a larger space
        int position = orientation == VERTICAL ? parent.getPaddingTop() : parent.getPaddingLeft();
        if (stackFromEnd && content < extent) position += extent - content;
        for (int step = 0; step < count; step++) {
            View child = parent.getChildAt(reverseLayout ? count - 1 - step : step);
            if (child.getVisibility() == View.GONE) continue;
            Rect insets = parent.decoratedOffsets(child);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                int top = position + insets.top + lp.topMargin;
                int left = parent.getPaddingLeft() + insets.left + lp.leftMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                position = top + child.getMeasuredHeight() + lp.bottomMargin + insets.bottom;
            } else {
                int left = position + insets.left + lp.leftMargin;
                int top = parent.getPaddingTop() + insets.top + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                position = left + child.getMeasuredWidth() + lp.rightMargin + insets.right;
            }
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            int target = pendingPosition;
            int offset = pendingOffset;
            pendingPosition = RecyclerView.NO_POSITION;
            View child = findViewByPosition(target);
            if (child != null) scrollTo(child, offset);
        } else if (reverseLayout || stackFromEnd) {
            scrollToEndIfUnscrolled(parent);
        }
    }

    private void scrollToEndIfUnscrolled(RecyclerView parent) {
        if (parent.getScrollX() == 0 && parent.getScrollY() == 0) {
            if (orientation == VERTICAL) parent.scrollTo(0, contentHeight - parent.getHeight());
            else parent.scrollTo(contentWidth - parent.getWidth(), 0);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, INVALID_OFFSET);
    }

    /** Brings the item at position to the start of the list, offset pixels in (an item already in view stays). */
    public void scrollToPositionWithOffset(int position, int offset) {
        View child = findViewByPosition(position);
        if (child == null || recyclerView.isLayoutRequested()) {
            pendingPosition = position;
            pendingOffset = offset;
            requestLayout();
            return;
        }
        scrollTo(child, offset);
    }

    private void scrollTo(View child, int offset) {
        int start = orientation == VERTICAL ? child.getTop() : child.getLeft();
        int end = orientation == VERTICAL ? child.getBottom() : child.getRight();
        int scroll = orientation == VERTICAL ? recyclerView.getScrollY() : recyclerView.getScrollX();
        int extent = orientation == VERTICAL ? recyclerView.getHeight() : recyclerView.getWidth();
        int target;
        if (offset != INVALID_OFFSET) {
            target = start - offset;
        } else if (start >= scroll && end <= scroll + extent) {
            return;
        } else {
            target = start < scroll ? start : end - extent;
        }
        // Scrolls by moving the RecyclerView's own View scroll offset; the real RecyclerView keeps
        // that offset at zero and scrolls by shifting its child views.
        if (orientation == VERTICAL) recyclerView.scrollTo(0, target);
        else recyclerView.scrollTo(target, 0);
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    private int findVisible(boolean first, boolean completely) {
        if (recyclerView == null) return RecyclerView.NO_POSITION;
        int scroll = orientation == VERTICAL ? recyclerView.getScrollY() : recyclerView.getScrollX();
        int extent = orientation == VERTICAL ? recyclerView.getHeight() : recyclerView.getWidth();
        int found = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int start = orientation == VERTICAL ? child.getTop() : child.getLeft();
            int end = orientation == VERTICAL ? child.getBottom() : child.getRight();
            boolean visible = completely ? start >= scroll && end <= scroll + extent : end > scroll && start < scroll + extent;
            if (!visible || child.getVisibility() == View.GONE) continue;
            int position = getPosition(child);
            if (found == RecyclerView.NO_POSITION || (first ? position < found : position > found)) found = position;
        }
        return found;
    }
}
