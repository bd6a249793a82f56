/*
 * Lets the user pick patients to add to the group passed in the "bean" extra, shown through a
 * PatsListPager in mode 2. The right bar button hands the work to the pager's addGroupMember, and
 * the pager reports back through the two public callbacks.
 */
package com.app.ui.activity.pat.group;

import android.os.Bundle;

import com.app.net.res.pat.group.DocPatGroup;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.pager.pat.PatsListPager;

public class AddGroupMemberActivity extends NormalActionBar {
    PatsListPager pager;
    DocPatGroup bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (DocPatGroup) getObjectExtra("bean");
        pager = new PatsListPager(this, 2,bean);
        setContentView(pager.getView());
        setBarColor();
        setBarTvText(0, "取消");
        setBarTvText(1, "添加成员");
        setBarTvText(2, "确定添加");
        //设置颜色
        setActionBarTextColor(0,0xFF999999);
        // The submit button starts grey until changeSubmitBarColor(true) turns it teal.
        setActionBarTextColor(2,0xFF999999);
    }

    @Override
    protected void option() {
       pager.addGroupMember();
    }

    public void changeSubmitBarColor(boolean raedy){
        if(raedy){
            setActionBarTextColor(2,0xFF2AB6B3);
        }else {
            setActionBarTextColor(2,0xFF999999);
        }
    }

    public void overAddActivity(){
        finish();
    }
}
