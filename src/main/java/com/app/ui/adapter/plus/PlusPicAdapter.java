/*
 * Shows one attachment per cell by loading its file URL into the content image view, falling back
 * to the default image resource; the caller chooses the item layout and supplies the attachment
 * list.
 */
package com.app.ui.adapter.plus;

import android.widget.ImageView;

import com.app.net.res.doc.SysAttachment;
import com.app.utiles.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.List;

public class PlusPicAdapter extends BaseQuickAdapter<SysAttachment> {

    public PlusPicAdapter(int layoutResId, List<SysAttachment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysAttachment item) {
        ImageView img = helper.getView(R.id.content_iv);
        ImageLoader.loadWithDefault(mContext,item.attaFileUrl,R.mipmap.default_image, img);
    }

}
