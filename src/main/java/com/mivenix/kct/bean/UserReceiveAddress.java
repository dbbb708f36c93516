package com.mivenix.kct.bean;

/**
 * A receiving address of the member: the base module's, under the name that the app's screens use.
 */
public class UserReceiveAddress extends com.tj.tjbase.bean.UserReceiveAddress {
}
