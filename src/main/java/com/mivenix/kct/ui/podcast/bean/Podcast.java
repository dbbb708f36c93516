/*
 * Podcast content model that adds a SpecialJson payload to Content, which its getter and setter
 * read and replace.
 */
package com.mivenix.kct.ui.podcast.bean;

import com.mivenix.kct.bean.Content;

public class Podcast extends Content {

    private SpecialJson specialJson;

    public SpecialJson getSpecialJson() {
        return specialJson;
    }

    public void setSpecialJson(SpecialJson specialJson) {
        this.specialJson = specialJson;
    }
}
