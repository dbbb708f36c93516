package com.mivenix.kct.bean;

/** A special's normal background picture: the same picture address and id as a block one. */
public class SpecialBackNormalPicArrayBean extends SpecialBackBlockPicArrayBean {
}
