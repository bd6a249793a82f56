/*
 * Sends like and read requests for a knowledge item and, when their callbacks return, posts a
 * CardEvent over EventBus so the list screens and the audio screen can update their counts.
 * Subclasses call setKnowLike or setKnowReadNum with an item id. The shared OnBack turns each
 * result into a call to event(), which subclasses may override to update their own view before
 * calling up.
 */
package com.app.ui.activity.Know;

import com.app.net.knowledge.KnowMarkTask;
import com.app.net.knowledge.KnowReadNumTask;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.data.CardEvent;
import com.app.ui.pager.me.card.DocCardChoicenessPager;

import org.greenrobot.eventbus.EventBus;

public class BaseKnowActivity extends NormalActionBar {

    private KnowMarkTask knowledgeLikeManager;
    private KnowReadNumTask knowledgeReadManager;

    /**
     * 点赞
     */
    public void setKnowLike(String id) {
        // Created on first use and then reused, so each later call only swaps in the new id and
        // sends again.
        if (knowledgeLikeManager == null) {
            knowledgeLikeManager = new KnowMarkTask(this);
        }
        knowledgeLikeManager.setKnowledgeId(id);
        knowledgeLikeManager.request();
        // The progress dialog is shown only for likes, but OnBack dismisses it on every callback,
        // including reads, which never showed it.
        dialogShow();
    }

    /**
     * 阅读
     */
    public void setKnowReadNum(String id) {
        if (knowledgeReadManager == null) {
            knowledgeReadManager = new KnowReadNumTask(this);
        }
        knowledgeReadManager.setId(id);
        knowledgeReadManager.request();
    }

    @Override
    public void OnBack(int what, Object obj, String errorCode, String message) {
        switch (what) {
            case 544545://点赞
                // The message string becomes the event's item id, and both counts are sent as
                // zero.
                event(message,0,0,0);
                break;
            case 65774://阅读
                event(message,1,0,0);
                break;
        }
        dialogDismiss();
        // The message is replaced with an empty string before it reaches the parent handler.
        super.OnBack(what, obj, errorCode, "");
    }



    protected void event(String uuid,int type,int c_num,int be_num){
        CardEvent c=new CardEvent();
        c.type=type;
        c.id=uuid;
        c.readNum=c_num;
        c.likes=be_num;
        c.addTargetClasses(DocCardChoicenessPager.class, DocAudioActivity.class, KnowsActivity.class);
        EventBus.getDefault().post(c);
    }

}
