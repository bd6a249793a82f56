/*
 * Lets the doctor pick patients for a group chat across two pages: the first chooses by group, the
 * second among all patients. Both pagers share this activity's pats map (follow id to name) and
 * groups map through getPats and getGroups. When one page changes the selection, it calls
 * onOptionPatUpdate, which refreshes the other page and the selected count. The next button turns
 * pats into PatChatGroupData and opens ChatGroupActivity. PatChangeEvent numbers -1 and 0 are
 * passed to both pages.
 */
package com.app.ui.activity.pats.details;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.patgroup.PatGroupListManager;
import com.app.ui.activity.action.TabActionBar;
import com.app.ui.activity.chat.ChatGroupActivity;
import com.app.ui.adapter.ViewPagerAdapter;
import com.app.ui.bean.PatChatGroupData;
import com.app.ui.data.PatChangeEvent;
import com.app.ui.pager.BasePager2;
import com.app.ui.pager.pat.PatGroupOptionPager;
import com.app.ui.pager.pat.PatOptionPager;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatOptionChatActivity extends TabActionBar {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.pat_option_all_tv)
    TextView patOptionAllTv;
    @BindView(R.id.pat_size_tv)
    TextView patSizeTv;
    private ViewPagerAdapter adapter;
    /**
     * Index of the page on screen, kept in step by swipes and tab clicks; it decides which page
     * onOptionPatUpdate refreshes.
     */
    private int pageIndex;
    /**
     * Selected patients, mapped from follow id to display name; its size is the count shown on
     * screen.
     */
    private java.util.HashMap<String,String> pats = new HashMap<String,String>();
    private java.util.HashMap<String,Integer> groups = new HashMap<String,Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_chat );
        this.setLineShow(false);
        ButterKnife.bind(this);
        setBarBack(); 
        setViewPager();
        doRequest();
        EventBus.getDefault().register(this);
    }

    private void setViewPager() {
        ArrayList<BasePager2> pagers = new ArrayList<>();
        pagers.add(new PatGroupOptionPager(this));
        pagers.add(new PatOptionPager(this));
        adapter = new ViewPagerAdapter(pagers);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
            }
        });
    }

    @Override
    protected void doRequest() {
        PatGroupListManager.getInstance().preferLocalCache().request();
    }
    
    @Override
    protected void onPageOption(int index) {
        // Nothing happens when the tab is already current.
        if(pageIndex == index) return;
        this.pageIndex = index;
        viewPager.setCurrentItem(this.pageIndex);
    }

    @OnClick({R.id.pat_option_all_tv, R.id.pat_option_next_tv})
    public void onViewClicked(View view) {

        // setViewPager fixes the page order, with groups at index 0 and all patients at index 1;
        // these casts depend on that order.
        ArrayList<BasePager2> pagers = adapter.basePagers;
        switch (view.getId()) { 
            case R.id.pat_option_all_tv:
                PatGroupOptionPager patGroupOptionPager = (PatGroupOptionPager)pagers.get(0);
                patGroupOptionPager.setOptionAll();
                PatOptionPager patOptionPager = (PatOptionPager)pagers.get(1);
                patOptionPager.refreshList(); 
                break;
            case R.id.pat_option_next_tv:
                PatChatGroupData patChatGroupData = this.getPatOption();
                // With nothing selected, a toast is shown instead of opening the chat.
                if(patChatGroupData == null){
                    ToastUtil.show("请选择患者");
                }else{
                   ActivityNavigator.startActivity(ChatGroupActivity.class,patChatGroupData);
                }
                break;
        }
    }
    
    /**
     * Returns the live map rather than a copy, so the pagers edit the selection directly.
     */
    public java.util.HashMap getPats(){
        return this.pats;
    }
    
    public java.util.HashMap getGroups(){
        return this.groups;
    }

    public void onOptionPatUpdate(boolean isPat) {
        ArrayList<BasePager2> pagers = adapter.basePagers;
        // Refreshes the page that is not on screen. From page 0 the patient list is refreshed;
        // from page 1 the group page recounts its selected patients.
        switch (pageIndex) {
            case 0://分组
                //更新组内是否全选的状态
                PatOptionPager patOptionPager = (PatOptionPager)pagers.get(1);
                patOptionPager.refreshList(); 
                break;
            case 1://全部
                PatGroupOptionPager patGroupOptionPager = (PatGroupOptionPager)pagers.get(0);
                //更新分组中全选患者人数
                patGroupOptionPager.onUpdateOptionPat();
                break; 
        }
        this.onOptionPats(isPat);
    } 

    public void onOptionPats(boolean isPat) { 
        // isPat sets the select-all button's state. The count comes from the size of pats, so
        // three entries give "已选择3人".
        patOptionAllTv.setSelected(isPat);
        patSizeTv.setText("已选择" + pats.size() + "人"); 
    }
    
     public PatChatGroupData getPatOption() {
        // Ids and names are gathered in HashMap iteration order, which is unspecified. Names are
        // joined with a full-width comma, so A and B give "A，B". If the names gathered so far are
        // empty, the next name replaces them without a separator.
        Iterator<Map.Entry<String, String>> entries = pats.entrySet().iterator();
        List<String> ids = new ArrayList<>();
        String names = null;
        while (entries.hasNext()) {
            Map.Entry<String, String> e = entries.next();
            String id = e.getKey();
            ids.add(id);
            String name = e.getValue();
            if(TextUtils.isEmpty(names)){
                names = name;
            }else{
                names = names+"，"+name;
            }
        }
        // Returns null when no patient is selected, which the next button treats as nothing
        // picked.
        if(ids.size() == 0) return null;
        PatChatGroupData data = new PatChatGroupData();
        data.followIdList = ids;
        data.names = names;
        return data;
    }
     
     @Subscribe(threadMode = ThreadMode.MAIN)
     public void onBack(PatChangeEvent event) {
         if (!event.acceptsObject(this)) return;
         ArrayList<BasePager2> pagers = adapter.basePagers;
         switch (event.number){
             // Both -1 and 0 are forwarded: the group page gets them through onBack and the
             // patient page through handleLoadResult. Other numbers are ignored.
             case -1:
             case 0:
                 PatGroupOptionPager patGroupOptionPager = (PatGroupOptionPager)pagers.get(0);
                 patGroupOptionPager.onBack(event.number);
                 
                 PatOptionPager patOptionPager = (PatOptionPager)pagers.get(1);
                 patOptionPager.handleLoadResult(event.number);
                 break;
         }
     }
     
     @Override
     protected void onDestroy() {
         EventBus.getDefault().unregister(this);
         super.onDestroy();
     }
}
