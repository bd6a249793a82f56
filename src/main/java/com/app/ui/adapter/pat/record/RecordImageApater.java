/*
 * Shows one attachment per grid cell by loading its URL into the record item image view, falling
 * back to the default image resource; the owning list supplies the item layout and the attachment
 * list.
 */
package com.app.ui.adapter.pat.record;

import android.widget.ImageView;

import com.app.net.res.other.loading.AttaRes;
import com.app.utiles.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.List;

public class RecordImageApater extends BaseQuickAdapter<AttaRes> {


    public RecordImageApater(int layoutResId, List<AttaRes> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttaRes item) {
        ImageView iv = helper.getView(R.id.record_item_iv);

        ImageLoader.loadWithDefault(mContext, item.url, R.mipmap.default_image, iv);
    }
}
