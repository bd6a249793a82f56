package com.app.database;

import com.app.net.res.account.IndexDataVO;
import com.app.ui.bean.TableNewMsg;
import com.app.ui.data.BusinessEvent;
import com.app.ui.data.MainHomeEvent;
import com.app.utiles.other.CacheStore;
import com.app.utiles.other.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * The unread counts (chats, appointments, image-text consults) and the image-text switch, kept in
 * CacheStore; every change tells the home pager through MainHomeEvent (0 badges, 1 switch).
 */
public class NewMsgStore {
    private static final String KEY = "new_msg";
    private static TableNewMsg newMsg;

    public static TableNewMsg getNewMsg() {
        if (newMsg == null) {
            newMsg = (TableNewMsg) CacheStore.get(KEY);
        }
        if (newMsg == null) {
            newMsg = new TableNewMsg();
        }
        return newMsg;
    }

    private static void save(int status) {
        CacheStore.put(KEY, getNewMsg());
        post(status);
    }

    private static void post(int status) {
        MainHomeEvent event = new MainHomeEvent();
        event.status = status;
        // The home pager, named so that the store does not depend on the screens.
        event.extraTargetNames = Collections.singletonList("com.app.ui.pager.main.MainHomePager");
        EventBus.getDefault().post(event);
    }

    public static void postNewMsgEvent(boolean unread) {
        post(unread ? 0 : 1);
    }

    public static void saveIndexData(IndexDataVO data) {
        TableNewMsg msg = getNewMsg();
        msg.setNoReadPicsSize(NumberUtils.parseInt(data.countPicConsultUnread, 0));
        msg.setNoReadPlusSize(NumberUtils.parseInt(data.noReadOutpatientMessage, 0));
        msg.setNoHandleDeptConsultCount(NumberUtils.parseInt(data.noHandleDeptConsultCount, 0));
        msg.setIsOpenPic(data.picConsultStatus);
        save(0);
    }

    public static void setPicOpen(boolean isOpen) {
        getNewMsg().setIsOpenPic(isOpen);
        save(1);
    }

    public static void addPicIssue() {
        addPics(1, 0);
        // The consult lists reload their first tab and its badge (BusinessEvent type 0).
        BusinessEvent event = new BusinessEvent();
        event.extraTargetNames = Collections.singletonList("com.app.ui.activity.consult.ConsultPagerActivtity");
        EventBus.getDefault().post(event);
    }

    public static void removePicIssue() {
        addPics(-1, 0);
    }

    public static void removePicReply() {
        addPics(0, -1);
    }

    private static void addPics(int issue, int reply) {
        TableNewMsg msg = getNewMsg();
        msg.setPicIssueSize(msg.getPicIssueSize() + issue);
        msg.setPicReplySize(msg.getPicReplySize() + reply);
        msg.setNoReadPicsSize(msg.getNoReadPicsSize() + issue + reply);
        save(0);
    }

    public static void addPlusUnread(int count) {
        getNewMsg().setNoReadPlusSize(getNewMsg().getNoReadPlusSize() + count);
        save(0);
    }

    public static void addChatUnread(int count) {
        setChatUnread(getNewMsg().getNoRaedChat() + count);
    }

    public static void setChatUnread(int count) {
        getNewMsg().setNoRaedChat(count);
        save(0);
    }

    /** Forgets the counts, as when another account logs in. */
    public static void clear() {
        newMsg = new TableNewMsg();
        save(0);
    }
}
