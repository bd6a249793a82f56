/*
 * Patient list tab. After each load it shows the patient total through the layout tag, opens
 * patient details on a tap, and reloads when a PatChangeEvent addressed to it arrives.
 */
package com.app.ui.pager.pat;

import android.view.View;
import android.widget.AdapterView;

import com.app.net.res.pat.details.PatDetails;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.app.ui.adapter.pat.BasePatsAdapter;
import com.app.ui.data.PatChangeEvent;
import com.app.utiles.other.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatListPager extends BasePatsPager {


    /**
     * Holds the same instance passed to initAdapter, since the base class keeps its own copy
     * private.
     */
    private BasePatsAdapter adapter;

    public PatListPager(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void onInitData() {
        EventBus.getDefault().register(this);
        adapter = new BasePatsAdapter();
        initAdapter(adapter);
    }


    @Override
    protected void loadPats() {
        super.loadPats();
        // Set after super.loadPats so it counts the fresh data, e.g. 12 normal patients gives
        // "共12位患者".
        patsLayout.setTag("共"+adapter.getNormalCount()+"位患者");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and the rest shift by one, e.g. position 3 opens item 2.
        if (position == 0) return;
        PatDetails p = (PatDetails) adapter.getItem(position - 1);
        ActivityNavigator.startActivity(PatDetailsActivity.class, "2", p.getFollowDocpat().id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatChangeEvent event){
        if(!event.acceptsObject(this)) return;
        // event.number is passed through as handleLoadResult's type, so only -1 and 0 have any
        // effect.
        handleLoadResult(event.number);
    }


    @Override
    public void onDestory() {
        super.onDestory();
        EventBus.getDefault().unregister(this);
    }
}
