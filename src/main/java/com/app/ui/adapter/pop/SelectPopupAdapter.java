/*
 * Lists select popup items by title in each row's bank name text view, starting with an empty
 * list. modifyTextColor recolors every row by setting a flag and color that convert applies
 * through changeTextViewColor.
 */
package com.app.ui.adapter.pop;

import android.widget.TextView;

import com.app.net.res.other.SelectPopItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

public class SelectPopupAdapter extends BaseQuickAdapter<SelectPopItem> {

    public boolean isChangeColor = false;
    private int color = 0;

    public void modifyTextColor(int color) {
        // With no items the call returns early, leaving the flag off so rows added later keep the
        // layout's own color.
        if (getData().size() == 0) {
            return;
        }
        isChangeColor = true;
        this.color = color;
        notifyDataSetChanged();
    }

    public SelectPopupAdapter() {
        super(R.layout.item_select, new ArrayList<SelectPopItem>());
    }

    public void changeTextViewColor(TextView tv) {
        if (isChangeColor) {
            tv.setTextColor(color);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPopItem item) {
        TextView textView = helper.getView(R.id.bank_name_tv);
        textView.setText(item.title);
        changeTextViewColor(textView);
    }

}
