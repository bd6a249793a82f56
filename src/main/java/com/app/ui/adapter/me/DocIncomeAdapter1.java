/*
 * Fills the rows of an income list from IncomeSourceRes items. Row views are reused through the
 * ViewHolder kept in each row's tag. Every call rewrites the patient name, avatar, income
 * description, amount and formatted time. It also shows the divider on every row except the last.
 */
package com.app.ui.adapter.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.me.income.IncomeSourceRes;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

/**
 * 收入明细适配器
 *
 */

public class DocIncomeAdapter1 extends BaseListAdapter<IncomeSourceRes> {


    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IncomeSourceRes incomeSource = items.get(position);
        holder.nameTv.setText(incomeSource.patName);
        ImageLoader.loadWithPlaceholder(parent.getContext(), incomeSource.patAvatar, R.mipmap.default_head_pat, holder.picIv);
        holder.contentTv.setText(incomeSource.getIncomeProject());
        // The stored amount is divided by 100 for display, and 0.0F is passed as the fallback for
        // the parse. Example: "1250" becomes 1250 / 100 = 12.5.
        float money = NumberUtils.parseFloatOrDefault(incomeSource.amount, 0.0F) / 100.0F;
        // String.valueOf on a float keeps at least one decimal and does no fixed two-place
        // formatting, so 12.5 shows "12.5" and 3 shows "3.0".
        holder.moneyTv.setText(String.valueOf(money));
        holder.dataTv.setText(DateFormatter.formatDate(incomeSource.incomeTime, DateFormatter.dateMinuteFormat));
        // The last position hides the divider with GONE, so it takes no space either. With 5
        // items, only position 4 hides it and positions 0 to 3 show it.
        int i = items.size() - 1 == position ? View.GONE : View.VISIBLE;
        holder.lineView.setVisibility(i);
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.pic_iv)
        ImageView picIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.data_tv)
        TextView dataTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.line_view)
        View lineView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
