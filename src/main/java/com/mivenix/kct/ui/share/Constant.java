/*
 * Holds the broadcast action that ShareActivity sends in sendSuccess and that its MyReciever
 * listens for.
 */
package com.mivenix.kct.ui.share;

public class Constant {

	public static final String ACTION_SHARA_SUCCESS = "com.torvevo.jingjiang.action.SHARA_SUCCESS";

}
