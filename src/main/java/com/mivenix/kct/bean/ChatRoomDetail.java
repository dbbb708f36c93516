/*
 * Declares an empty class with no fields, methods or behavior of its own.
 */
package com.mivenix.kct.bean;

public class ChatRoomDetail {
}
