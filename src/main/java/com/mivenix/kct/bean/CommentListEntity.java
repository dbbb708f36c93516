/*
 * An empty serializable type with no fields or behavior of its own.
 */
package com.mivenix.kct.bean;

public class CommentListEntity implements java.io.Serializable {

}
