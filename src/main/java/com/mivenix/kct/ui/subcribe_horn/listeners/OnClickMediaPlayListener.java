package com.mivenix.kct.ui.subcribe_horn.listeners;

/**
 * Interface with no methods, so implementing it adds no obligations.
 */
public interface OnClickMediaPlayListener {
}
