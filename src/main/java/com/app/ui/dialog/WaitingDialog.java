/*
 * A loading dialog that animates by repeatedly passing a bitmap and a counter to
 * BitmapUtils.clipBitmap. show resets the counter and starts a Handler loop that redraws every 5
 * ms while the dialog is showing. dismiss and cancel remove pending messages, which stops the
 * loop.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.utiles.image.BitmapUtils;
import com.gj.eye.doctor.R;

public class WaitingDialog extends Dialog {
    private ImageView progressImg;
    private Bitmap bitmap;

    private int progress = 0;
    /**
     * String resource id for the message; 0 keeps the layout's own text. onCreate reads it during
     * the first show, so it must be set before then.
     */
    private int messageRes = 0;

    public WaitingDialog(Context context) {
        super(context, R.style.WaitingDialog);
    }

    public void setMessageRes(int message) {
        this.messageRes = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_waiting);
        setCanceledOnTouchOutside(false);

        progressImg = (ImageView) findViewById(R.id.img_progress);
        // Decoded once in onCreate and reused for every frame.
        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.base_loading_up_true);

        if (messageRes > 0) {
            TextView tv = (TextView) findViewById(R.id.txt_custom_content);
            tv.setText(messageRes);
        }
    }

    @Override
    public void dismiss() {
        handler.removeMessages(1);
        super.dismiss();
    }

    @Override
    public void cancel() {
        handler.removeMessages(1);
        super.cancel();
    }

    @Override
    public void show() {
        super.show();
        progress = 0;
        handler.sendEmptyMessageDelayed(1, 0);
    }

    /**
     * Message 1 is the frame tick: the counter rises from 1 to 100, then wraps to 0, and each
     * frame reschedules itself only while isShowing is true.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isShowing()) {
                        progress++;
                        if (progress > 100) {
                            progress = 0;
                        }
                        progressImg.setImageBitmap(BitmapUtils.clipBitmap(bitmap, progress));
                        handler.sendEmptyMessageDelayed(1, 5);
                    }
                    break;
            }
        }
    };
}
