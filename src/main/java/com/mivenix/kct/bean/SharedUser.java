package com.mivenix.kct.bean;

public class SharedUser implements java.io.Serializable {

}
