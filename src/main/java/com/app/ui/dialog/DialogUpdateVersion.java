/*
 * Tells the user which version is installed and that it is current, and closes on its confirm
 * button.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gj.eye.doctor.R;

public class DialogUpdateVersion extends Dialog {

    @BindView(R.id.version_msg_tv)
    TextView versionMsgTv;

    private Spanned message;

    public DialogUpdateVersion(Context context) {
        super(context, R.style.WaitingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_version);
        ButterKnife.bind(this);
    }

    /**
     * Builds styled text with the version number colored; call it before show, since show only
     * copies this stored text.
     */
    public void setVersion(String version) {
        message = Html.fromHtml("<html><body>" + "当前版本号："
                + "<font color=#30CFD0>" + version + "</font>" + "<br/>"
                + "已是最新版本" + "</body></html>");
    }

    @Override
    public void show() {
        // The text view is bound during the first show, so it can be filled only after
        // super.show().
        super.show();
        versionMsgTv.setText(message);
    }

    @OnClick(R.id.version_confirm_tv)
    public void onClick() {
        dismiss();
    }
}
