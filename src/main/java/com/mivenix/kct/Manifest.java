/*
 * Declares the app's custom Android permission names as string constants in the nested permission
 * class; every name starts with the package name plus ".permission.", which keeps it distinct from
 * other apps' permissions.
 */
package com.mivenix.kct;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest { 
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.mivenix.kct.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.mivenix.kct.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.mivenix.kct.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.mivenix.kct.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.mivenix.kct.permission.PUSH_WRITE_PROVIDER";
}
}
