/*
 * Lists health record entries, each showing the formatted medical history date and content above a
 * four-column grid of its attachment images. Tapping an image opens a preview of all of that
 * entry's image URLs, starting at the tapped one. The adapter starts with no data, and update and
 * delete replace or drop an entry by position and then redraw the whole list.
 */
package com.app.ui.adapter.pat.record;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.net.res.me.record.RecordDetailsRes;
import com.app.net.res.me.record.RecordVoRes;
import com.app.net.res.other.loading.AttaRes;
import com.app.ui.activity.pats.record.RecordsActivity;
import com.app.utiles.photo.ImageSelectManager;
import com.app.utiles.date.DateFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordAdapter extends BaseQuickAdapter<RecordVoRes> {

    ImageSelectManager imageSelectManager;


    public HealthRecordAdapter(RecordsActivity context) {
        super(R.layout.item_health_record, null);
        // The preview manager is built once from the activity and shared by every row's click
        // listener.
        imageSelectManager = new ImageSelectManager(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, RecordVoRes item) {
        RecordDetailsRes record = item.medicalHistory;
        helper.setText(R.id.date_tv, DateFormatter.formatDate(record.medicalTime, DateFormatter.dateFormat));
        helper.setText(R.id.record_context_tv, item.medicalHistory.medContent);

        final List<AttaRes> attas = item.attaList;
        RecyclerView rv = helper.getView(R.id.rv);

        // A new image adapter and grid manager are made on each bind, so a recycled row always
        // shows the attachments of the entry it is bound to.
        final RecordImageApater imageApater = new RecordImageApater(R.layout.item_health_item, attas);
        rv.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                //不滚动
                return false;
            }
        });

        rv.setAdapter(imageApater);
        imageApater.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                attas.get(position);

                // URLs are collected in attachment order, so the clicked position indexes the same
                // image in the preview list; for example, tapping the third of four images starts
                // the preview at index 2.
                ArrayList<String> list = new ArrayList<>();
                for (AttaRes a : attas) {
                    list.add(a.url);
                }

                imageSelectManager.previewImages(list, position);
            }
        });

    }

    public void update(int position, RecordVoRes vo) {
        this.mData.set(position, vo);
        notifyDataSetChanged();
    }

    public void delete(int position) {
        this.mData.remove(position);
        notifyDataSetChanged();
    }
}
