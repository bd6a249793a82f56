/*
 * Describes one check or inspection item carried inside a chat message, read from JSON with
 * unknown fields skipped.
 */
package com.app.net.res.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatExamine implements Serializable {
    public String type;
    public String id;
    public String inspectionTypeName;
    public String inspectionItemName;
    /**
     * Maps the type code to a display label: "CHECK" and "INSPECT" each get their own Chinese
     * label, and null or any other code yields an empty string.
     */
    public String getType(){
        String typeStr = "";
        if("CHECK".equals(type)){
            typeStr = "检查";
        }
        if("INSPECT".equals(type)){
            typeStr = "检验";
        }
        return typeStr;
    }
}
