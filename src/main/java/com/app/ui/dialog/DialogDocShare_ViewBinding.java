/*
 * Wires DialogDocShare to its layout the way ButterKnife binding code does: the constructor looks
 * up the six card views by id and assigns them to the dialog's package-visible fields, then
 * attaches debouncing click listeners to the two share buttons and the save button, all forwarding
 * to onViewClicked. The three button views are kept here so unbind can detach their listeners.
 * unbind clears every field and can run only once.
 */
package com.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class DialogDocShare_ViewBinding<T extends DialogDocShare> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null as its already-cleared marker.
     */
    protected T target;

    private View shareWxFriendView;
    private View shareWxFriendCircleView;
    private View shareSaveView;

    @UiThread
    public DialogDocShare_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.docCardLl = Utils.findRequiredViewAsType(source, R.id.doc_card_ll, "field 'docCardLl'", LinearLayout.class);
        target.docIv = Utils.findRequiredViewAsType(source, R.id.doc_iv, "field 'docIv'", ImageView.class);
        target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
        target.docHosTv = Utils.findRequiredViewAsType(source, R.id.doc_hos_tv, "field 'docHosTv'", TextView.class);
        target.docDeptTv = Utils.findRequiredViewAsType(source, R.id.doc_dept_tv, "field 'docDeptTv'", TextView.class);
        target.docQrcodeIv = Utils.findRequiredViewAsType(source, R.id.doc_qrcode_iv, "field 'docQrcodeIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share_wx_friend_tv, "method 'onViewClicked'");
        shareWxFriendView = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until a re-enable
        // task posted to the view runs, so a quick double tap shares only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wx_friend_circle_tv, "method 'onViewClicked'");
        shareWxFriendCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_save_iv_tv, "method 'onViewClicked'");
        shareSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.docCardLl = null;
        target.docIv = null;
        target.docNameTv = null;
        target.docHosTv = null;
        target.docDeptTv = null;
        target.docQrcodeIv = null;

        // Removing the listeners drops the anonymous listeners' references to the target dialog.
        shareWxFriendView.setOnClickListener(null);
        shareWxFriendView = null;
        shareWxFriendCircleView.setOnClickListener(null);
        shareWxFriendCircleView = null;
        shareSaveView.setOnClickListener(null);
        shareSaveView = null;
    }
}
