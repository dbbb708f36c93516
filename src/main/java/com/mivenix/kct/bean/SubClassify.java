package com.mivenix.kct.bean;

import java.util.List;

public class SubClassify implements java.io.Serializable {
    public List<SubClassItem> item;

    public static class SubClassItem implements java.io.Serializable {
    }
}
