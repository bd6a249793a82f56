/*
 * Stacks an EditText above a right-aligned counter of current length against the limit. A watcher
 * calls refresh after every change to keep the counter current. The limit starts at 200 but is
 * only enforced once setMaxLength installs a length filter. Several methods are alternative names
 * that forward to one another, such as setLines to setLineRange and applySettings to refresh.
 */
package com.app.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gj.eye.doctor.R;

/**
 * 限字数输入框：输入框下方显示 已输入/最多 字数
 */
public class MaxEditextLayout extends LinearLayout {
    private EditText editText;
    private TextView countTv;
    /**
     * Until setMaxLength runs, this value only appears in the counter; the constructor sets no
     * filter.
     */
    private int maxLength = 200;

    public MaxEditextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setId(R.id.max_edit_et);
        editText.setGravity(Gravity.TOP);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        countTv = new TextView(context);
        countTv.setId(R.id.max_edit_count_tv);
        countTv.setGravity(Gravity.RIGHT);
        addView(countTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        // Shows "0/200" before anything is typed.
        refresh();
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Replaces every filter on the field with this one length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        refresh();
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text; skipped for null, because setText then
        // leaves the field empty.
        if (text != null) editText.setSelection(editText.length());
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setMaxLines(int lines) {
        editText.setMaxLines(lines);
    }

    public void setLineRange(int minLines, int maxLines) {
        editText.setMinLines(minLines);
        editText.setMaxLines(maxLines);
    }

    public void setLines(int minLines, int maxLines) {
        setLineRange(minLines, maxLines);
    }

    public void setTextSize(int sp) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setEditTextSize(int sp) {
        setTextSize(sp);
    }

    /** Shows the count of the current text against the limit. */
    public void refresh() {
        // Example: 12 characters with a limit of 200 show "12/200". The length counts Java chars,
        // so a character outside the Basic Multilingual Plane counts as two.
        countTv.setText(editText.length() + "/" + maxLength);
    }

    public void applySettings() {
        refresh();
    }

    public void applyConfig() {
        refresh();
    }
}
