/*
 * Wraps one conversation row for a list: the latest message, the follow-up relation and the
 * patient. A missing message or relation is replaced on first access by an empty placeholder that
 * stays in the field, so the VIP getter and setter always work on the same object.
 */
package com.app.net.res.chat;

import android.text.TextUtils;

import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.Pat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowMessageVo implements Serializable {
    public FollowMessage followMessage;
    public FollowDocpat followDocpat;
    public Pat userPat;
    public String unReadCount;

    /**
     * The placeholder gets an empty msgType so getLastChatContent and type checks see a blank
     * type.
     */
    public FollowMessage getFollowMessage(){
        if(followMessage==null){
            followMessage = new FollowMessage();
            followMessage.msgType ="";
        }
        return followMessage;
    }
    public FollowDocpat getFollowDocpat(){
        if(followDocpat==null){
            followDocpat= new FollowDocpat();
        }
        return followDocpat;
    }

    /**
     * Same fallback as ChatOtherRes, but a missing followDocpat becomes a placeholder; userPat
     * must be set when the display name is empty.
     */
    public String getName(){
        String patName = getFollowDocpat().getPatDisplayname();
        if(TextUtils.isEmpty(patName)){
            patName = userPat.patName;
        }
        return patName;
    }

    public boolean isVip(){
        return getFollowDocpat().getVipStatus();
    }
    protected void setIsVip(boolean isVip){
        getFollowDocpat().setVipStatus(isVip);
    }

    public String getPatId(){
        return userPat.id;
    }
    public String getPatAvatar(){
        return userPat.patAvatar;
    }
    protected String getPatName(){
        return userPat.patName;
    }
    protected String getPatGender(){
        return userPat.patGender;
    }
}
