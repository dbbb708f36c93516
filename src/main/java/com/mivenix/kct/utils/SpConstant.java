package com.mivenix.kct.utils;

/**
 * Preference keys: the default district (area) picked by the user.
 */
public class SpConstant {
    public static final String DEFULT_ADRESS_NAME = "defult_adress_name";
    public static final String DEFULT_ADRESS_ID = "defult_adress_id";
}
