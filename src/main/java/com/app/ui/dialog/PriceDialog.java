/*
 * Shows a non-cancelable input dialog with a title, a level label, one text field and cancel and
 * confirm buttons, and reports what happens to a PriceDialogListener. Callers fill it with
 * fillContent, attach a listener, then open it with showWithMode. The mode stored there decides
 * how confirm validates the text and is passed back in every callback. Each text edit reaches the
 * listener through afterTextChanged, including the clearing done in dismiss.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ui.keyboard.KeyboardHelper;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click handler for both buttons and its own text watcher for the field, so all
 * events go through onClick and afterTextChanged.
 */
public class PriceDialog extends Dialog implements TextWatcher, View.OnClickListener {
    /**
     * Optional; every callback checks it for null, so the dialog works without one.
     */
    PriceDialogListener listener;
    private EditText inputText;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Set only by showWithMode and 0 until the first call. Edits made by fillContent before
     * showing therefore report mode 0 or the previous mode.
     */
    private int mode;
    private TextView levelText;
    private TextView titleText;

    public PriceDialog(Context context) {
        super(context);
        initView(context);
    }

    public PriceDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }


    private void initView(Context context) {
        // With both flags off, back presses and outside touches do not close the dialog; only the
        // two buttons or a direct dismiss call do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_round_f1_btn));
        View layout = View.inflate(context, R.layout.set_price_dialog, null);
        getWindow().setContentView(layout);
        titleText = (TextView) layout.findViewById(R.id.dialog_title_tv);
        inputText = (EditText) layout.findViewById(R.id.displayName_ed);
        cancelButton = (TextView) layout.findViewById(R.id.dialog_cancel_tv);
        confirmButton = (TextView) layout.findViewById(R.id.dialog_povitive_tv);
        levelText = (TextView) layout.findViewById(R.id.level_tv);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        inputText.setFocusable(true);
        inputText.setFocusableInTouchMode(true);
        inputText.requestFocus();
        // Registered after the views are found. From here on every setText on the field triggers
        // afterTextChanged, including those from fillContent and dismiss.
        inputText.addTextChangedListener(this);
    }

    public void showWithMode(int mode) {
        super.show();
        // mode is stored after super.show(), so the listener sees the new value only for edits
        // that happen afterwards.
        this.mode = mode;
        if (mode == 3) {
            // Mode 3 limits typed keys to the ten digits and asks for the phone keypad. The key
            // listener stays on the field for later shows in other modes, because nothing here
            // resets it.
            inputText.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }
            });
        }

        Window dialogWindow = getWindow();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 90% of the display width, truncated; for example, 1080 px gives 972 px. The
        // height is left as the window had it.
        p.width = (int) (d.getWidth() * 0.9); // 宽度
        dialogWindow.setAttributes(p);
        // Toggles the soft keyboard on a Timer thread 200 ms after the dialog is shown, once the
        // window is in place.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    public void fillContent(String title, CharSequence content, String level) {
        // An empty or null title skips the whole update, leaving content and level as they were.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleText.setText(title);
        // Null or empty content clears the field.
        inputText.setText(TextUtils.isEmpty(content) ? "" : content);
        levelText.setText(level);
    }

    public void setListener(PriceDialog.PriceDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.dialog_cancel_tv) {
            // Cancel hides the keyboard and dismisses first, so onCancel runs after the field has
            // already been cleared.
            KeyboardHelper.hideKeyboard(inputText);
            dismiss();
            if (listener != null) {
                listener.onCancel(mode);
            }
        }
        if (viewId == R.id.dialog_povitive_tv) {
            // The checks run in order, and the first failure shows a toast and returns, keeping
            // the dialog open. Modes 1 and 2 only reject empty text. Mode 3 rejects empty text and
            // text that NumberUtils.toInt turns into a negative value or 0; for example, "0"
            // passes the first mode 3 check and fails the second. Any other mode confirms with any
            // text, even empty.
            String inputPrice = inputText.getText().toString().trim();
            if (mode == 2 && TextUtils.isEmpty(inputPrice)) {
                ToastUtil.showToast("请输入图文咨询价格");
                return;
            }
            if (mode == 1 && TextUtils.isEmpty(inputPrice)) {
                ToastUtil.showToast("请输入视频咨询价格");
                return;
            }

            if (mode == 3 && (TextUtils.isEmpty(inputPrice) || NumberUtils.toInt(inputPrice) < 0)) {
                ToastUtil.showToast("请填写条数");
                return;
            }

            if (mode == 3 && NumberUtils.toInt(inputPrice) == 0) {
                ToastUtil.showToast("赠送条数不能为0");
                return;
            }

            if (listener != null) {
                // The listener gets the trimmed text before dismiss clears the field.
                listener.onInputText(inputText.getText().toString().trim(), mode);
            }
            KeyboardHelper.hideKeyboard(inputText);
            dismiss();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (listener != null) {
            // Called for every change, including the empty text set by dismiss.
            listener.afterPriceChanged(editable, mode);
        }
    }

    @Override
    public void dismiss() {
        // Clearing here means a reopened dialog starts empty unless fillContent sets new content.
        // It also fires afterTextChanged with empty text.
        inputText.setText("");
        super.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every callback carries the mode from the last showWithMode, which lets one listener tell the
     * modes apart.
     */
    public interface PriceDialogListener {
        void onCancel(int mode);

        void onInputText(String text, int mode);

        void afterPriceChanged(Editable editable, int mode);
    }
}
