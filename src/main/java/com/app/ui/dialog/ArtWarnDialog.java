/*
 * Shows a one-button notice whose message is either plain text or a styled SpannableString.
 * Callers choose the message with setContent or setSpannedContent before show, and show applies
 * it. Tapping the confirm view notifies the optional DialogListener, then dismisses.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.gj.eye.doctor.R;

/**
 * 提示对话框
 */

public class ArtWarnDialog extends Dialog implements View.OnClickListener {

    private DialogListener listener;

    private TextView contentTv;

    private TextView confirmTv;

    private String contentText;

    private String confirmText;
    private SpannableString spannedContent;

    public ArtWarnDialog(Context context) {
        super(context, R.style.DialogCustomWaiting);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.art_warn_dialog);
        contentTv = (TextView) findViewById(R.id.content_tv);
        confirmTv = (TextView) findViewById(R.id.dialog_povitive_tv);
        confirmTv.setOnClickListener(this);
    }

    /**
     * Nulls contentText so that updateViews renders only the spanned message; the two setters
     * cancel each other out.
     */
    public void setSpannedContent(SpannableString spannedContent, String confirmText) {
        this.spannedContent = spannedContent;
        this.confirmText = confirmText;
        contentText = null;
    }

    public void setContent(String contentText, String confirmText) {
        this.contentText = contentText;
        this.confirmText = confirmText;
        spannedContent = null;
    }

    /**
     * Runs only from show, after onCreate has found the views. At most one content field is
     * non-null, so the order of the two checks does not change the result.
     */
    private void updateViews() {
        if (spannedContent != null) contentTv.setText(spannedContent);
        if (contentText != null) contentTv.setText(contentText);
        confirmTv.setText(confirmText);
    }

    @Override
    public void show() {
        super.show();
        // The update must follow super.show, because onCreate, which looks up contentTv and
        // confirmTv, runs during the first show.
        updateViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_povitive_tv:
                if (listener != null) listener.onConfirm();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
