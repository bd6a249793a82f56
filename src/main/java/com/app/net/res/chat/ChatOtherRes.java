/*
 * Holds the other party of a chat: the follow-up relation, the patient account and an unread
 * message count.
 */
package com.app.net.res.chat;

import android.text.TextUtils;

import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.Pat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatOtherRes implements Serializable {

    public FollowDocpat followDocpat;
    public Pat userPat;
    public int unReadCount;

    /**
     * Prefers the follow-up display name and falls back to the patient's own name when that is
     * null or empty. followDocpat must be set, and userPat is needed only when the fallback is
     * taken.
     */
    public String getName(){
        String patName = followDocpat.getPatDisplayname();
        if(TextUtils.isEmpty(patName)){
            patName = userPat.patName;
        }
        return patName;
    }
}
