package com.app.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PatChatGroupData implements Serializable {
    public String names;
    public List<String> followIdList;
}
