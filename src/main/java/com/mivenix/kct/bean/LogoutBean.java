/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.mivenix.kct.bean;

public class LogoutBean {
}
