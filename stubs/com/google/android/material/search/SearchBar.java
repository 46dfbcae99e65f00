// Stand-in for Material Components (com.google.android.material:material): a toolbar that shows a search
// text (or its hint) and an optional center view, with the state of its on-load animation in d.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

/**
 * Extends the framework Toolbar in this stub, whereas Material's SearchBar extends AppCompat's
 * Toolbar.
 */
public class SearchBar extends Toolbar {
    /** The on-load animation's callbacks and running animators. */
    public final SearchBarAnimationHelper d = new SearchBarAnimationHelper();
    private final TextView textView;
    private View centerView;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub makes a bare TextView in code, whereas Material's SearchBar inflates its text
        // view from a layout.
        textView = new TextView(context);
        addView(textView, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTextView() {
        return textView;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setHint(CharSequence hint) {
        textView.setHint(hint);
    }

    public View getCenterView() {
        return centerView;
    }

    public void setCenterView(View view) {
        if (centerView != null) removeView(centerView);
        centerView = view;
        if (view != null) addView(view);
    }

    public void addOnLoadAnimationCallback(OnLoadAnimationCallback callback) {
        d.a.add(callback);
    }

    public boolean removeOnLoadAnimationCallback(OnLoadAnimationCallback callback) {
        return d.a.remove(callback);
    }

    public void setOnLoadAnimationFadeInEnabled(boolean enabled) {
        d.h = enabled;
    }

    public abstract static class OnLoadAnimationCallback {
        public void onAnimationStart() {}

        public void onAnimationEnd() {}
    }
}
