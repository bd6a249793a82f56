/*
 * Lets the user pick one audio tag from a list fetched from the server and sends the choice back
 * to the editor. The tag name passed in arg0 marks the matching item as selected when the list
 * arrives. Item taps move the selection through the adapter. The confirm button posts a type 1
 * BackEvent aimed at KnowUpdateActivity with the chosen id and name, then closes.
 */
package com.app.ui.activity.Know;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.knowledge.KnowPlateListTask;
import com.app.net.res.knowledge.DocKnowPlateRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.know.KnowTagSelectAdapter;
import com.app.ui.data.BackEvent;
import com.app.utiles.other.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class KnowTagSelectActivity extends NormalActionBar implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private KnowPlateListTask manager;
    private KnowTagSelectAdapter adapter;
    private String moduleName;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_tag_select, true);
        ButterKnife.bind(this);
        setBarBack();
        setBarColor();
        setBarTvText(1, "请选择音频标签");
        setShowBarLine(true);
        moduleName = getStringExtra("arg0");

        manager = new KnowPlateListTask(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KnowTagSelectAdapter();
        rv.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(this);
        doRequest();
    }

    @Override
    protected void doRequest() {
        if (manager != null) {
            // Sends the tag list request; OnBack receives the reply.
            manager.execute();
        }
    }

    /**
     * 将与当前标签名相同的项设为选中
     */
    public List<DocKnowPlateRes> getSelectNameDate(List<DocKnowPlateRes> list) {
        // Only the first item whose name equals the passed tag is marked, and with no match
        // nothing is preselected. The list is marked in place and returned.
        for (DocKnowPlateRes res : list) {
            if (res.moduleName.equals(moduleName)) {
                res.isSelect = true;
                break;
            }
        }
        return list;
    }

    @Override
    public void OnBack(int what, Object object, String errType, String responseString) {
        switch (what) {
            // 标签列表加载成功
            case 805:
                // For code 805 the task delivers the list as object; the cast is unchecked.
                List<DocKnowPlateRes> list = (List<DocKnowPlateRes>) object;
                adapter.setNewData(getSelectNameDate(list));
                loadingSucceed();
                break;
            // 标签列表加载失败
            case 806:
                loadingFailed();
                break;
            default:
                break;
        }
        super.OnBack(what, object, errType, responseString);
    }

    @OnClick(R.id.confirm_tv)
    public void onViewClicked() {
        // Starts from a fresh placeholder, and if several items are selected the last one wins.
        // With none selected the result depends on the placeholder's id: the toast shows if it is
        // null or empty.
        DocKnowPlateRes res = new DocKnowPlateRes();
        for (DocKnowPlateRes r : adapter.getData()) {
            if (r.isSelect) {
                res = r;
            }
        }
        if (TextUtils.isEmpty(res.id)) {
            ToastUtil.show("请选择标签");
            return;
        }
        BackEvent event = new BackEvent();
        // Type 1 with moduleId and moduleName carries the chosen tag back to the editor.
        event.type = 1;
        event.moduleId = res.id;
        event.moduleName = res.moduleName;
        event.targetClass = KnowUpdateActivity.class;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Selection state lives in the adapter's data; the confirm button reads isSelect from it
        // later.
        adapter.setSelectView(adapter.getItem(position));
    }
}
