/*
 * A serializable type with no fields, so its instances carry no data.
 */
package com.mivenix.kct.bean;

public class MusicsListEntity implements java.io.Serializable {

}
