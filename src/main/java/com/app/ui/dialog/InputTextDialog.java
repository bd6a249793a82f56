/*
 * A dialog that back and outside touches cannot close, for typing a reason, with a submit view and
 * a cancel view. Views are inflated into the Window in the constructor, and show widens the window
 * to 90% of the display. Each click is reported to OnTextSelectListener, and then the dialog
 * dismisses.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.app.ui.keyboard.KeyboardHelper;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

/**
 * 输入拒绝理由的弹窗
 */
public class InputTextDialog extends Dialog implements View.OnClickListener {


    EditText contentEt;
    private InputTextDialog.OnTextSelectListener listener;


    public InputTextDialog(Context context) {
        super(context);
        initViews(context);
    }

    public InputTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    private void initViews(Context context) {

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.refuse_layout, null);

        contentEt = (EditText) view.findViewById(R.id.content_et);
        Window window = getWindow();
        window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_round_ff_btn));
        window.setContentView(view);
        // The layout was set on the window just above, so the dialog's own findViewById can
        // already find these views.
        findViewById(R.id.refuse_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        contentEt.hasFocus();
        contentEt.requestFocus();
    }


    @Override
    public void show() {
        super.show();

        android.view.WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Applied after super.show: a 720-pixel-wide display gives 648 pixels.
        lp.width = (int) (display.getWidth() * 0.9); //设置宽度
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Submitting empty text shows a toast and returns early, keeping the dialog open. The text
        // is not trimmed, so whitespace alone passes.
        if (view.getId() == R.id.refuse_tv && TextUtils.isEmpty(contentEt.getText().toString())) {
            ToastUtil.show("请输入理由");
            return;
        }

        if (view.getId() == R.id.refuse_tv && listener != null) {
            KeyboardHelper.hideKeyboard(contentEt);
            listener.onTextSelect(contentEt.getText().toString());
        }

        if (view.getId() == R.id.cancel_tv && listener != null) {
            KeyboardHelper.hideKeyboard(contentEt);
            listener.onCancel();
        }
        // Reached after a valid submit or a cancel, whether or not a listener is set.
        dismiss();
    }

    public void setListener(OnTextSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }


    public interface OnTextSelectListener {

        void onTextSelect(String content);

        void onCancel();
    }

}
