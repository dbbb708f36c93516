// Stand-in for EasyFloat (not served): com.lzf.easyfloat.enums.ShowPattern.
package com.lzf.easyfloat.enums;

/** Where an app-wide float shows: here it shows on each resumed activity, for every pattern. */
public enum ShowPattern { CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME }
