// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): binds its adapter's items into
// view holders (reused per view type) and has its LayoutManager measure and place them; scrolls by offset.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** The bound holders in adapter order; the child views are theirs. */
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    /**
     * Holders of each view type are pooled without limit in this stub, unlike RecycledViewPool,
     * which keeps five per view type by default.
     */
    private final HashMap<Integer, ArrayList<ViewHolder>> pool = new HashMap<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private boolean dirty;
    private Adapter adapter;
    private LayoutManager layoutManager;
    /**
     * Starts null, so getItemAnimator gives null until one is set, unlike RecyclerView, which
     * starts with a DefaultItemAnimator.
     */
    private ItemAnimator itemAnimator;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { markDirty(); }

        // A range change rebinds the bound holders at once, and is skipped while a full refill is
        // pending; RecyclerView instead applies the change at its next layout pass.
        @Override public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (dirty) return;
            List<Object> payloads = payload == null ? Collections.emptyList() : Collections.singletonList(payload);
            for (int position = positionStart; position < positionStart + itemCount && position < holders.size(); position++) {
                adapter.bind(holders.get(position), position, payloads);
            }
        }

        // Inserts, removals and moves all mark the whole list for a full rebind at the next layout
        // in this stub, unlike RecyclerView, which applies them item by item.
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { markDirty(); }

        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { markDirty(); }

        @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { markDirty(); }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        clearHolders(false);
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        markDirty();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) layoutManager.recyclerView = null;
        layoutManager = layout;
        if (layout != null) layout.recyclerView = this;
        requestLayout();
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /** Item changes are shown at once here: the animator is kept but never run. */
    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    /**
     * Ignored in this stub; RecyclerView uses it to avoid re-measuring itself when adapter changes
     * cannot affect its size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {}

    private int scrollState = SCROLL_STATE_IDLE;

    public int getScrollState() {
        return scrollState;
    }

    private void setScrollState(int newState) {
        if (scrollState == newState) return;
        scrollState = newState;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrollStateChanged(this, newState);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        addItemDecoration(decoration, -1);
    }

    public void addItemDecoration(ItemDecoration decoration, int index) {
        decorations.add(index < 0 ? decorations.size() : index, decoration);
        setWillNotDraw(false);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof LayoutParams && ((LayoutParams) params).holder != null) return ((LayoutParams) params).holder;
        throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
    }

    public int getChildLayoutPosition(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof LayoutParams && ((LayoutParams) params).holder != null) {
            return ((LayoutParams) params).holder.getLayoutPosition();
        }
        return NO_POSITION;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        // Every item is bound here, so any position below the bound count gives a holder, whether
        // or not it is in view; RecyclerView gives null for positions that are not laid out.
        return position < 0 || position >= holders.size() ? null : holders.get(position);
    }

    public void scrollToPosition(int position) {
        if (layoutManager != null) layoutManager.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        if (layoutManager != null) layoutManager.smoothScrollToPosition(this, state, position);
    }

    /** Settles at once: the listeners see the settling state, the scroll, then idle. */
    public void smoothScrollBy(int dx, int dy) {
        setScrollState(SCROLL_STATE_SETTLING);
        scrollBy(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(getScrollX() + x, getScrollY() + y);
    }

    /**
     * Absolute scrolling works in this stub, clamped to the content size and reported to
     * onScrolled; RecyclerView does not support scrollTo and only logs a warning.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (layoutManager == null) return;
        int maxX = Math.max(0, layoutManager.contentWidth - getWidth());
        int maxY = Math.max(0, layoutManager.contentHeight - getHeight());
        int newX = layoutManager.canScrollHorizontally() ? Math.max(0, Math.min(x, maxX)) : 0;
        int newY = layoutManager.canScrollVertically() ? Math.max(0, Math.min(y, maxY)) : 0;
        int dx = newX - getScrollX();
        int dy = newY - getScrollY();
        if (dx == 0 && dy == 0) return;
        super.scrollTo(newX, newY);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, dx, dy);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (layoutManager == null || !layoutManager.canScrollVertically()) return false;
        return direction < 0 ? getScrollY() > 0 : getScrollY() < layoutManager.contentHeight - getHeight();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) return false;
        return direction < 0 ? getScrollX() > 0 : getScrollX() < layoutManager.contentWidth - getWidth();
    }

    // layout

    private void markDirty() {
        dirty = true;
        requestLayout();
        invalidate();
    }

    /** Rebinds every position, reusing holders of the same view type. */
    private void fill() {
        // All items are bound on each refill, not just those in view as in RecyclerView, so a
        // large adapter gets one bound holder and child view per item.
        dirty = false;
        clearHolders(true);
        if (adapter == null) return;
        int count = adapter.getItemCount();
        state.itemCount = count;
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ArrayList<ViewHolder> reusable = pool.get(type);
            ViewHolder holder = reusable != null && !reusable.isEmpty()
                ? reusable.remove(reusable.size() - 1)
                : adapter.createViewHolder(this, type);
            holder.owner = this;
            holders.add(holder);
            adapter.bind(holder, position, Collections.emptyList());
            ViewGroup.LayoutParams given = holder.itemView.getLayoutParams();
            LayoutParams params = given == null
                ? (LayoutParams) generateDefaultLayoutParams()
                : given instanceof LayoutParams ? (LayoutParams) given : (LayoutParams) generateLayoutParams(given);
            params.holder = holder;
            addViewInLayout(holder.itemView, -1, params, true);
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    private void clearHolders(boolean recycle) {
        for (ViewHolder holder : holders) {
            if (adapter != null) {
                adapter.onViewDetachedFromWindow(holder);
                if (recycle) adapter.onViewRecycled(holder);
            }
            holder.position = NO_POSITION;
            if (recycle && holder.recyclable) {
                ArrayList<ViewHolder> list = pool.get(holder.itemViewType);
                if (list == null) pool.put(holder.itemViewType, list = new ArrayList<>());
                list.add(holder);
            }
        }
        holders.clear();
        removeAllViewsInLayout();
    }

    /** The offsets that the item decorations ask for around a child. */
    Rect decoratedOffsets(View child) {
        Rect total = new Rect();
        Rect each = new Rect();
        for (ItemDecoration decoration : decorations) {
            each.setEmpty();
            decoration.getItemOffsets(each, child, this, state);
            total.left += each.left;
            total.top += each.top;
            total.right += each.right;
            total.bottom += each.bottom;
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (dirty) fill();
        if (layoutManager == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        layoutManager.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dirty) {
            fill();
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        if (layoutManager != null) {
            layoutManager.layoutChildren();
            layoutManager.onLayoutCompleted(state);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : decorations) decoration.onDraw(c, this, state);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) decoration.onDrawOver(canvas, this, state);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return layoutManager != null ? layoutManager.generateDefaultLayoutParams()
            : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    // nested types

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView owner;
        int position = NO_POSITION;
        int itemViewType = INVALID_TYPE;
        long itemId = NO_ID;
        boolean recyclable = true;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final Adapter<? extends ViewHolder> getBindingAdapter() {
            return owner == null ? null : owner.adapter;
        }

        public final int getBindingAdapterPosition() {
            // Gives NO_POSITION after any insert, removal or move until the next layout, because
            // those mark the list dirty here; RecyclerView still reports the updated position
            // after such changes.
            return owner != null && owner.dirty ? NO_POSITION : position;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getOldPosition() {
            // Always NO_POSITION in this stub, since no change animations run; RecyclerView
            // reports the position before a change while that change is being laid out.
            return NO_POSITION;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public final long getItemId() {
            return itemId;
        }

        public final boolean isRecyclable() {
            return recyclable;
        }

        public final void setIsRecyclable(boolean recyclable) {
            this.recyclable = recyclable;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{position=" + position + " id=" + itemId + "}";
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // Can be changed at any time here; RecyclerView throws IllegalStateException if the
            // adapter already has registered observers.
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {}

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {}

        public void onViewRecycled(VH holder) {}

        public void onViewAttachedToWindow(VH holder) {}

        public void onViewDetachedFromWindow(VH holder) {}

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. Ensure that you are not "
                    + "passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        final void bind(ViewHolder holder, int position, List<Object> payloads) {
            holder.position = position;
            if (hasStableIds) holder.itemId = getItemId(position);
            onBindViewHolder((VH) holder, position, new ArrayList<>(payloads));
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeRemoved(positionStart, itemCount);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {}

        public void onItemRangeChanged(int positionStart, int itemCount) {}

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {}

        public void onItemRangeRemoved(int positionStart, int itemCount) {}

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {}
    }

    /** Measures and places the RecyclerView's children (the bound holders' views). */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int contentWidth;
        int contentHeight;

        public abstract LayoutParams generateDefaultLayoutParams();

        /** Sets the RecyclerView's measured size from its children. */
        abstract void measure(int widthSpec, int heightSpec);

        /** Places the children measured by measure. */
        abstract void layoutChildren();

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void scrollToPosition(int position) {}

        /**
         * Jumps to the position by default in this stub; RecyclerView's LayoutManager only logs an
         * error unless overridden, and LinearLayoutManager animates the scroll.
         */
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            scrollToPosition(position);
        }

        public void onLayoutCompleted(State state) {}

        public void requestLayout() {
            if (recyclerView != null) recyclerView.requestLayout();
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public int getPosition(View view) {
            return recyclerView == null ? NO_POSITION : recyclerView.getChildLayoutPosition(view);
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForLayoutPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public int getWidth() {
            return recyclerView == null ? 0 : recyclerView.getWidth();
        }

        public int getHeight() {
            return recyclerView == null ? 0 : recyclerView.getHeight();
        }

        public int getPaddingLeft() {
            return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return recyclerView == null ? 0 : recyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return recyclerView == null ? 0 : recyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
        }

        protected final void setMeasuredDimension(int width, int height) {
            recyclerView.setMeasuredDimension(width, height);
        }
    }

    public static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {}

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {}
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }

    public abstract static class ItemAnimator {}

    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
