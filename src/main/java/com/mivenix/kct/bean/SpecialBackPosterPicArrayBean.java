package com.mivenix.kct.bean;

/** A special's poster background picture: the same picture address and id as a block one. */
public class SpecialBackPosterPicArrayBean extends SpecialBackBlockPicArrayBean {
}
