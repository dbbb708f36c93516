/*
 * Carries shouldZan together with the Top record it concerns; both are fixed at construction and
 * only read through the getters.
 */
package com.mivenix.kct.event;

import com.mivenix.kct.bean.Top;

/**
 * A video was liked or unliked.
 */
public class VideoTopEvent {
    private final boolean shouldZan;
    private final Top top;

    public VideoTopEvent(boolean shouldZan, Top top) {
        this.shouldZan = shouldZan;
        this.top = top;
    }

    public boolean isShouldZan() {
        return shouldZan;
    }

    public Top getTop() {
        return top;
    }
}
