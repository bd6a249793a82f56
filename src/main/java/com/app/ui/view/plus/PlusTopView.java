/*
 * TextView that renders a result banner from an AppointmentOutpatientDTO's numStatus. AGREED and
 * REFUSED show a fixed first line plus the result description, each with its own icon and text
 * colour. APPLYING hides the view, and any other status leaves the view as it was.
 */
package com.app.ui.view.plus;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.ui.keyboard.BarTextStyler;
import com.gj.eye.doctor.R;

/**
 * 处理加号结果
 */
public class PlusTopView extends TextView {

    public PlusTopView(Context context) {
        super(context);
    }

    public PlusTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlusTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(AppointmentOutpatientDTO data){
        // numStatus must not be null, because a switch on a null String throws
        // NullPointerException.
        String status = data.numStatus;
        String text = "";
        // -1 marks "not set" for both resource ids; only the two visible statuses assign them.
        int icon = -1;
        int color = -1;

        switch (status){
            case "AGREED":
                setVisibility(VISIBLE);
                text += "加号已成功\n";
                text += data.resultDescription;
                icon = R.mipmap.plus_agree;
                color = R.color.plus_top_text;
                break;
            case "REFUSED":
                setVisibility(VISIBLE);
                text += "加号已拒绝\n";
                text += data.resultDescription;
                icon = R.mipmap.plus_refuse;
                color = R.color.color99;
                break;
            case "APPLYING":
                setVisibility(GONE);
                break;
        }

        if(color != -1){
            setTextColor(getResources().getColor(color));
        }

        // APPLYING and unknown statuses arrive here with empty text and no icon, so styling is
        // skipped; for APPLYING the view is already hidden.
        if(TextUtils.isEmpty(text) || icon == -1){
            return;
        }

        // Only AGREED and REFUSED reach this call, each with both an icon and text set.
        BarTextStyler.setTextStyle(this,
                icon,
                text,
                0);
    }
}
