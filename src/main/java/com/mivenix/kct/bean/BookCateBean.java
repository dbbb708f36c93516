/*
 * Groups five String values as public fields, read and written directly, without accessors.
 */
package com.mivenix.kct.bean;

public class BookCateBean {

    public String catid;
    public String catname;
    public String api;
    public String updatetime;
    public String wohs;
}
