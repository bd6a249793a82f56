package com.app.ui.pager.pat;

import android.widget.HeaderViewListAdapter;
import com.app.ui.view.refresh.RefreshMoreList;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.net.res.pat.details.PatDetails;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.adapter.pat.BasePatsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PatientsTest extends ScreenTestSupport {

    private static BasePatsAdapter adapter(RefreshMoreList list) {
        return (BasePatsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String name(BasePatsAdapter adapter, int i) {
        return ((PatDetails) adapter.getItem(i)).getName();
    }

    @Test
    public void patientList_pullToRefreshLoadsVipsFirstThenAtoZWithCount() {
        login();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PatListPager pager = new PatListPager(host);
        host.setContentView(pager.getView());
        RefreshMoreList list = pager.patsLayout.getListView();

        list.onRefresh();
        waitFor(() -> adapter(list).getCount() == 7);
        BasePatsAdapter adapter = adapter(list);
        assertEquals("陈七", name(adapter, 0));
        assertEquals("张三", name(adapter, 1));
        assertTrue(((PatDetails) adapter.getItem(1)).isVip());
        assertEquals("陈七", name(adapter, 2));
        assertEquals("李老师", name(adapter, 3));
        assertEquals("王五", name(adapter, 4));
        TextView header = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("共5位患者", header.getText().toString());
    }
}
