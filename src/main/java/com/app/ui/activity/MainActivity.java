package com.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.app.database.NewMsgStore;
import com.app.net.res.other.loading.LaunchDetailsRes;
import com.app.ui.activity.account.LoginActivity;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.adapter.ViewPagerAdapter;
import com.app.ui.bean.TableNewMsg;
import com.app.ui.pager.BasePager2;
import com.app.ui.pager.main.MainHomePager;
import com.app.ui.pager.main.MainMePager;
import com.app.ui.pager.main.MainPatsPager;
import com.app.ui.view.RedPointView;
import com.app.ui.view.pager.ViewPagerNotSlide;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.CacheStore;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

/**
 * The main screen: home, patients and "me" tabs. Extras: arg0 "jump" opens the cached launch ad,
 * "2" comes back after the phone was rebound, "3" signs out with the alert text in arg1.
 */
public class MainActivity extends BaseActivity {

    private ViewPagerNotSlide viewPager;
    private ArrayList<BasePager2> pagers = new ArrayList<>();
    private RedPointView[] tabs = new RedPointView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = (ViewPagerNotSlide) findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(2);
        pagers.add(new MainHomePager(this));
        pagers.add(new MainPatsPager(this));
        pagers.add(new MainMePager(this));
        viewPager.setAdapter(new ViewPagerAdapter(pagers));
        int[] ids = {R.id.main_home_tab, R.id.main_pats_tab, R.id.main_me_tab};
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            tabs[i] = (RedPointView) findViewById(ids[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
        setUnreadRead();
        onExtras();
    }

    private void showTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        viewPager.setCurrentItem(index, false);
        if (index < pagers.size()) {
            // The "me" pager redraws the profile here when it was edited.
            pagers.get(index).getView();
            pagers.get(index).onData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);
        onExtras();
    }

    private void onExtras() {
        String type = getStringExtra("arg0");
        if ("jump".equals(type)) {
            LaunchDetailsRes ad = (LaunchDetailsRes) CacheStore.getObject(CacheStore.KEY_LAUNCH_AD);
            if (ad != null && "URL".equals(ad.getClickType())) {
                ActivityNavigator.startActivity(WebViewActivity.class, ad.getAdName(), ad.getClickVal());
            }
        } else if ("2".equals(type)) {
            // The bound phone changed from the "me" tab: back there, with the profile redrawn.
            showTab(2);
        } else if ("3".equals(type)) {
            dialogFunctionSelect = new com.app.ui.dialog.DialogFunctionSelect(this);
            dialogFunctionSelect.setListener(new DialogCallback());
            dialogFunctionSelect.setTexts("提示", getStringExtra("arg1"), "", "确定");
            dialogFunctionSelect.setGravity(Gravity.CENTER);
            dialogFunctionSelect.setBackCancelable(false);
            dialogFunctionSelect.show();
            dialogFunctionSelect.setLeftVisible(true);
        }
    }

    @Override
    public void onDialogRightOption(String... msg) {
        super.onDialogRightOption(msg);
        exitLogin();
    }

    /** The red points: home for unread consults and appointments, patients for unread chats. */
    public void setUnreadRead(TableNewMsg msg) {
        tabs[0].setPointShow(msg.getNoReadPicsSize() + msg.getNoReadPlusSize() > 0);
        tabs[1].setPointShow(msg.getNoRaedChat() > 0);
    }

    public void setUnreadRead() {
        setUnreadRead(NewMsgStore.getNewMsg());
    }

    /** Clears the cached user and opens the login screen. */
    public void exitLogin() {
        baseApplication.setUser(null);
        ActivityNavigator.startActivityClearTop(LoginActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BasePager2 pager : pagers) {
            pager.onDestory();
        }
    }
}
