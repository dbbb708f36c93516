package com.mivenix.kct.styletype;

/**
 * Where a content item comes from: a normal list, a special (topic), or a self-media account
 * (the parser's item type "s").
 */
public class FromFlag {
    public static final int NORMAL = 0;
    public static final int SPECIAL = 1;
    public static final int MEDIAL = 2;
}
