/*
 * Text input with a live character counter. It inflates a layout holding an EditText and a hint
 * TextView, binds them with ButterKnife, and on each text change shows "current/max" in the hint.
 * setMaxCount both sets the counter's limit and caps input with a length filter.
 */
package com.app.ui.view.plus;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gj.eye.doctor.R;

/**
 * 带数字输入
 */

public class CountNumImportView extends RelativeLayout {
    private TextChangeListener listener;
    /**
     * Zero by default, so before setMaxCount any non-blank text shows as over the limit; for
     * example, "hello" gives "5/0" in red.
     */
    private int maxCount;
    @BindView(R.id.edit_et)
    EditText editEt;
    @BindView(R.id.edit_hint_tv)
    TextView editHintTv;

    public CountNumImportView(Context context) {
        super(context);
        initViews(context);
    }

    public CountNumImportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CountNumImportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.view_edit_count, this);
        // ButterKnife fills editEt and editHintTv here, so the watcher and the setters depend on
        // this binding having run.
        ButterKnife.bind(this, view);

        editEt.addTextChangedListener(new CountTextWatcher());
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        editHintTv.setText("0/" + maxCount);
        // Replaces any filters already on the field with this single length cap.
        editEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }

    public void setHintText(String hint) {
        editEt.setHint(hint);
    }

    public void setText(String text) {
        editEt.setText(text);
    }

    public void setInputStyle(float size, int color) {
        editEt.setTextColor(color);
        editEt.setTextSize(size);
    }

    public void setHintSize(float size) {
        editHintTv.setTextSize(size);
    }

    public String getText() {
        return editEt.getText().toString();
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    class CountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (listener != null) {
                // The listener gets the trimmed text, before the counter is updated.
                listener.onTextChange(s.toString().trim());
            }
            String chartStr = s.toString().trim();
            // Counts the trimmed length, so surrounding spaces are ignored: "  ab " shows 2.
            int currentCount = chartStr.length();

            if (currentCount >= 0 && currentCount <= maxCount) {
                editHintTv.setTextColor(getResources().getColor(R.color.color99));
            }
            if (currentCount > maxCount) {
                editHintTv.setTextColor(Color.RED);
            }
            editHintTv.setText(currentCount + "/" + maxCount);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public interface TextChangeListener {
        void onTextChange(String text);
    }
}
