/*
 * Binds the picture, four text views and the divider of an income row into
 * DocIncomeAdapter1.ViewHolder, and clears them again on unbind. unbind throws if the bindings are
 * already gone.
 */
package com.app.ui.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class DocIncomeAdapter1$ViewHolder_ViewBinding<T extends DocIncomeAdapter1.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DocIncomeAdapter1$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each typed lookup throws, naming the field, when the id is missing or the found view is
        // not of the expected class.
        target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.dataTv = Utils.findRequiredViewAsType(source, R.id.data_tv, "field 'dataTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        // lineView is fetched without a type check, since the holder field is a plain View.
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.picIv = null;
        target.nameTv = null;
        target.contentTv = null;
        target.dataTv = null;
        target.moneyTv = null;
        target.lineView = null;

        this.target = null;
    }
}
