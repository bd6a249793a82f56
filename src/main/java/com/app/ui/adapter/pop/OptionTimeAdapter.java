/*
 * Shows each time string of the list as one row. A recycled row view comes with its ViewHolder
 * stored in the view tag, so the layout is inflated and bound only when no row view is passed in.
 */
package com.app.ui.adapter.pop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ui.adapter.base.BaseListAdapter;
import com.gj.eye.doctor.R;

/**
 * 选择时间adapter
 */
public class OptionTimeAdapter extends BaseListAdapter<String> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_time, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets later calls that reuse this view skip the view
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String item = items.get(position);
        holder.timeTv.setText(item);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
