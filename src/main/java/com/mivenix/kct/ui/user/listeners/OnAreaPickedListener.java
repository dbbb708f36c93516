/*
 * Callback contract that passes back a chosen province, city and area.
 */
package com.mivenix.kct.ui.user.listeners;

public interface OnAreaPickedListener {
    void getPickedArea(String province,String city,String area);
}
