/*
 * Carries a list position, a list of attachment results and one MediaData item.
 */
package com.app.ui.data;

import com.app.net.res.other.loading.AttaRes;
import com.app.ui.bean.MediaData;

import java.util.List;

public class UploadEvent extends RefreshItem {
    public int position;
    public List<AttaRes> attachments;
    public MediaData media;
}
