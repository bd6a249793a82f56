/*
 * Connects an AddArtRecordAdapter row holder to its layout. The constructor looks up each child
 * view by id inside source and stores it in the holder's matching field, and unbind clears those
 * fields again. The lookups use the required-view helpers, so a missing id or a view of the wrong
 * type fails at bind time, with the quoted field name in the message. unbind may be called only
 * once for each binding.
 */
package com.app.ui.adapter.article;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.RecordSeekBar;
import com.gj.eye.doctor.R;

public class AddArtRecordAdapter$ViewHolder_ViewBinding<T extends AddArtRecordAdapter.ViewHolder> implements Unbinder {
    /**
     * This is the holder being filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    protected T target;

    @UiThread
    public AddArtRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
        // The target is kept so that unbind can later null the same fields it filled.
        this.target = target;

        target.articleVoiceIv = Utils.findRequiredViewAsType(source, R.id.article_voice_iv, "field 'articleVoiceIv'", ImageView.class);
        target.articleVoiceTv = Utils.findRequiredViewAsType(source, R.id.article_voice_tv, "field 'articleVoiceTv'", TextView.class);
        target.articleVoiceSb = Utils.findRequiredViewAsType(source, R.id.article_voice_sb, "field 'articleVoiceSb'", RecordSeekBar.class);
        target.articleVoiceScheduleTv = Utils.findRequiredViewAsType(source, R.id.article_voice_schedule_tv, "field 'articleVoiceScheduleTv'", TextView.class);
        target.articleVoiceTimeTv = Utils.findRequiredViewAsType(source, R.id.article_voice_time_tv, "field 'articleVoiceTimeTv'", TextView.class);
        target.voiceDeleteTv = Utils.findRequiredViewAsType(source, R.id.voice_delete_tv, "field 'voiceDeleteTv'", TextView.class);
        target.voiceNameRestTv = Utils.findRequiredViewAsType(source, R.id.voice_name_rest_tv, "field 'voiceNameRestTv'", TextView.class);
        target.voiceSendTv = Utils.findRequiredViewAsType(source, R.id.voice_send_tv, "field 'voiceSendTv'", TextView.class);
        target.articleVoiceRl = Utils.findRequiredViewAsType(source, R.id.article_voice_rl, "field 'articleVoiceRl'", RelativeLayout.class);
        // The divider is read as a plain View, so no type check applies to it.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.articleVoiceIv = null;
        target.articleVoiceTv = null;
        target.articleVoiceSb = null;
        target.articleVoiceScheduleTv = null;
        target.articleVoiceTimeTv = null;
        target.voiceDeleteTv = null;
        target.voiceNameRestTv = null;
        target.voiceSendTv = null;
        target.articleVoiceRl = null;
        target.view = null;

        this.target = null;
    }
}
