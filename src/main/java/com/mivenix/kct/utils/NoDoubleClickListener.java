package com.mivenix.kct.utils;

/**
 * A click listener that drops clicks coming within a second of the last accepted one; the same
 * as the listener package's.
 */
public abstract class NoDoubleClickListener extends com.mivenix.kct.listener.NoDoubleClickListener {
}
