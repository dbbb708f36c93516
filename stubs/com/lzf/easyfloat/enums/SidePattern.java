// Stand-in for EasyFloat (not served): com.lzf.easyfloat.enums.SidePattern.
package com.lzf.easyfloat.enums;

/** Where a float goes when dragging ends: stays (DEFAULT) or moves to the left or right edge. */
public enum SidePattern { DEFAULT, LEFT, RIGHT }
