package com.tj.tjjifeng.listener;

/**
 * Called once with the chosen province, city and area names together.
 */
public interface OnAreaPickedListener {
    void getPickedArea(String province,String city,String area);
}
