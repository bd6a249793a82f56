package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's SHARE_MEDIA (not served): the share targets the app names.
 */
public enum SHARE_MEDIA {
    /**
     * Only two of Umeng's platforms.
     */
    WEIXIN, WEIXIN_CIRCLE
}
