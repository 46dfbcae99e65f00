// Stand-in for Material Components (com.google.android.material:material): a text field's frame; the
// EditText added to it goes into its input frame (d), and the counter counts with its LengthCounter.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    /** The frame that holds the EditText. */
    public final FrameLayout d;
    private EditText editText;
    private CharSequence hint;
    private LengthCounter lengthCounter = editable -> editable == null ? 0 : editable.length();

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        d = new FrameLayout(context);
        super.addView(d, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            editText = (EditText) child;
            if (hint != null && editText.getHint() == null) editText.setHint(hint);
            d.addView(child, new FrameLayout.LayoutParams(params));
            return;
        }
        super.addView(child, index, params);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) editText.setHint(hint);
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setLengthCounter(LengthCounter lengthCounter) {
        this.lengthCounter = lengthCounter;
    }

    public LengthCounter getLengthCounter() {
        return lengthCounter;
    }

    /** The number that the counter shows for the current text. */
    public int countLength() {
        return lengthCounter.countLength(editText == null ? null : editText.getText());
    }

    public interface LengthCounter {
        int countLength(Editable text);
    }
}
