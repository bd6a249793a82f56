/*
 * Lists knowledge modules by name with a single-choice marker. setSelectView clears every item's
 * isSelect, sets it on the first item whose id equals the given one, and redraws. convert then
 * shows the marker icon only for selected items. The adapter starts with an empty list, and
 * setSelectView returns at once while the list is empty.
 */
package com.app.ui.adapter.know;

import android.view.View;
import android.widget.ImageView;

import com.app.net.res.knowledge.DocKnowPlateRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class KnowTagSelectAdapter extends BaseQuickAdapter<DocKnowPlateRes> {


    public KnowTagSelectAdapter() {
        super(R.layout.item_know_tag_select, new ArrayList<DocKnowPlateRes>());
    }

    public void setSelectView(DocKnowPlateRes res) {
        if (getData().size() == 0) {
            return;
        }
        List<DocKnowPlateRes> docKnowPlateRes = (List<DocKnowPlateRes>) getData();
        for (DocKnowPlateRes tagTv : docKnowPlateRes) {
            tagTv.isSelect = false;
        }
        for (DocKnowPlateRes tagTv : docKnowPlateRes) {
            // If no id matches, every item ends up unselected. A null res fails on this
            // dereference.
            if (tagTv.id.equals(res.id)) {
                tagTv.isSelect = true;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DocKnowPlateRes res) {
        helper.setText(R.id.tag_name_tv, res.moduleName);

        ImageView selectIv = (ImageView) helper.getView(R.id.select_iv);

        // GONE rather than INVISIBLE, so unselected rows give up the icon's space.
        if (res.isSelect) {
            selectIv.setVisibility(View.VISIBLE);
        } else {
            selectIv.setVisibility(View.GONE);
        }

    }

}
