package com.mivenix.kct.bean;

/** A news item of the older time line: title, update time, small cover and id, as V8RespsonNewsEntity. */
public class PositionNewsEntity extends V8RespsonNewsEntity {
}
