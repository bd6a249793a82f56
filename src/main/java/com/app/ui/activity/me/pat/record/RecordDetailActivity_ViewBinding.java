/*
 * Connects the views of RecordDetailActivity to its fields, found in the given root view, and
 * sends clicks on the date text and the delete button to the activity's onClick. unbind() undoes
 * all of this in reverse and must be called at most once.
 */
package com.app.ui.activity.me.pat.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class RecordDetailActivity_ViewBinding<T extends RecordDetailActivity> implements Unbinder {
    /**
     * The activity being bound. It is cleared in unbind(), and the null check there detects a
     * second call.
     */
    protected T target;

    /**
     * The two clickable views are kept so that unbind() can detach their listeners.
     */
    private View recordDataTvView;
    private View delRecordBtnView;

    @UiThread
    public RecordDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so the layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.record_data_tv, "field 'recordDataTv' and method 'onClick'");
        target.recordDataTv = Utils.castView(view, R.id.record_data_tv, "field 'recordDataTv'", TextView.class);
        recordDataTvView = view;
        // DebouncingOnClickListener passes the click to the activity's onClick, which tells the
        // date text from the delete button by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views without click handlers are only looked up, cast and assigned.
        target.dataDocInfoTv = Utils.findRequiredViewAsType(source, R.id.data_doc_info_tv, "field 'dataDocInfoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.del_record_btn, "field 'delRecordBtn' and method 'onClick'");
        target.delRecordBtn = Utils.castView(view, R.id.del_record_btn, "field 'delRecordBtn'", Button.class);
        delRecordBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recordDelLl = Utils.findRequiredViewAsType(source, R.id.record_del_ll, "field 'recordDelLl'", LinearLayout.class);
        target.recordContextEt = Utils.findRequiredViewAsType(source, R.id.record_context_et, "field 'recordContextEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recordDataTv = null;
        target.dataDocInfoTv = null;
        target.delRecordBtn = null;
        target.recordDelLl = null;
        target.recordContextEt = null;

        // Removing the listeners breaks the link from the views back to the activity.
        recordDataTvView.setOnClickListener(null);
        recordDataTvView = null;
        delRecordBtnView.setOnClickListener(null);
        delRecordBtnView = null;

        this.target = null;
    }
}
