package com.app.ui.bean;

import android.text.TextUtils;

import com.app.net.res.me.examine.ExamineProjectRes;
import com.app.utiles.other.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamineDetails implements Serializable {
    public String followDocpatId;
    public String patId;//患者id
    public String patCradName;//患者姓名
    public String patCardNumbrId;//患者就诊卡号
    public String patCardIllId;//患者病历号
    public String patCardPhone;//患者手机号
    public String examineType;//检查类型
    public String examineTypeId;//检查类型id
    public String examineTypeName;//检查类型名称
    public String consultId;//咨询id
    public String sampleTypes;//送检标本集合：用“,”隔开，或为空
    public ArrayList<ExamineProjectRes> options; //检查项目集合
    private List<String> examineProjectIndexs;//检查项目集合的index



    public boolean setChangeProjectId(String id){
        if(examineProjectIndexs==null){
            initProjectIndex();
        }
        if(examineProjectIndexs.contains(id)){
            examineProjectIndexs.remove(id);
            return false;
        }else{
            examineProjectIndexs.add(id);
        }
        return true;
    }
    private void initProjectIndex(){
        if(examineProjectIndexs!=null){
            return;
        }
        examineProjectIndexs = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            examineProjectIndexs.add(String.valueOf(i));
        }
    }
    public int getOptionCount(){
        int i = options.size();
        if(examineProjectIndexs!=null){
            i = examineProjectIndexs.size();
        }
        return i;
    }
    public String getOptionNames(){
        String str = "";
        if(examineProjectIndexs==null){
            initProjectIndex();
        }
        for (int i = 0; i < examineProjectIndexs.size(); i++) {
            int index = NumberUtils.parseInt(examineProjectIndexs.get(i));
            ExamineProjectRes examineProjectRes = options.get(index);
            if(TextUtils.isEmpty(str)){
                str = examineProjectRes.itemName;
            }else{
                str = str+","+examineProjectRes.itemName;
            }
        }
        return str;
    }
    public String getSampleTypes(){
        sampleTypes = "";
        for (int i = 0; i < options.size(); i++) {
            String sampleTypeCode = options.get(i).sampleType;
            if(!TextUtils.isEmpty(sampleTypeCode)) {
                if (!("," + sampleTypes + ",").contains("," + sampleTypeCode + ",")) {
                    if(TextUtils.isEmpty(sampleTypes)) {
                        sampleTypes = sampleTypeCode;
                    }else{
                        sampleTypes += ","+sampleTypeCode;
                    }
                }
            }
        }
        return sampleTypes;
    }

}
