package com.app.database;

import com.app.net.res.chat.FollowMessage;
import com.app.net.res.chat.FollowMessageVo;
import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.app.ui.bean.TableChatLast;
import com.app.ui.data.ChatEvent;
import com.app.ui.pager.pat.PatChatsPager;
import com.app.utiles.other.CacheStore;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The last message of each patient chat (one row per follow id) with its unread count, kept in
 * CacheStore, for the recent-chats list.
 */
public class ChatLastStore {
    private static final String KEY = "chat_last";

    @SuppressWarnings("unchecked")
    private static List<TableChatLast> rows() {
        Object rows = CacheStore.get(KEY);
        return rows == null ? new ArrayList<TableChatLast>() : (List<TableChatLast>) rows;
    }

    private static TableChatLast find(List<TableChatLast> rows, String followId) {
        for (TableChatLast row : rows) {
            if (followId != null && followId.equals(row.getFollowDocpatId())) {
                return row;
            }
        }
        return null;
    }

    /** Replaces the rows of the same follow ids, adds the others. */
    public static synchronized void saveChatLasts(List<TableChatLast> list) {
        List<TableChatLast> rows = rows();
        for (TableChatLast row : list) {
            TableChatLast old = find(rows, row.getFollowDocpatId());
            if (old != null) {
                rows.remove(old);
            }
            rows.add(row);
        }
        CacheStore.put(KEY, rows);
        // The recent-chats list reloads from the store (ChatEvent type 0).
        ChatEvent event = new ChatEvent();
        event.targetClass = PatChatsPager.class;
        EventBus.getDefault().post(event);
    }

    public static synchronized TableChatLast findByDocpatId(String followId) {
        return find(rows(), followId);
    }

    /** Newest message first. */
    public static synchronized List<FollowMessageVo> getAllFollowMessages() {
        List<TableChatLast> rows = rows();
        Collections.sort(rows, new Comparator<TableChatLast>() {
            @Override
            public int compare(TableChatLast a, TableChatLast b) {
                Date x = a.getChatMsgCreateTime(), y = b.getChatMsgCreateTime();
                return x == null ? 1 : y == null ? -1 : y.compareTo(x);
            }
        });
        List<FollowMessageVo> list = new ArrayList<>();
        for (TableChatLast row : rows) {
            list.add(row.getLastChat());
        }
        return list;
    }

    /** The server's list replaces what is stored. */
    public static synchronized void saveFollowMessages(List<FollowMessageVo> list) {
        List<TableChatLast> rows = new ArrayList<>();
        for (FollowMessageVo vo : list) {
            TableChatLast row = new TableChatLast();
            row.setLastChat(vo);
            rows.add(row);
        }
        CacheStore.put(KEY, rows);
        // The recent-chats list reloads from the store (ChatEvent type 0).
        ChatEvent event = new ChatEvent();
        event.targetClass = PatChatsPager.class;
        EventBus.getDefault().post(event);
    }

    /** The doctor left a chat: its last message is kept, read. */
    public static void saveNewChat(FollowMessage message, Pat pat, FollowDocpat follow) {
        if (message == null || pat == null || follow == null) {
            return;
        }
        TableChatLast row = new TableChatLast();
        row.setLastChat(message, pat, follow);
        saveChatLasts(Collections.singletonList(row));
    }

    /** A patient's text arrived by push. */
    public static synchronized void addIncomingText(String followId, String text) {
        TableChatLast row = findByDocpatId(followId);
        if (row == null) {
            row = new TableChatLast();
            row.setFollowDocpatId(followId);
            // A first message: the patient comes from the local patient store when it has him.
            FollowDocpatVoResult pat = PatDBManager.findFollowDocpatById(followId);
            if (pat != null) {
                row.setPatId(pat.userPat.id);
                row.setPatName(pat.userPat.patName);
                row.setPatAvatar(pat.userPat.patAvatar);
                row.setPatGender(pat.userPat.patGender);
                row.setPatNickname(pat.followDocpat.patDisplayname);
                row.setIsVip(pat.followDocpat.vipStatus);
            }
        }
        row.setChatMsg(text);
        row.setChatMsgType("TEXT");
        row.setChatMsgSenderType("PAT");
        row.setChatMsgCreateTime(new Date());
        row.setUnReadCount(row.getUnReadCount() + 1);
        saveChatLasts(Collections.singletonList(row));
    }

    /** Returns the unread count the chat had. */
    public static synchronized int clearUnreadCount(String followId) {
        TableChatLast row = findByDocpatId(followId);
        if (row == null) {
            return 0;
        }
        int count = row.getUnReadCount();
        row.setUnReadCount(0);
        saveChatLasts(Collections.singletonList(row));
        return count;
    }

    public static synchronized int getTotalUnreadCount() {
        int count = 0;
        for (TableChatLast row : rows()) {
            count += row.getUnReadCount();
        }
        return count;
    }

    public static synchronized void setVipStatus(String patId, boolean isVip) {
        List<TableChatLast> rows = rows();
        for (TableChatLast row : rows) {
            if (patId != null && patId.equals(row.getPatId())) {
                row.setIsVip(isVip);
            }
        }
        CacheStore.put(KEY, rows);
    }

    public static synchronized void updatePatNickname(String patId, String nickname) {
        List<TableChatLast> rows = rows();
        for (TableChatLast row : rows) {
            if (patId != null && patId.equals(row.getPatId())) {
                row.setPatNickname(nickname);
            }
        }
        CacheStore.put(KEY, rows);
    }
}
