/*
 * Shared base for card pagers. It sends two knowledge requests and turns their replies into
 * CardEvent broadcasts on the default EventBus, aimed at DocCardChoicenessPager and
 * DocAudioActivity. Each request task is created on first use and then reused. It supplies no view
 * of its own.
 */
package com.app.ui.pager.me.card;

import android.view.View;

import com.app.net.knowledge.KnowMarkTask;
import com.app.net.knowledge.KnowReadNumTask;
import com.app.ui.activity.Know.DocAudioActivity;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.data.CardEvent;
import com.app.ui.pager.BasePager2;

import org.greenrobot.eventbus.EventBus;

public class DocCardBasePager extends BasePager2 {

    private KnowMarkTask cardDetailsRequest;

    private KnowReadNumTask audioRequest;

    public DocCardBasePager(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public DocCardBasePager(BaseActivity baseActivity, boolean isGone) {
        super(baseActivity, isGone);
    }

    /**
     * Because one task is reused, a later call replaces the id and sends the request again.
     */
    public void loadAudio(String audioId) {
        if (audioRequest == null) {
            audioRequest = new KnowReadNumTask(this);
        }
        audioRequest.setId(audioId);
        audioRequest.request();
    }

    public void loadCardDetails(String cardId) {
        if (cardDetailsRequest == null) {
            cardDetailsRequest = new KnowMarkTask(this);
        }
        cardDetailsRequest.setKnowledgeId(cardId);
        cardDetailsRequest.request();
    }

    @Override
    public void OnBack(int what, Object object, String url, String msg) {

        // msg carries the id of the card the reply is about. The first case posts a type 1 event
        // and the second a type 0 event, which DocCardChoicenessPager applies to reads and likes
        // respectively.
        switch (what) {

            case 65774: {
                // 阅读数
                postCardEvent(msg, 1, 0, 0);
            }
            break;

            case 544545: {
                // 点赞
                postCardEvent(msg, 0, 0, 0);
            }
            break;

        }
        // Every reply still reaches the base class, whether it was handled here or not, but the
        // base class receives an empty message instead of msg.
        super.OnBack(what, object, url, "");
    }

    protected void postCardEvent(String id, int type, int reads, int likes) {
        CardEvent event = new CardEvent();
        event.type = type;
        event.id = id;
        event.readNum = reads;
        event.likes = likes;

        // DocCardChoicenessPager checks this target list by class name and ignores any event that
        // does not name it.
        event.addTargetClasses(DocCardChoicenessPager.class, DocAudioActivity.class);
        EventBus.getDefault().post(event);
    }

    @Override
    protected View onViewCreated() {
        return null;
    }

}
