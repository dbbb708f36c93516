package com.mivenix.kct.ui.integral.bean;

/**
 * Goods of the points shop: price in points, what is left, pictures, and how it is delivered (the points
 * module's Product under the app's name).
 */
public class Product extends com.tj.tjjifeng.bean.Product {
}
