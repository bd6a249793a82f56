/*
 * Wires the six views of a chat list row into the fields of ChatLatelyPatAdapter.ViewHolder, and
 * later clears them. The constructor finds each view by id inside the given row view and stores it
 * on the holder. unbind nulls those fields and drops the holder reference, so it can succeed only
 * once per binding.
 */
package com.app.ui.adapter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ChatLatelyPatAdapter$ViewHolder_ViewBinding<T extends ChatLatelyPatAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChatLatelyPatAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the row has no view with this id or
        // the view is not of the given class. So the row layout must contain all six ids.
        target.patIv = Utils.findRequiredViewAsType(source, R.id.pat_iv, "field 'patIv'", ImageView.class);
        target.patNameTv = Utils.findRequiredViewAsType(source, R.id.pat_name_tv, "field 'patNameTv'", TextView.class);
        target.patVipIv = Utils.findRequiredViewAsType(source, R.id.pat_vip_iv, "field 'patVipIv'", ImageView.class);
        target.chatTimeTv = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'chatTimeTv'", TextView.class);
        target.chatMsgTv = Utils.findRequiredViewAsType(source, R.id.chat_msg_tv, "field 'chatMsgTv'", TextView.class);
        target.chatMsgUnreadTv = Utils.findRequiredViewAsType(source, R.id.chat_msg_unread_tv, "field 'chatMsgUnreadTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and fails loudly instead of clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.patIv = null;
        target.patNameTv = null;
        target.patVipIv = null;
        target.chatTimeTv = null;
        target.chatMsgTv = null;
        target.chatMsgUnreadTv = null;

        this.target = null;
    }
}
