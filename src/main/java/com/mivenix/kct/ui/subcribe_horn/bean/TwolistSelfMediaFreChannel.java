package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A self-media account of the discover page's second list.
 */
public class TwolistSelfMediaFreChannel implements Serializable {
}
