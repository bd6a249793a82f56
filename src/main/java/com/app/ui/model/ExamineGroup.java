package com.app.ui.model;

import com.app.picker.PictureConfig;
import com.app.picker.bean.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamineGroup implements Serializable {
    public PictureConfig parentGroup;//父关联bean
    public int status;
    public List<PhotoItem> projects;
    public ArrayList<PhotoItem> selectedProjects;//已选择的项目
    public int groupType;
}
