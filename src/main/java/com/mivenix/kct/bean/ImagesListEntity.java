/*
 * An empty serializable type with no fields or behavior of its own.
 */
package com.mivenix.kct.bean;

public class ImagesListEntity implements java.io.Serializable {

}
