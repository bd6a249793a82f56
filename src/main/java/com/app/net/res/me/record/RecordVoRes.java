/*
 * Wraps one medical record with its creator's name, its attachment list and a flag for whether the
 * current user may edit or delete it. getId reads the id through the nested record.
 */
package com.app.net.res.me.record;

import com.app.net.res.other.loading.AttaRes;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordVoRes implements Serializable {

    public RecordDetailsRes medicalHistory;
    public boolean canOper;//当前登录人是否能编辑/删除
    public String creatorName;
    public List<AttaRes> attaList;

    /**
     * Reads the id from the nested record, so medicalHistory must be set before this is called.
     */
    public String getId() {
        return medicalHistory.id;
    }
}
