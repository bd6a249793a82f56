/*
 * Fills the rows of a registration list from ReportInfo items, reusing row views. A new
 * item_registration row is inflated and given a ViewHolder in its tag only when convertView is
 * null; otherwise the holder is read from the tag. Four ReportInfo strings are then copied into
 * four text views.
 */
package com.app.ui.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.model.ReportInfo;
import com.app.ui.adapter.base.BaseListAdapter;
import com.gj.eye.doctor.R;

public class RegistrationAdapter extends BaseListAdapter<ReportInfo> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_registration, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on the tag set in the branch above; a row view tagged with anything
            // else would fail here with a ClassCastException.
            holder = (ViewHolder) convertView.getTag();
        }
        ReportInfo reportInfo = items.get(position);
        // Mapping used: unit goes to the hospital text, code to the type, value to the time and
        // name to the state. registrationIv is bound but not set here, so it keeps whatever the
        // layout gives it.
        holder.registrationHospitalTv.setText(reportInfo.unit);
        holder.registrationTypeTv.setText(reportInfo.code);
        holder.registrationTimeTv.setText(reportInfo.value);
        holder.registrationStateTv.setText(reportInfo.name);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.registration_iv)
        ImageView registrationIv;
        @BindView(R.id.registration_type_tv)
        TextView registrationTypeTv;
        @BindView(R.id.registration_time_tv)
        TextView registrationTimeTv;
        @BindView(R.id.registration_state_tv)
        TextView registrationStateTv;
        @BindView(R.id.registration_hospital_tv)
        TextView registrationHospitalTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
