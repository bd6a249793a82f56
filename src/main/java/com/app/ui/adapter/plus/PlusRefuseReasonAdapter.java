/*
 * Lists refuse reasons as single-choice check boxes whose checked state lives in each reason's
 * ischecked flag. A click clears every flag and then sets the clicked one, redrawing the list each
 * time, and getCheckedReason returns the first reason still flagged, or null when none is.
 */
package com.app.ui.adapter.plus;

import android.view.View;
import android.widget.CheckBox;

import com.app.net.res.plus.PlusRefuseReason;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.List;

public class PlusRefuseReasonAdapter extends BaseQuickAdapter<PlusRefuseReason> {


    public PlusRefuseReasonAdapter(int layoutResId, List<PlusRefuseReason> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlusRefuseReason item) {

        // The position is captured at bind time, and the click listener later uses it to pick the
        // reason to check.
        final int position = getViewHolderPosition(helper);

        // The divider line is hidden on the last row only.
        if (position == getData().size() - 1) {
            helper.setVisible(R.id.line, false);
        }

        CheckBox checkBox = helper.getView(R.id.rb);
        checkBox.setChecked(item.ischecked);
        checkBox.setText(item.dicValue);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllItemCheck(false);
                setItemCheck(position, true);

            }
        });

    }

    public void setAllItemCheck(boolean b) {
        for (PlusRefuseReason reason : getData()) {
            reason.ischecked = b;
        }
        notifyDataSetChanged();
    }

    public void setItemCheck(int pos, boolean b) {

        getItem(pos).ischecked = b;

        notifyDataSetChanged();
    }

    public PlusRefuseReason getCheckedReason() {
        for (PlusRefuseReason reason : getData()) {
            if (reason.ischecked) {
                return reason;
            }
        }
        return null;
    }

}
