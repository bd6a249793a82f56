/*
 * Lists a doctor's selected cards in a RecyclerView and keeps their counts current. onViewCreated
 * builds the adapter, prepares a request for the doctor's id, registers on EventBus and starts
 * loading at once. Replies arrive in OnBack and fill the adapter. CardEvents posted by
 * DocCardBasePager update one item's likes or reads, and onDestory unregisters from EventBus and
 * releases the shared sound player.
 */
package com.app.ui.pager.me.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.net.doc.DocCardChoiceTask;
import com.app.net.res.doc.DocCardChoice;
import com.app.net.res.doc.DocRes;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.adapter.me.DocCardChoicenessAdapter1;
import com.app.ui.data.CardEvent;
import com.app.utiles.sound.SoundPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocCardChoicenessPager extends DocCardBasePager {

    private DocRes docRes;

    public DocCardChoicenessAdapter1 adapter;

    private DocCardChoiceTask choicenessRequest;

    public DocCardChoicenessPager(BaseActivity baseActivity, DocRes docRes) {
        super(baseActivity, true);
        this.docRes = docRes;
    }

    @Override
    protected View onViewCreated() {
        RecyclerView view = new RecyclerView(baseActivity);

        adapter = new DocCardChoicenessAdapter1();
        adapter.setDoc(baseActivity, this, docRes);
        adapter.setOnItemClickListener(true);
        adapter.setRecyclerViewType(baseActivity, view, 1);

        view.setAdapter(adapter);
        view.setBackgroundColor(0xfff1f1f1);

        // The task must exist before doRequest, which calls it without a null check; calling
        // doRequest before onViewCreated would throw NullPointerException.
        choicenessRequest = new DocCardChoiceTask(this);
        choicenessRequest.setDocId(docRes.id);
        EventBus.getDefault().register(this);
        doRequest();

        return view;
    }

    @Override
    public void doRequest() {
        choicenessRequest.request();
    }

    @Override
    public void OnBack(int what, Object object, String url, String msg) {
        switch (what) {
            case 300: {
                DocCardChoice choice = (DocCardChoice) object;
                adapter.setDataSource(choice);
                adapter.setIsRefresh(false);
                // Passes true when the adapter holds no items after this reply.
                loadingSucceed(adapter.getItemCount() == 0);
            }
            break;
            // Any other reply code is treated as a failed load.
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, object, url, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(CardEvent event) {
        // Events list the class names they are meant for, and this pager skips any event whose
        // list lacks its own runtime class name, so a subclass would need to be listed as well.
        if (!event.acceptsName(this.getClass().getName())) {
            return;
        }
        switch (event.type) {
            case 0: {
                adapter.setitemLikes(event.id, event.likes);
            }
            break;
            case 1: {
                adapter.setitemReads(event.id, event.readNum);
            }
            break;
        }
    }

    @Override
    public void onData(String... data) {
        super.onData(data);
        // Reloads only while the adapter's refresh flag is set; a successful reply clears that
        // flag.
        if (adapter.isRefresh()) {
            doRequest();
        }
    }

    @Override
    public void onPause() {
        // onPause can arrive before the view exists, while adapter is still null.
        if (adapter == null) {
            return;
        }
        adapter.setAllStop();
    }

    @Override
    public void onDestory() {
        EventBus.getDefault().unregister(this);
        SoundPlayer.getInstance().release();
    }

}
