/*
 * Renders examination types as a plain list of names with dividers and keeps no selection state.
 * Row views are reused by storing a ViewHolder in the tag of each freshly inflated row. Each row
 * shows the item's inspectionName, and its divider is hidden only on the last position.
 */
package com.app.ui.adapter.examine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.me.examine.ExamineTypeRes;
import com.app.ui.adapter.base.BaseListAdapter;
import com.gj.eye.doctor.R;

/**
 * 选择检查类型的适配器
 */
public class ExamineTypeAdapter extends BaseListAdapter<ExamineTypeRes>
{

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        //使用ViewHolder方法，提示效率
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_examine_type, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The cast works because every reused view came from the inflate branch above, which
            // always sets this tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ExamineTypeRes item = items.get(position);
        viewHolder.examineNameTv.setText(item.inspectionName);


        // The comparison uses the current items size, so after the list grows, the old last row
        // gets its divider back on the next redraw.
        viewHolder.line.setVisibility(position==items.size()-1?View.GONE:View.VISIBLE);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.examine_name_tv)
        TextView examineNameTv;
        @BindView(R.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
