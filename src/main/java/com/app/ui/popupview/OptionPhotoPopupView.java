/*
 * Chooser popup with camera, gallery and cancel buttons. The base constructor's initViews inflates
 * the layout and makes this popup the click handler for all three. A click forwards to the
 * matching OnPhotoOptionListener method when one is set, and then always dismisses.
 */
package com.app.ui.popupview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gj.eye.doctor.R;

public class OptionPhotoPopupView extends BasePopupView implements View.OnClickListener {

    private OnPhotoOptionListener listener;

    public OptionPhotoPopupView(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.popup_view_option_photo);
        findView(R.id.camera_tv).setOnClickListener(this);
        findView(R.id.photo_tv).setOnClickListener(this);
        findView(R.id.cancel_tv).setOnClickListener(this);
    }


    /**
     * Valid any time after construction, since initViews has already inflated the layout that
     * holds title_tv.
     */
    public void setTitle(String title){
        ((TextView) findView(R.id.title_tv)).setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_tv:
                // With no listener the switch breaks early, but dismiss below still runs, so the
                // popup closes on every click.
                if(listener == null)
                    break;
                listener.onCamera();
                break;
            case R.id.photo_tv:
                if(listener == null)
                    break;
                listener.onPhoto();
                break;
            case R.id.cancel_tv:
                if(listener == null)
                    break;
                listener.onCancel();
                break;
        }
        dismiss();
    }

    public void setListener(OnPhotoOptionListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoOptionListener {
        void onPhoto();
        void onCamera();
        void onCancel();
    }
}
