package com.app.ui.bean;

public class VideoData {
    public String videoName;
    public String videoPath;
    public String videoLength;
    public String videSize;
    public String videoImagePath;
}
