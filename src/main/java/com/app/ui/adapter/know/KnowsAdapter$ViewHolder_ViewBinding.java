/*
 * Binds the view holder's widget fields to the views of one inflated row, and later clears them.
 * The constructor looks up each child of the row by its resource id and stores it on the holder.
 * unbind nulls those same fields and drops the holder, so it can succeed only once per binding.
 */
package com.app.ui.adapter.know;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class KnowsAdapter$ViewHolder_ViewBinding<T extends KnowsAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder whose fields are filled in; unbind sets this to null, which marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * Each lookup searches below source and throws an exception naming the field if the id is
     * missing or the view has the wrong type. A layout lacking any of these ids therefore cannot
     * be bound.
     */
    @UiThread
    public KnowsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.docHeadIv = Utils.findRequiredViewAsType(source, R.id.doc_head_iv, "field 'docHeadIv'", ImageView.class);
        target.docNameTv = Utils.findRequiredViewAsType(source, R.id.doc_name_tv, "field 'docNameTv'", TextView.class);
        target.docWorkTv = Utils.findRequiredViewAsType(source, R.id.doc_work_tv, "field 'docWorkTv'", TextView.class);
        target.docTagTv = Utils.findRequiredViewAsType(source, R.id.doc_tag_tv, "field 'docTagTv'", TextView.class);
        target.msgContentTv = Utils.findRequiredViewAsType(source, R.id.msg_content_tv, "field 'msgContentTv'", TextView.class);
        target.magVoiceIl = Utils.findRequiredViewAsType(source, R.id.mag_voice_il, "field 'magVoiceIl'", RelativeLayout.class);
        target.voicePlayIv = Utils.findRequiredViewAsType(source, R.id.voice_play_iv, "field 'voicePlayIv'", ImageView.class);
        target.voicePlayMsgTv = Utils.findRequiredViewAsType(source, R.id.voice_play_msg_tv, "field 'voicePlayMsgTv'", TextView.class);
        target.voicePlayLengthTv = Utils.findRequiredViewAsType(source, R.id.voice_play_length_tv, "field 'voicePlayLengthTv'", TextView.class);
        target.msgPraiseTv = Utils.findRequiredViewAsType(source, R.id.msg_praise_tv, "field 'msgPraiseTv'", TextView.class);
        target.msgSeesTv = Utils.findRequiredViewAsType(source, R.id.msg_sees_tv, "field 'msgSeesTv'", TextView.class);
        // The divider is kept as a plain View, so no type check or cast is needed.
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.docHeadIv = null;
        target.docNameTv = null;
        target.docWorkTv = null;
        target.docTagTv = null;
        target.msgContentTv = null;
        target.magVoiceIl = null;
        target.voicePlayIv = null;
        target.voicePlayMsgTv = null;
        target.voicePlayLengthTv = null;
        target.msgPraiseTv = null;
        target.msgSeesTv = null;
        target.lineView = null;

        this.target = null;
    }
}
