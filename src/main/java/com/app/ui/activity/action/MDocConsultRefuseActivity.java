package com.app.ui.activity.action;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.net.dictionary.DictionaryTask;
import com.app.net.res.other.SysDictionary;
import com.app.ui.adapter.pop.ReFuseConsultAdapter;
import com.app.ui.keyboard.BarTextStyler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.List;

/**
 * Bar of the consult screens, and 退单: a popup of the refusal reasons (dictionary 拒绝理由);
 * the picked one goes to onRefuse.
 */
public class MDocConsultRefuseActivity extends NormalActionBar implements
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private PopupWindow refusePopup;
    private ReFuseConsultAdapter refuseAdapter;
    private DictionaryTask dictionaryTask;
    private String refuseConsultId;

    /** Title, no right text. */
    protected void setNormalConsultBar(String title) {
        setBarTvText(1, title);
        setBarTvText(2, "");
    }

    /** A featured consult: "精选" and its counts. */
    protected void setSelectedConsultBar() {
        setBarTvText(1, "精选");
    }

    protected void setSelectedBarInfo(String readText, String praiseCount) {
        setBarTvText(2, readText + "  赞" + praiseCount);
    }

    /** index 0 left, 1 title, 2 right, with an icon on the left or right (0 none). */
    protected void setBarTvText(int index, int leftIcon, String text, int rightIcon) {
        setBarTvText(index, text);
        int[] ids = {R.id.bar_left_tv, R.id.bar_title_tv, R.id.bar_right_tv};
        BarTextStyler.setTextStyle((TextView) findViewById(ids[index]), leftIcon != 0 ? leftIcon : rightIcon,
                text, leftIcon != 0 ? 0 : 2);
    }

    /** Shows the refusal reasons; they are loaded the first time. */
    protected void refuseConsult(View view, String consultId) {
        refuseConsultId = consultId;
        if (refusePopup == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.pop_refuse_consult, null);
            RecyclerView rv = (RecyclerView) content.findViewById(R.id.refuse_rv);
            rv.setLayoutManager(new LinearLayoutManager(this));
            refuseAdapter = new ReFuseConsultAdapter();
            refuseAdapter.setOnRecyclerViewItemClickListener(this);
            rv.setAdapter(refuseAdapter);
            content.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refusePopup.dismiss();
                }
            });
            refusePopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            refusePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        if (refuseAdapter.getData().size() == 0) {
            if (dictionaryTask == null) {
                dictionaryTask = new DictionaryTask(this);
            }
            dictionaryTask.request();
        }
        refusePopup.showAtLocation(view != null ? view : (View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onItemClick(View view, int position) {
        refusePopup.dismiss();
        onRefuse(refuseAdapter.getItem(position).dicValue, refuseConsultId);
    }

    /** The doctor picked a reason for refusing the consult. */
    protected void onRefuse(String msg, String consultId) {
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String arg) {
        if (what == DictionaryTask.DICT_CODE_MAIN) {
            refuseAdapter.setNewData((List<SysDictionary>) obj);
        }
        super.OnBack(what, obj, msg, arg);
    }
}
