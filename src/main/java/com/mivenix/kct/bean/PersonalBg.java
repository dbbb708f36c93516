/*
 * Holds seven String values as public fields, set and read directly, with no accessors.
 */
package com.mivenix.kct.bean;

public class PersonalBg {

    public String id;
    public String catid;
    public String title;
    public String aid;
    public String inputtime;
    public String bgpUrl;
    public String settingBg;
}
