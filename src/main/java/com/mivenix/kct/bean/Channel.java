/*
 * Describes one channel: its numeric type and id, name, image, play name, next Program, a comment
 * count, a share string and a list of Stream entries. All are plain fields whose setters do no
 * checks. The stream list is stored by reference, so later changes to the list that was passed in
 * show through getBitStreams.
 */
package com.mivenix.kct.bean;

import java.util.List;

public class Channel implements java.io.Serializable {
    /**
     * The type and id default to 0 when never set.
     */
    private int channeType;
    private int channel_id;
    private String channel_name;
    private String channe_img;
    private String play_name;
    private Program next_program;
    /**
     * This int defaults to 0, so an unset count cannot be told apart from a real zero.
     */
    private int commentCount;
    private String channel_share;
    private List<Stream> bitStreams;

    public int getChanneType() {
        return channeType;
    }

    public void setChanneType(int channeType) {
        this.channeType = channeType;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChanne_img() {
        return channe_img;
    }

    public String getPlay_name() {
        return play_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChanne_img(String channe_img) {
        this.channe_img = channe_img;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    public void setNext_program(Program next_program) {
        this.next_program = next_program;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setChannel_share(String channel_share) {
        this.channel_share = channel_share;
    }

    public void setBitStreams(List<Stream> bitStreams) {
        this.bitStreams = bitStreams;
    }

    public List<Stream> getBitStreams() {
        return bitStreams;
    }
}
