/*
 * Fills each row of a BaseQuickAdapter list with one string, written into the tag_tv view of the
 * layout passed in.
 */
package com.app.ui.adapter.consult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.List;

public class ConsultTagAdapter extends BaseQuickAdapter<String> {

    public ConsultTagAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tag_tv, item);
    }
}
