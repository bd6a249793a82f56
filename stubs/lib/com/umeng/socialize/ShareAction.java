package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK's ShareAction (not served): a share "goes out" by being kept in
 * {@link #sent}, and the callback hears it succeed, as the service would answer.
 */
public class ShareAction {
    /** What was shared, in order: the platform and the web page. */
    public static final List<Object[]> sent = new ArrayList<>();
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only records the share and calls onStart, onResult at once; Umeng's opens the platform's app
     * and reports later.
     */
    public void share() {
        sent.add(new Object[]{platform, web});
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
