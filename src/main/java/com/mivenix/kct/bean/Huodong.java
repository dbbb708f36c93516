package com.mivenix.kct.bean;

/** A page of events (total, page number, count and the events): the event module's Huodong under the app's name. */
public class Huodong extends com.tj.huodong.bean.Huodong {
}
