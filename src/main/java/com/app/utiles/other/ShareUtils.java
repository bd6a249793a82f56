/*
 * Shares a web link with title, description and thumbnail to a WEIXIN target through the
 * com.umeng.socialize library, and shows a toast for success, failure or cancel.
 */
package com.app.utiles.other;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享网页到微信好友、朋友圈（友盟分享）
 */
public class ShareUtils {
    /**
     * Lazily created shared instance; ShareUtils has no other fields.
     */
    private static ShareUtils instance;

    public static ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    /** type 1 微信好友, 2 朋友圈 */
    public void share(Activity activity, String url, String image, String title, String text, int type, int icon) {
        // Any type other than 2, not only 1, goes to WEIXIN.
        share(activity, url, image, title, text, type == 2 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN, icon);
    }

    public void share(Activity activity, String url, String image, String title, String text) {
        // Short form: shares to WEIXIN, with the app launcher icon as the thumbnail when image is
        // empty.
        share(activity, url, image, title, text, SHARE_MEDIA.WEIXIN, com.gj.eye.doctor.R.mipmap.ic_launcher);
    }

    /** The picture is the image's URL, or the icon when there is none. */
    public void share(Activity activity, String url, String image, String title, String text, SHARE_MEDIA media, int icon) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the icon resource; a
        // non-empty image string is loaded as a URL.
        web.setThumb(TextUtils.isEmpty(image) ? new UMImage(activity, icon) : new UMImage(activity, image));
        // A fresh ShareListener is attached to each share, so every share reports its own result.
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(new ShareListener()).share();
    }

    /**
     * A non-static inner class, so each listener holds a reference to the ShareUtils instance;
     * onStart does nothing and each of the other callbacks shows one toast.
     */
    class ShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享已取消");
        }
    }
}
