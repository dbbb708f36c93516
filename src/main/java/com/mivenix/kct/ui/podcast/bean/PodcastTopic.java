package com.mivenix.kct.ui.podcast.bean;

import com.mivenix.kct.bean.Content;
import java.util.List;

/**
 * A podcast topic: a content with its episodes.
 */
public class PodcastTopic extends Content {

    private List<Content> contents;

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }
}
