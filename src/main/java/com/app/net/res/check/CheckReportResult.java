/*
 * Holds the header of a check or inspection report: patient details, the departments and doctors
 * involved at each stage, their dates kept as strings, and status, type and specimen data.
 */
package com.app.net.res.check;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckReportResult implements Serializable {

    public String hosNmae;
    public String name;
    public String gender;
    public String age;
    public String idcard;
    public String recordId;
    public String medicalCode;
    public String bedNo;
    public String inpatientArea;
    public String diagnosis;
    public String inspectDoc;
    public String inspectDept;
    public String billingDoc;
    public String billingDept;
    public String collectionDept;
    public String collectionDoc;
    public String examineDept;
    public String examineDoc;
    public String inspectDate;
    public String billingDate;
    public String examineDate;
    public String collectionDate;
    public String inspectStatus;
    public String inspectType;
    public String sampleNum;
    public String specimenType;

    /**
     * Accepts both numeric and letter codes: "2" or "F" give the female label, "1" or "M" give the
     * male one, and other codes give an empty string. gender must not be null, because a switch on
     * a null String throws.
     */
    public String showGender(){
        String genderStr = "";
        switch (gender) {
            case "2":
            case "F":
                genderStr = "女";
                break;
            case "1":
            case "M":
                genderStr = "男";
                break;
        }
        return genderStr;
    }
}
