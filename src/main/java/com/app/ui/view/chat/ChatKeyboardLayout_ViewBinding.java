/*
 * Binds a ChatKeyboardLayout to its layout with Butter Knife. The constructor looks up each view
 * by id under source, stores five of them in the target's fields and routes clicks on eight views
 * to target.onClick. unbind reverses this by clearing those fields and click listeners. The
 * constructor must run on the UI thread. unbind may run only once, because a second call finds
 * target already null and throws.
 */
package com.app.ui.view.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.RecordTextView;
import com.gj.eye.doctor.R;

public class ChatKeyboardLayout_ViewBinding<T extends ChatKeyboardLayout> implements Unbinder {
    /**
     * Kept so unbind can clear the target's fields; it is set to null at the end of unbind to mark
     * the binding as cleared.
     */
    protected T target;

    /**
     * The clickable views are held here, including those the target has no field for, so unbind
     * can detach their listeners.
     */
    private View chatSendTvView;

    private View chatTypeIvView;

    private View chatSendCameraTvView;

    private View chatSendImageTvView;

    private View chatSendArticleTvView;

    private View chatMoreIvView;

    private View chatExamineTvView;

    private View chatCheckoutTvView;

    @UiThread
    public ChatKeyboardLayout_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string names
        // the field and method for that error.
        view = Utils.findRequiredView(source, R.id.chat_send_tv, "field 'chatSendTv' and method 'onClick'");
        // castView checks that the found view is a TextView and fails with the field name if it is
        // not.
        target.chatSendTv = Utils.castView(view, R.id.chat_send_tv, "field 'chatSendTv'", TextView.class);
        chatSendTvView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.chatEt = Utils.findRequiredViewAsType(source, R.id.chat_et, "field 'chatEt'", EditText.class);
        target.moreLl = Utils.findRequiredViewAsType(source, R.id.more_ll, "field 'moreLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.chat_type_iv, "field 'chatTypeIv' and method 'onClick'");
        target.chatTypeIv = Utils.castView(view, R.id.chat_type_iv, "field 'chatTypeIv'", ImageView.class);
        chatTypeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.chatRecordTv = Utils.findRequiredViewAsType(source, R.id.chat_record_tv, "field 'chatRecordTv'", RecordTextView.class);
        // From here on the views are needed only for their clicks, so nothing is written to the
        // target.
        view = Utils.findRequiredView(source, R.id.chat_send_camera_tv, "method 'onClick'");
        chatSendCameraTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_send_iamge_tv, "method 'onClick'");
        chatSendImageTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_send_article_tv, "method 'onClick'");
        chatSendArticleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_more_iv, "method 'onClick'");
        chatMoreIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_examine_tv, "method 'onClick'");
        chatExamineTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_checkout_tv, "method 'onClick'");
        chatCheckoutTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * A subclass that overrides unbind must call this version so that these bindings still get
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the bindings are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.chatSendTv = null;
        target.chatEt = null;
        target.moreLl = null;
        target.chatTypeIv = null;
        target.chatRecordTv = null;

        // Removing each listener drops the view's reference back to the target, and the stored
        // view is then cleared as well.
        chatSendTvView.setOnClickListener(null);
        chatSendTvView = null;
        chatTypeIvView.setOnClickListener(null);
        chatTypeIvView = null;
        chatSendCameraTvView.setOnClickListener(null);
        chatSendCameraTvView = null;
        chatSendImageTvView.setOnClickListener(null);
        chatSendImageTvView = null;
        chatSendArticleTvView.setOnClickListener(null);
        chatSendArticleTvView = null;
        chatMoreIvView.setOnClickListener(null);
        chatMoreIvView = null;
        chatExamineTvView.setOnClickListener(null);
        chatExamineTvView = null;
        chatCheckoutTvView.setOnClickListener(null);
        chatCheckoutTvView = null;

        this.target = null;
    }
}
