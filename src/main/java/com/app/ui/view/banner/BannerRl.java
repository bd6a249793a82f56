/*
 * Wraps a ViewPager fed by a BannerAdapter. setBannerData copies and sorts the ads, gives the
 * adapter their picture links in the same order and restarts the timer, so a page position always
 * indexes ads directly. The view itself is the repeating task: run moves on one page and reposts
 * itself while autoPlay is on, and detaching removes it.
 */
package com.app.ui.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.net.res.other.banner.SysAdSetting;
import com.app.ui.activity.WebViewActivity;
import com.app.utiles.other.ActivityNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The home banner: the ads' pictures (adUrl) in showIndex order; a tap on a "URL" ad opens its
 * clickVal in the web screen. With autoPlay the pictures turn every 4 s.
 */
public class BannerRl extends RelativeLayout implements BannerAdapter.ItemClickListener, Runnable {
    private final ViewPager viewPager;
    private final BannerAdapter adapter;
    /**
     * Kept in the same order as the adapter's images, so onItemClick can use the clicked position
     * as an index here.
     */
    private List<SysAdSetting> ads = new ArrayList<>();
    private boolean autoPlay;

    public BannerRl(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        adapter = new BannerAdapter(context);
        adapter.setListenr(this);
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<SysAdSetting> list, boolean autoPlay) {
        // A copy, so sorting never reorders the caller's list; null becomes an empty list.
        ads = list == null ? new ArrayList<SysAdSetting>() : new ArrayList<>(list);
        // showIndex may be missing: those ads go last.
        Collections.sort(ads, new Comparator<SysAdSetting>() {
            @Override
            public int compare(SysAdSetting a, SysAdSetting b) {
                int x = a.showIndex == null ? Integer.MAX_VALUE : a.showIndex;
                int y = b.showIndex == null ? Integer.MAX_VALUE : b.showIndex;
                // Example: showIndex values 2, null and 1 sort to 1, 2, null. Equal values keep
                // their order, because Collections.sort is stable.
                return x < y ? -1 : x == y ? 0 : 1;
            }
        });
        List<String> images = new ArrayList<>();
        for (SysAdSetting ad : ads) {
            images.add(ad.adUrl);
        }
        adapter.setImages(images);
        this.autoPlay = autoPlay;
        // Any pending turn is dropped first, so repeated calls never run two timers.
        removeCallbacks(this);
        // One picture has nowhere to turn, and with no pictures the modulo in run would divide by
        // zero.
        if (autoPlay && ads.size() > 1) {
            postDelayed(this, 4000);
        }
    }

    @Override
    public void run() {
        // Wraps from the last page to the first: with a count of 3, page 2 goes to (2 + 1) % 3 =
        // 0.
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
        if (autoPlay) {
            postDelayed(this, 4000);
        }
    }

    @Override
    public void onItemClick(int position) {
        SysAdSetting ad = ads.get(position);
        if ("URL".equals(ad.clickType)) {
            // Only "URL" ads react to a tap; the ad's name and clickVal go to WebViewActivity.
            ActivityNavigator.startActivity(WebViewActivity.class, ad.adName, ad.clickVal);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer moves a view that has left the window.
        removeCallbacks(this);
    }
}
