// Stand-in for AndroidX ViewPager (androidx.viewpager:viewpager): pages from its adapter laid side by side,
// the current one in view and its neighbours (offscreen limit) kept; changing page scrolls to it at once.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the AndroidX ViewPager, this stub handles no touch events, so a swipe never changes the
 * page, and it lays pages out one full width apart with no page margin.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;

    private PagerAdapter adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;
    private final Map<Integer, Object> items = new HashMap<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            this.adapter.startUpdate(this);
            for (Map.Entry<Integer, Object> item : items.entrySet()) {
                this.adapter.destroyItem(this, item.getKey(), item.getValue());
            }
            this.adapter.finishUpdate(this);
            items.clear();
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) return;
        int target = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (target == currentItem && !items.isEmpty()) return;
        currentItem = target;
        populate();
        // Listeners only ever get onPageSelected here, while AndroidX also calls onPageScrolled
        // and onPageScrollStateChanged as the pager scrolls.
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(target);
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    private void dataSetChanged() {
        int count = adapter.getCount();
        adapter.startUpdate(this);
        for (Map.Entry<Integer, Object> item : new ArrayList<>(items.entrySet())) {
            // Here a page whose getItemPosition gives a new index keeps its old key. AndroidX
            // moves it to that index. In both, POSITION_NONE destroys the page.
            if (item.getKey() >= count || adapter.getItemPosition(item.getValue()) == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, item.getKey(), item.getValue());
                items.remove(item.getKey());
            }
        }
        adapter.finishUpdate(this);
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        populate();
    }

    /** Keeps the pages within the offscreen limit of the current one and makes the current one primary. */
    private void populate() {
        if (adapter == null) return;
        int count = adapter.getCount();
        adapter.startUpdate(this);
        int first = Math.max(0, currentItem - offscreenPageLimit);
        int last = Math.min(count - 1, currentItem + offscreenPageLimit);
        for (Map.Entry<Integer, Object> item : new ArrayList<>(items.entrySet())) {
            if (item.getKey() < first || item.getKey() > last) {
                adapter.destroyItem(this, item.getKey(), item.getValue());
                items.remove(item.getKey());
            }
        }
        for (int position = first; position <= last; position++) {
            if (!items.containsKey(position)) items.put(position, adapter.instantiateItem(this, position));
        }
        if (count > 0) adapter.setPrimaryItem(this, currentItem, items.get(currentItem));
        adapter.finishUpdate(this);
        requestLayout();
    }

    private int positionOf(View child) {
        for (Map.Entry<Integer, Object> item : items.entrySet()) {
            if (adapter.isViewFromObject(child, item.getValue())) return item.getKey();
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) child.measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position < 0 || child.getVisibility() == GONE) continue;
            int left = position * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        scrollTo(currentItem * width, 0);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
