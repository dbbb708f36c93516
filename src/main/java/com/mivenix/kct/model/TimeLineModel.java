package com.mivenix.kct.model;

/**
 * One entry of the news time line: its text, time, picture and content id.
 */
public class TimeLineModel {
    private final String message;
    private final String mTime;
    private String id;
    private String thumb;

    public TimeLineModel(String message, String mTime) {
        this.message = message;
        this.mTime = mTime;
    }

    public String getMessage() {
        return message;
    }

    public String getmTime() {
        return mTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
