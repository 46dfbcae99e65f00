// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout:constraintlayout): places each child
// by its edges' constraints to the parent or to siblings, with margins and bias; a 0dp side fills the
// space between its two constraints. Chains, ratios, guidelines and barriers are not solved.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syrino.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures by placing the children in repeated passes, each pass placing those whose targets are
 * already placed, then lays them out from the stored frames. Unlike the library, it reads no gone
 * margins and no min or max sizes.
 */
public class ConstraintLayout extends ViewGroup {
    private final Map<View, int[]> frames = new HashMap<>();

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = resolveSize(widthSpec, true);
        int height = resolveSize(heightSpec, false);
        setMeasuredDimension(width, height);
        frames.clear();
        // each pass places the children whose constraints' targets are placed; the parent is placed from the start
        for (int pass = 0; pass <= getChildCount() && frames.size() < visibleChildCount(); pass++) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE || frames.containsKey(child)) continue;
                // Unlike the library, whose solver takes all constraints at once, a child whose
                // targets are still unplaced on the last pass, as in a cycle, is placed as if
                // those constraints were unset.
                int[] horizontal = place(child, true, width, pass == getChildCount());
                int[] vertical = place(child, false, height, pass == getChildCount());
                if (horizontal != null && vertical != null) {
                    frames.put(child, new int[] {horizontal[0], vertical[0], horizontal[1], vertical[1]});
                }
            }
        }
    }

    private int visibleChildCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).getVisibility() != GONE) count++;
        return count;
    }

    /** The size of the parent: given, or wrapping the children as measured without their constraints. */
    private int resolveSize(int spec, boolean horizontal) {
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.EXACTLY) return MeasureSpec.getSize(spec);
        int padding = horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int largest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int margins = horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int size = horizontal ? lp.width : lp.height;
            int childSpec = getChildMeasureSpec(spec, padding + margins, size == 0 ? LayoutParams.WRAP_CONTENT : size);
            int other = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (horizontal) child.measure(childSpec, other);
            else child.measure(other, childSpec);
            largest = Math.max(largest, (horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight()) + margins);
        }
        // Unlike the library, which wraps to the extent of the solved layout, this wraps to the
        // largest single child plus its margins and the padding. For example, two 50px children
        // stacked one below the other wrap to 50, not 100.
        int wanted = largest + padding;
        return mode == MeasureSpec.AT_MOST ? Math.min(wanted, MeasureSpec.getSize(spec)) : wanted;
    }

    /** The child's start and end along one axis, or null while a target is not placed yet (or, when forced, as if unconstrained). */
    private int[] place(View child, boolean horizontal, int parentSize, boolean force) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int startTarget = horizontal ? lp.leftTarget() : lp.topTarget();
        int endTarget = horizontal ? lp.rightTarget() : lp.bottomTarget();
        Integer startAnchor = anchor(startTarget, horizontal, true, parentSize, horizontal ? lp.leftToRightSide() : lp.topToBottomSide());
        Integer endAnchor = anchor(endTarget, horizontal, false, parentSize, horizontal ? lp.rightToRightSide() : lp.bottomToBottomSide());
        if (startAnchor == null || endAnchor == null) {
            if (!force) return null;
            if (startAnchor == null) startTarget = LayoutParams.UNSET;
            if (endAnchor == null) endTarget = LayoutParams.UNSET;
        }
        int marginStart = horizontal ? lp.leftMargin : lp.topMargin;
        int marginEnd = horizontal ? lp.rightMargin : lp.bottomMargin;
        int requested = horizontal ? lp.width : lp.height;
        boolean both = startTarget != LayoutParams.UNSET && endTarget != LayoutParams.UNSET;
        int size;
        if (requested == 0 && both) {
            size = Math.max(0, endAnchor - marginEnd - startAnchor - marginStart);
            measureAxis(child, horizontal, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        } else {
            int padding = horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
            int parentSpec = MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
            measureAxis(child, horizontal, getChildMeasureSpec(parentSpec, padding + marginStart + marginEnd,
                requested == 0 ? LayoutParams.WRAP_CONTENT : requested));
            size = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
        }
        int start;
        if (both) {
            float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
            int free = endAnchor - marginEnd - (startAnchor + marginStart) - size;
            start = startAnchor + marginStart + Math.round(bias * free);
        } else if (startTarget != LayoutParams.UNSET) {
            start = startAnchor + marginStart;
        } else if (endTarget != LayoutParams.UNSET) {
            start = endAnchor - marginEnd - size;
        } else {
            start = (horizontal ? getPaddingLeft() : getPaddingTop()) + marginStart;
        }
        return new int[] {start, start + size};
    }

    private void measureAxis(View child, boolean horizontal, int spec) {
        int other = horizontal
            ? MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY)
            : MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (horizontal) child.measure(spec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        else child.measure(other, spec);
    }

    /** Where a constraint points: the parent's padded edge or a placed sibling's edge; UNSET gives 0. */
    private Integer anchor(int target, boolean horizontal, boolean startSide, int parentSize, boolean toFarSide) {
        if (target == LayoutParams.UNSET) return 0;
        if (target == LayoutParams.PARENT_ID) {
            if (horizontal) return toFarSide ? parentSize - getPaddingRight() : getPaddingLeft();
            return toFarSide ? parentSize - getPaddingBottom() : getPaddingTop();
        }
        View sibling = findViewById(target);
        // Unlike the library, which drops a constraint to a view that is not a child, such a
        // target anchors at 0 and still counts as set, so a 0dp side or the bias still uses it.
        if (sibling == null || sibling.getParent() != this) return 0;
        // Unlike the library, which keeps a gone view as a point where its own constraints put it,
        // a gone target anchors at the padded start edge on both its sides.
        if (sibling.getVisibility() == GONE) return horizontal ? getPaddingLeft() : getPaddingTop();
        int[] frame = frames.get(sibling);
        if (frame == null) return null;
        if (horizontal) return toFarSide ? frame[2] : frame[0];
        return toFarSide ? frame[3] : frame[1];
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] frame = frames.get(child);
            if (frame != null) child.layout(frame[0], frame[1], frame[2], frame[3]);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int startToStart = UNSET;
        public int startToEnd = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            leftToLeft = source.leftToLeft;
            leftToRight = source.leftToRight;
            rightToLeft = source.rightToLeft;
            rightToRight = source.rightToRight;
            startToStart = source.startToStart;
            startToEnd = source.startToEnd;
            endToStart = source.endToStart;
            endToEnd = source.endToEnd;
            topToTop = source.topToTop;
            topToBottom = source.topToBottom;
            bottomToTop = source.bottomToTop;
            bottomToBottom = source.bottomToBottom;
            horizontalBias = source.horizontalBias;
            verticalBias = source.verticalBias;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            leftToLeft = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toLeftOf);
            leftToRight = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toRightOf);
            rightToLeft = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintRight_toLeftOf);
            rightToRight = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintRight_toRightOf);
            startToStart = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintStart_toStartOf);
            startToEnd = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintStart_toEndOf);
            endToStart = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toStartOf);
            endToEnd = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toEndOf);
            topToTop = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf);
            topToBottom = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintTop_toBottomOf);
            bottomToTop = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toTopOf);
            bottomToBottom = target(a, R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf);
            horizontalBias = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_bias, 0.5f);
            verticalBias = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintVertical_bias, 0.5f);
            a.recycle();
        }

        /** A constraint's target: a view id, PARENT_ID for "parent", or UNSET. */
        private static int target(TypedArray a, int index) {
            if (!a.hasValue(index)) return UNSET;
            int id = a.getResourceId(index, UNSET);
            return id != UNSET ? id : a.getInt(index, UNSET);
        }

        // start and end are left and right (left-to-right layouts)

        int leftTarget() {
            return first(leftToLeft, leftToRight, startToStart, startToEnd);
        }

        boolean leftToRightSide() {
            return leftToLeft == UNSET && (leftToRight != UNSET || (startToStart == UNSET && startToEnd != UNSET));
        }

        int rightTarget() {
            return first(rightToLeft, rightToRight, endToStart, endToEnd);
        }

        boolean rightToRightSide() {
            return rightToLeft == UNSET && (rightToRight != UNSET || (endToStart == UNSET && endToEnd != UNSET));
        }

        int topTarget() {
            return first(topToTop, topToBottom, UNSET, UNSET);
        }

        boolean topToBottomSide() {
            return topToTop == UNSET && topToBottom != UNSET;
        }

        int bottomTarget() {
            return first(bottomToTop, bottomToBottom, UNSET, UNSET);
        }

        boolean bottomToBottomSide() {
            return bottomToTop == UNSET && bottomToBottom != UNSET;
        }

        private static int first(int a, int b, int c, int d) {
            return a != UNSET ? a : b != UNSET ? b : c != UNSET ? c : d;
        }
    }
}
