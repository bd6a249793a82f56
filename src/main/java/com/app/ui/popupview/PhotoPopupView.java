/*
 * Popup offering take-photo, choose-photo and cancel actions to an OnPhotoActionListener given at
 * construction. The constructor inflates the layout and lets ButterKnife bind recordLine and route
 * the three button clicks to onClick. It then configures a full-width, focusable,
 * outside-touchable window. Every click calls the listener and then dismisses, and dismissal
 * restores the context's window opacity to full through WindowUtils.
 */
package com.app.ui.popupview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.utiles.other.WindowUtils;
import com.gj.eye.doctor.R;

public class PhotoPopupView extends PopupWindow {

    private View contentView;

    @BindView(R.id.record_line)
    View recordLine;

    private OnPhotoActionListener listener;

    public PhotoPopupView(final Context context, OnPhotoActionListener listener, boolean isIllnessImg) {
        super(context);

        // onClick calls the listener without a null check, so a non-null listener is required.
        this.listener = listener;

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        contentView = inflate.inflate(R.layout.popupview_photo, null);

        // Must run before any hideRecordLine call, since it fills recordLine and attaches the
        // click handlers.
        ButterKnife.bind(this, contentView);

        setContentView(contentView);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);

        ColorDrawable dw = new ColorDrawable(0xB0F1F1F1);
        setBackgroundDrawable(dw);

        // Requiring the input method with adjust-resize lets a soft keyboard shrink the window
        // instead of covering the popup.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only restores opacity; dimming on show is left to the caller.
                WindowUtils.setWindowAlpha(context, 1f);
            }
        });
    }


    public void hideRecordLine(){
        // GONE removes the line from layout, so it takes no space.
        recordLine.setVisibility(View.GONE);
    }

    @OnClick({R.id.camera_tv, R.id.cancel_tv, R.id.photo_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_tv:
                listener.onTakePhoto();
                break;
            case R.id.photo_tv:
                listener.onChoosePhoto();
                break;
            case R.id.cancel_tv:
                listener.onCancel();
                break;
        }
        dismiss();
    }

    public interface OnPhotoActionListener {
        void onTakePhoto();

        void onChoosePhoto();

        void onTakeRecord();

        void onCancel();
    }
}
