package com.tj.tjbase.bp;

import java.io.Serializable;

/**
 * The statistics record of an event (activity) that a content item carries.
 */
public class BPActivityInfo implements Serializable {

    private ActivitySource activitySource;

    public ActivitySource getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(ActivitySource activitySource) {
        this.activitySource = activitySource;
    }
}
