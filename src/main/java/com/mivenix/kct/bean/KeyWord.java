/*
 * Maps one row of the am_search table for the xUtils database layer: an id column marked as the
 * key, the searched word and a long time value. The accessors only store and return fields.
 */
package com.mivenix.kct.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "am_search")
public class KeyWord implements Serializable {

    @Column(name = "id", isId = true)
    private int _id;
    @Column(name = "word")
    private String word;//搜索关键词
    @Column(name = "time")
    private long time;

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
