package com.app.net.res.other;

/**
 * Built locally rather than parsed, so it carries no JSON annotation and is not Serializable.
 */
public class SelectPopItem {

    public int index;//弹窗方位
    public String id;//id
    public String title;//标题
    public String content;//内容
}
