package com.tj.tjbase.function.handler;

/**
 * 分享成功后加积分（与 com.mivenix.kct.ui.handler.ShareHandler 相同）
 */
public class ShareHandler extends com.mivenix.kct.ui.handler.ShareHandler {
}
