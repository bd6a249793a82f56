/*
 * Fills the rows of a health information list from AddressInfo items. getItemView inflates
 * item_health_information only when no recycled row is passed in, and it stores a new ViewHolder
 * in the row's tag. On reuse it reads the holder back from the tag. Each call then writes the
 * item's code and name into the two text views and loads the item's unit into the image view.
 */
package com.app.ui.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.model.AddressInfo;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.utiles.image.ImageLoader;
import com.gj.eye.doctor.R;

/**
 * 健康资讯适配器
 */
public class HealthInformationAdapter extends BaseListAdapter<AddressInfo> {


    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so inflating and view lookups
        // happen once per row view, not once per item.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_information, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressInfo addressInfo = items.get(position);
        holder.informationMsgTv.setText(addressInfo.code);
        holder.informationTypeTv.setText(addressInfo.name);
        // The unit string is handed to ImageLoader as the image source, with default_image passed
        // as the fallback picture.
        ImageLoader.loadWithDefault(parent.getContext(), addressInfo.unit, R.mipmap.default_image, holder.informationIv);
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.information_iv)
        ImageView informationIv;
        @BindView(R.id.information_msg_tv)
        TextView informationMsgTv;
        @BindView(R.id.information_type_tv)
        TextView informationTypeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
