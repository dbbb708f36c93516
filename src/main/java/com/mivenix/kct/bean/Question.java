/*
 * Holds one question and its reply as text fields, plus a url and a link to an AskBarItem, all
 * behind getters and setters that store and return values unchanged. Through that link a Question
 * reaches the item that may also list it among its questions. Nothing here sets both sides of the
 * link, so keeping the two consistent is left to the callers.
 */
package com.mivenix.kct.bean;

import java.io.Serializable;

/**
 * Serializing a Question also writes its linked AskBarItem and that item's lists. An item that
 * lists this Question back is written as a shared reference, not a second copy.
 */
public class Question implements Serializable {
    private String question_id;
    private String ask_user_img;
    private String ask_user_name;
    private String ask_content;
    private String ask_time;
    /**
     * The comment count is kept as a String, so counting or comparing it means the reader must
     * parse it first.
     */
    private String ask_comment_count;
    private  String reply_content;
    private String reply_time;
    private String reply_square;

    public AskBarItem getItem() {
        return item;
    }

    public void setItem(AskBarItem item) {
        this.item = item;
    }

    private AskBarItem item;
    private String url;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getAsk_user_name() {
        return ask_user_name;
    }

    public void setAsk_user_name(String ask_user_name) {
        this.ask_user_name = ask_user_name;
    }

    public String getAsk_user_img() {
        return ask_user_img;
    }

    public void setAsk_user_img(String ask_user_img) {
        this.ask_user_img = ask_user_img;
    }

    public String getAsk_content() {
        return ask_content;
    }

    public void setAsk_content(String ask_content) {
        this.ask_content = ask_content;
    }

    public String getAsk_time() {
        return ask_time;
    }

    public void setAsk_time(String ask_time) {
        this.ask_time = ask_time;
    }

    public String getAsk_comment_count() {
        return ask_comment_count;
    }

    public void setAsk_comment_count(String ask_comment_count) {
        this.ask_comment_count = ask_comment_count;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getReply_square() {
        return reply_square;
    }

    public void setReply_square(String reply_square) {
        this.reply_square = reply_square;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
