package com.mivenix.kct.bean;

/**
 * A serializable type with no fields, so its instances carry no data.
 */
public class NewsDetailMetaEntity implements java.io.Serializable {

}
