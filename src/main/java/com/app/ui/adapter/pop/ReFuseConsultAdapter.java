/*
 * Lists dictionary entries by showing each one's dicValue in the item text view; it starts with an
 * empty list, so data must be supplied afterwards.
 */
package com.app.ui.adapter.pop;

import android.widget.TextView;

import com.app.net.res.other.SysDictionary;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

public class ReFuseConsultAdapter extends BaseQuickAdapter<SysDictionary> {


    public ReFuseConsultAdapter() {
        super(R.layout.pop_rv_item, new ArrayList<SysDictionary>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SysDictionary item) {
        TextView tv = helper.getView(R.id.item_tv);
        tv.setText(item.dicValue);
    }
}
