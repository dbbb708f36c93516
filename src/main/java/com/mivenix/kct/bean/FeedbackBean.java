package com.mivenix.kct.bean;

/** The server's answer suc and message, the same as DeleteItemBean. */
public class FeedbackBean extends DeleteItemBean {
}
