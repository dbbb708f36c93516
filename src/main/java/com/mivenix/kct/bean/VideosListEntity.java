/*
 * A serializable class with no fields or methods of its own.
 */
package com.mivenix.kct.bean;

public class VideosListEntity implements java.io.Serializable {

}
