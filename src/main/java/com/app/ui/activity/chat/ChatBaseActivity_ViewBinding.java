/*
 * Connects ChatBaseActivity's four view fields to views found by id in source, each required and
 * checked against its type. unbind sets those fields and the stored target back to null; a second
 * call throws because the target is already gone.
 */
package com.app.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.chat.ChatKeyboardLayout;
import com.app.ui.view.list.ListRefreshCustom;
import com.gj.eye.doctor.R;

public class ChatBaseActivity_ViewBinding<T extends ChatBaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatBaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.chatLv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'chatLv'", ListRefreshCustom.class);
    target.chatKeyLayout = Utils.findRequiredViewAsType(source, R.id.chat_key_board_layout, "field 'chatKeyLayout'", ChatKeyboardLayout.class);
    target.bottemTagTv = Utils.findRequiredViewAsType(source, R.id.bottem_tag_tv, "field 'bottemTagTv'", TextView.class);
    target.chatVipTv = Utils.findRequiredViewAsType(source, R.id.chat_vip_tv, "field 'chatVipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatLv = null;
    target.chatKeyLayout = null;
    target.bottemTagTv = null;
    target.chatVipTv = null;

    this.target = null;
  }
}
