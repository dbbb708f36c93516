package com.tj.tjbase.bean;

/**
 * 模板样式编号（与 com.mivenix.kct.styletype.StyleType 相同）
 */
public class StyleType extends com.mivenix.kct.styletype.StyleType {
}
