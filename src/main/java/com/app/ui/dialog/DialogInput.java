/*
 * Dialog for editing a short text in a CountNumImportView with a character limit. maxCount is read
 * in onCreate to set the hint and limit, and read again when confirming, so setMaxCount must come
 * before the first show for both to agree. Each show copies the stored title and content into the
 * views; confirm checks the trimmed input and only then calls the listener, which can read the
 * text through getInputText.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ui.view.plus.CountNumImportView;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

public class DialogInput extends Dialog {

    @BindView(R.id.input_title_tv)
    TextView inputTitleTv;
    @BindView(R.id.input_et)
    CountNumImportView inputEt;

    private String title;
    private String content;
    /**
     * Default limit; with 30, for example, a trimmed input of 31 characters is rejected on
     * confirm.
     */
    private int maxCount = 30;
    private DialogListener listener;

    public DialogInput(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
        inputEt.setHintText("最多可以编辑" + maxCount + "个字");
        inputEt.setMaxCount(maxCount);
        // Hint and limit are set once here; later setMaxCount calls change only the confirm check.
        inputEt.setBackgroundResource(R.drawable.dialog_input_et_bg);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private void refreshViews() {
        // An empty title keeps whatever the layout already shows instead of clearing it.
        if (!TextUtils.isEmpty(title))
            inputTitleTv.setText(title);
        inputEt.setText(content);
    }

    @Override
    public void show() {
        super.show();
        refreshViews();
    }

    @OnClick({R.id.input_confirm_tv, R.id.input_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_confirm_tv:
                // Trimmed only for validation; getInputText hands back the untrimmed text.
                String titleString = inputEt.getText().trim();
                if (TextUtils.isEmpty(titleString)) {
                    ToastUtil.show("请输入标题");
                } else if (titleString.length() > maxCount) {
                    ToastUtil.show("输入字符长度超限");
                } else {
                    // A listener must be set before confirming; this path does not dismiss the
                    // dialog itself.
                    listener.onConfirm();
                }
                break;
            case R.id.input_cancel_tv:
                dismiss();
                break;
        }
    }

    //获取输入
    public View getInputView() {
        return inputEt;
    }

    public String getInputText() {
        String text = inputEt.getText();
        // Reading the text also clears the field.
        inputEt.setText("");
        return text;
    }

    public void setListener(DialogListener l) {
        this.listener = l;
    }
}
