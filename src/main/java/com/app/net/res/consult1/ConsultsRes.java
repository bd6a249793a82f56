/*
 * Wraps one consultation for lists and detail screens: the consult record, patient, follow-up
 * relation, doctor, attachments and patient records. Read state combines the unread reply count
 * with the consult's own read flag, and setReadAll changes both together. Attachment image URLs
 * are collected once from the lazily created attachment list.
 */
package com.app.net.res.consult1;

import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.me.account.Doc;
import com.app.net.res.other.loading.AttaRes;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.UserCommonPatRecord;
import com.app.utiles.other.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultsRes  implements Serializable {

    public ConsultInfo consultInfo;
    public Pat userPat;
    public FollowDocpat followDocpat;
    public String waitCount;
    
    public List<AttaRes> attaList;
    public Doc userDocVo;
    private ArrayList<String> imageUrls;
    
    public List<UserCommonPatRecord> userCommonPatRecordList;
    public String noReadReplyCount;
    /**
     * True only when the unread count parses to 0 and isRead is the string "true"; a count of "3"
     * gives false. The count is parsed with 0 as the fallback, and consultInfo must be set.
     */
    public boolean isRead(){
        boolean isRead = NumberUtils.parseIntOrDefault(noReadReplyCount,0) == 0 && "true".equals(consultInfo.isRead)?true:false;
        return isRead;
    }
    public void setReadAll(){
        noReadReplyCount = "0";
        consultInfo.isRead = "true";
    }
    /**
     * Built once and cached, so attachments added afterwards do not appear; with no attachments
     * the list is empty, not null.
     */
    public ArrayList<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<AttaRes> imgs = getAttaList();
            for (int i = 0; i < imgs.size(); i++) {
                AttaRes attaRes = imgs.get(i);
                imageUrls.add(attaRes.getUrl());
            }
        }
        return imageUrls;
    }

    public List<AttaRes>getAttaList(){
        if (attaList == null) {
            attaList = new ArrayList<>();

        }
        return attaList;
    }
    
    
    public String getConsultId(){
        return consultInfo.id;
    }
    
    /**
     * Any recorded last reply time means the consult already has replies.
     */
    public boolean isReplyHistory(){
        if(consultInfo.lastReplyTime == null){
            return false;
        }else{
            return true;
        }
    }

    public String getFollowDocpatId(){
        return followDocpat!=null?followDocpat.id:"";
    }

    /**
     * Uses only the first patient record; an absent or empty list yields an empty string.
     */
    public String getCompatRecord(){
        UserCommonPatRecord record = null;
        if(userCommonPatRecordList!=null&&userCommonPatRecordList.size()>0){
            record = userCommonPatRecordList.get(0);
        }
        return record == null?"":record.compatRecord;
    }

}
