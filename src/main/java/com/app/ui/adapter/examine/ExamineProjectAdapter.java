/*
 * Backs a list of examination projects with multi-select. toggleSelect takes a tapped position and
 * flips that item's membership in two parallel collections, the selected objects and their ids,
 * then redraws. getItemView marks each row checked or unchecked by looking its id up in the id
 * list, shows the name, and hides the divider on the last row. The two collections stay in step
 * only while every selection change goes through toggleSelect.
 */
package com.app.ui.adapter.examine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.me.examine.ExamineProjectRes;
import com.app.ui.adapter.base.BaseListAdapter;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

/**
 * 选择检查项目的适配器
 */
public class ExamineProjectAdapter extends BaseListAdapter<ExamineProjectRes>
{

    /**
     * Returned as is by getSelectedProjects, so callers get the live list rather than a snapshot.
     */
    private ArrayList<ExamineProjectRes> selectedProjects = new ArrayList<ExamineProjectRes>();//选择的项目
    private ArrayList<String> selectedIds = new ArrayList<String>();//已选择项目的id


    public ArrayList<ExamineProjectRes> getSelectedProjects() {
        return selectedProjects;
    }

    /**
     * 获取已选择项目数
     */
    public int getSelectedCount() {
        return selectedIds.size();
    }


    /**
     * 勾选或取消勾选
     */
    public void toggleSelect(int position) {
        ExamineProjectRes item = items.get(position);
        toggleProject(item);
        String id = item.id;
        // toggleProject has already flipped the object list, and this flips the id list the same
        // way. For example, tapping an unselected row adds it to both lists, and tapping it again
        // removes it from both.
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
            notifyDataSetChanged();
            return;
        }
        selectedIds.add(id);
        notifyDataSetChanged();

    }

    /**
     * Matches by id, not by object identity, so another instance with the same id counts as
     * selected and is removed. Only the first match is removed.
     */
    private void toggleProject(ExamineProjectRes project) {
        String id = project.id;
        for (int i = 0; i < selectedProjects.size(); i++) {
            ExamineProjectRes item = selectedProjects.get(i);
            if (item.id.equals(id)) {
                selectedProjects.remove(i);
                return;
            }
        }
        selectedProjects.add(project);
    }


    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        //使用ViewHolder方法，提示效率
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the inflater does not apply the row root's layout
            // params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_examine_project, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ExamineProjectRes item = items.get(position);


        //设置勾选显示框
        int imgId = selectedIds.contains(item.id)
                ? R.mipmap.pay_option_true
                : R.mipmap.pay_option_false;
        viewHolder.optionIv.setImageResource(imgId);

        viewHolder.projectNameTv.setText(item.itemName);
        // With 5 items, only position 4 hides its divider, so no line trails under the last row.
        viewHolder.line.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.option_iv)
        ImageView optionIv;
        @BindView(R.id.project_name_tv)
        TextView projectNameTv;
        @BindView(R.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
