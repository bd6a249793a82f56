/*
 * Lists text suppliers as bank name rows. modifyTextColor switches every row to one color, which
 * convert applies through changeTextViewColor on each bind; until that call, rows keep the
 * layout's own text color.
 */
package com.app.ui.adapter.pop;

import android.widget.TextView;

import com.app.ui.pager.article.TextSupplier;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.List;

public class BankSelectAdapter extends BaseQuickAdapter<TextSupplier> {

    public boolean isChangeColor = false;
    private int color = 0;

    public void modifyTextColor(int color) {
        // With no data there is nothing to recolor, so the flag and color stay unset.
        if (mData.size() == 0) {
            return;
        }
        isChangeColor = true;
        this.color = color;
        notifyDataSetChanged();
    }

    public BankSelectAdapter(List<TextSupplier> data) {
        super(R.layout.item_bank_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextSupplier item) {
        TextView textView = helper.getView(R.id.bank_name_tv);
        textView.setText(item.getText());
        changeTextViewColor(textView);
    }

    public void changeTextViewColor(TextView tv) {
        if (isChangeColor) {
            tv.setTextColor(color);
        }
    }

}
