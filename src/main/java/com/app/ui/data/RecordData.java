/*
 * Carries a title, content, type code, count and one RecordVoRes record.
 */
package com.app.ui.data;

import com.app.net.res.me.record.RecordVoRes;

public class RecordData extends RefreshItem {
    public String title;
    public String content;
    public int type;
    public int count;
    public RecordVoRes record;
}
