/*
 * Two-button prompt dialog with an optional title and a body text whose color, size and gravity
 * can be configured. Callers store texts, colors and the selected index through setters, then call
 * show(); show first lets the dialog create and bind its views and only then copies the stored
 * values into them, so setters called after show take effect on the next show. Button clicks go to
 * a DialogListener with the selected index as a string, or simply close the dialog when no
 * listener is set. The back key can be disabled with setBackCancelable.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gj.eye.doctor.R;

/**
 * 弹窗控制
 */
public class DialogFunctionSelect extends Dialog {

    /**
     * 控制控件
     */
    @BindView(R.id.select_title_tv)
    TextView selectTitleTv;//标题
    @BindView(R.id.select_count_tv)
    TextView selectCountTv;//内容
    @BindView(R.id.select_right_tv)
    TextView selectRightTv;//右侧按钮
    @BindView(R.id.select_left_tv)
    TextView selectLeftTv;//左侧按钮
    @BindView(R.id.temp)
    View temp;


    /**
     * 外部参数
     */
    private String title;
    private String count;
    private String leftText;
    private String rightText;
    /**
     * ARGB colors: the leading ff byte makes each one fully opaque.
     */
    private int leftColor = 0xff999999;
    private int rightColor = 0xff0aace9;
    private int countColor = 0xff000000;
    /**
     * Applied to the body text only, not to the title or the buttons.
     */
    private int gravity = Gravity.LEFT;
    /**
     * Passed to TextView.setTextSize(float), which reads the number as scaled pixels, so 15 means
     * 15sp.
     */
    private int countSize = 15;
    private boolean cancelable = true;

    /**
     * Not validated; it is only echoed back to the listener as text.
     */
    public int selectedIndex; //选中的下标

    /**
     * 内部参数
     */
    private DialogListener listener;

    public DialogFunctionSelect(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_function_select);
        ButterKnife.bind(this);
    }

    /**
     * Each argument is a string resource id resolved at once through the dialog's context, so an
     * invalid id throws from getString here.
     */
    public void setTextResIds(int t, int c, int l, int r) {
        Context context = getContext();
        title = context.getString(t);
        count = context.getString(c);
        leftText = context.getString(l);
        rightText = context.getString(r);
    }

    public void setTexts(String t, String c, String l, String r) {
        title = t;
        count = c;
        leftText = l;
        rightText = r;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Leaves the body text unchanged, unlike setTexts.
     */
    public void setTitleAndButtons(String t, String l, String r) {
        title = t;
        leftText = l;
        rightText = r;
    }

    public void setCountColor(int color) {
        this.countColor = color;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCountSize(int size) {
        this.countSize = size;
    }

    public void setCount(String content) {
        this.count = content;
    }

    public void setColors(int leftColor, int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    /**
     * Called only from show(), after the views are bound; before the first show these view fields
     * are still null.
     */
    private void refreshViews() {

        selectTitleTv.setText(title);
        // A null or empty title is hidden with GONE, which also removes its space from the layout.
        selectTitleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        selectCountTv.setText(count);
        selectCountTv.setTextColor(countColor);
        selectCountTv.setTextSize(countSize);
        selectCountTv.setGravity(gravity);

        selectLeftTv.setText(leftText);
        selectLeftTv.setTextColor(leftColor);

        selectRightTv.setText(rightText);
        selectRightTv.setTextColor(rightColor);
    }

    public void setLeftVisible(boolean ry) {
        if (ry) {
            selectLeftTv.setVisibility(View.GONE);
            temp.setVisibility(View.GONE);
        } else {
            selectLeftTv.setVisibility(View.VISIBLE);
            temp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, which binds the views refreshViews writes
        // to.
        super.show();
        refreshViews();
    }

    @OnClick({R.id.select_right_tv, R.id.select_left_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_right_tv:
                if (listener != null) {
                    // The index becomes text, for example selectedIndex 2 gives 2 as a string; on
                    // this path the dialog is not dismissed here, that is left to the listener.
                    listener.onConfirm(selectedIndex + "");
                } else {
                    dismiss();
                }
                break;
            case R.id.select_left_tv:
                if (listener != null) {
                    listener.onCancel(selectedIndex + "");
                } else {
                    dismiss();
                }
                break;
        }
    }

    public void setBackCancelable(boolean value) {
        this.cancelable = value;
    }

    @Override
    public void onBackPressed() {
        // When disabled, the back key is swallowed and the dialog stays open.
        if (!cancelable) return;
        super.onBackPressed();
    }

    public void setListener(DialogListener l) {
        this.listener = l;
    }
}
