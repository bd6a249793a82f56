package com.app.ui.bean;

import android.text.TextUtils;

import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.net.res.pat.group.FollowDocpatResult;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.app.utiles.other.PinyinUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class TablePatDetails {
    private Long id;
    private String patId;
    private String patName;
    private String patNickname;
    private String patAvatar;
    private String patGender;//性别
    private String patAge;//年龄
    private boolean isVip;//是否VIP
    private String followDocpatId;
    private String nameLetter;
    private List<String> groupIndexs;
    private List<String> groupNames;
    private List<String> groupIds;


    public TablePatDetails(Long id, String patId, String patName, String patNickname,
            String patAvatar, String patGender, String patAge, boolean isVip,
            String followDocpatId, String nameLetter, List<String> groupIndexs,
            List<String> groupNames, List<String> groupIds) {
        this.id = id;
        this.patId = patId;
        this.patName = patName;
        this.patNickname = patNickname;
        this.patAvatar = patAvatar;
        this.patGender = patGender;
        this.patAge = patAge;
        this.isVip = isVip;
        this.followDocpatId = followDocpatId;
        this.nameLetter = nameLetter;
        this.groupIndexs = groupIndexs;
        this.groupNames = groupNames;
        this.groupIds = groupIds;
    }

    public TablePatDetails() {
    }

    public void setPat(DocPatGroup group,FollowDocpatVoResult pat){
        if(pat!=null){
            Pat userpat = pat.userPat;
            FollowDocpatResult followDocpat = pat.followDocpat;
            this.patId = userpat.id;
            this.patName = userpat.patName;
            this.patAvatar = userpat.patAvatar;
            this.patGender = userpat.patGender;
            this.patAge = pat.patAge;
            this.patNickname = followDocpat.patDisplayname;
            this.isVip = followDocpat.vipStatus;
            this.followDocpatId = followDocpat.id;
        }
        this.groupIndexs = new ArrayList<>();
        this.groupIndexs.add("0");
        this.groupNames = new ArrayList<>();
        this.groupNames.add(group.groupName);
        this.groupIds = new ArrayList<>();
        this.groupIds.add(group.id);
    }

    @JsonIgnore
    public FollowDocpatVoResult getFollowDocpatVoResult(){
        if(TextUtils.isEmpty(patId)){
            return null;
        }
        FollowDocpatVoResult result = new FollowDocpatVoResult();
        Pat userpat = new Pat();
        userpat.id = this.patId;
        userpat.patName = this.patName;
        userpat.patAvatar = this.patAvatar;
        userpat.patGender = this.patGender;
        userpat.patAge = this.patAge;
        FollowDocpatResult followDocpat = new FollowDocpatResult();
        followDocpat.patDisplayname = this.patNickname;
        followDocpat.vipStatus = this.isVip;
        followDocpat.id = this.followDocpatId;
        result.patAge = this.patAge;
        result.userPat = userpat;
        result.followDocpat = followDocpat;
        result.setGroupNames(this.groupNames);
        result.setGroupIds(this.groupIds);
        return result;
    }

    @JsonIgnore
    public PatDetails getPatDetail(){
        if(TextUtils.isEmpty(patId)){
            return null;
        }
        PatDetails details = new PatDetails();
        Pat userpat = new Pat();
        userpat.id = this.patId;
        userpat.patName = this.patName;
        userpat.patAvatar = this.patAvatar;
        userpat.patGender = this.patGender;
        userpat.patAge = this.patAge;
        FollowDocpat followDocpat = new FollowDocpat();
        followDocpat.patDisplayname = this.patNickname;
        followDocpat.vipStatus = this.isVip;
        followDocpat.id = this.followDocpatId;
        details.patAge = this.patAge;
        details.userPat = userpat;
        details.followDocpat = followDocpat;
        details.setNameLetter(getNameLetter());
        details.setGroupIds(this.groupIds);
        details.setGroupNames(this.groupNames);
        return details;
    }

    @JsonIgnore
    public DocPatGroup getGroup(int index){
        DocPatGroup result = new DocPatGroup();
        result.groupName = groupNames.get(index);
        result.id = groupIds.get(index);
        return result;
    }

    public String getNameLetter() {
        if(!TextUtils.isEmpty(nameLetter)){
            return nameLetter;
        }
        String str;
        String nickName = patNickname;
        if(TextUtils.isEmpty(nickName)){
            nickName = patName;
        }
        str = PinyinUtil.toPinyin(nickName,true);
        str = PinyinUtil.getFirstLetter(str);
        str = PinyinUtil.formatLetter(str);
        nameLetter = str;
        return nameLetter;
    }

    public void setNameLetter(String nameLetter) {
        this.nameLetter = nameLetter;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPatId() {
        return this.patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public String getPatName() {
        return this.patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPatNickname() {
        return this.patNickname;
    }

    public void setPatNickname(String patNickname) {
        this.patNickname = patNickname;
    }

    public String getPatAvatar() {
        return this.patAvatar;
    }

    public void setPatAvatar(String patAvatar) {
        this.patAvatar = patAvatar;
    }

    public String getPatGender() {
        return this.patGender;
    }

    public void setPatGender(String patGender) {
        this.patGender = patGender;
    }

    public String getPatAge() {
        return this.patAge;
    }

    public void setPatAge(String patAge) {
        this.patAge = patAge;
    }

    public boolean getIsVip() {
        return this.isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getFollowDocpatId() {
        return this.followDocpatId;
    }

    public void setFollowDocpatId(String followDocpatId) {
        this.followDocpatId = followDocpatId;
    }

    public List<String> getGroupIndexs() {
        return this.groupIndexs;
    }

    public void setGroupIndexs(List<String> groupIndexs) {
        this.groupIndexs = groupIndexs;
    }

    public List<String> getGroupNames() {
        return this.groupNames;
    }

    public void setGroupNames(List<String> groupNames) {
        this.groupNames = groupNames;
    }

    public List<String> getGroupIds() {
        return this.groupIds;
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }
}
