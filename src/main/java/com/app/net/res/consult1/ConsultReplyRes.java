/*
 * Pairs a consult reply with its author, either a patient or a doctor, and derives the name,
 * department, avatar and sender role shown beside the message. Each getter checks the doctor after
 * the patient, so when both are present the doctor's data wins.
 */
package com.app.net.res.consult1;

import android.text.Spanned;

import com.app.net.res.me.account.Doc;
import com.app.net.res.pat.Pat;
import com.app.utiles.other.ColorTextUtils;
import com.app.utiles.other.DefaultAvatars;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gj.eye.doctor.R;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultReplyRes implements Serializable {

    public ConsultMessage consultMessage;
    public Pat userPat;
    public Doc userDocVo;

    /**
     * False only when a patient is present without a doctor; a doctor, or no author at all, counts
     * as true.
     */
    public boolean getMsgSenderType(){
        if(userPat == null && userDocVo == null){
            return true;
        }else{
            return userDocVo == null?false:true;
        }
    }

    /**
     * Returns null when neither author is present.
     */
    public Spanned getReplyName(){
        Spanned name = null;
        if(userPat != null){
            name = ColorTextUtils.styleName(userPat.patName,"","");
        }

        if(userDocVo != null){
            name = ColorTextUtils.styleName(userDocVo.docName,userDocVo.docTitle,userDocVo.deptName);
        }

        return name;
    }


    public String getDept(){
        if(userDocVo == null){
            return "";
        }else {
            // Example: department "Eye" and title "Chief" give "Eye  |  Chief", with two spaces on
            // each side of the bar.
            return userDocVo.deptName +"  |  "+ userDocVo.docTitle;
        }
    }
    
    public String getReplyHead(){
        String head = "";
        if(userPat != null){
            head = userPat.patAvatar;
        }

        if(userDocVo != null){
            head = userDocVo.docAvatar;
        }
        return head;
    }

    public int getIcon(){
        // The default patient head is used when no author is present; otherwise the author's
        // gender code picks a default avatar resource.
        int icon = R.mipmap.default_head_pat;
        if(userPat != null){

            icon = DefaultAvatars.getPatientAvatarRes(userPat.patGender);
        }

        if(userDocVo != null){

            icon = DefaultAvatars.getDoctorAvatarRes(userDocVo.docGender);
        }
        return icon;
    }

    @JsonIgnore
    public boolean isMeSender(){
        if(consultMessage == null) return false;
        return "DOC".equals(consultMessage.replierType)?true:false;
    }
}
