package com.mivenix.kct.bean;

/**
 * A serializable type with no fields, so its instances carry no data.
 */
public class NewsImageGalleryBodyEntity implements java.io.Serializable {

}
