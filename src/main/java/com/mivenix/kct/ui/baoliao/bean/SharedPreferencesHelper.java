/*
 * Wraps one private SharedPreferences file, named at construction, writing single values
 * synchronously and reading them back with defaults.
 */
package com.mivenix.kct.ui.baoliao.bean;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {


public static final String FILE_NAME_FONT = "font";
/**
 * FILE_NAME_FONT can be passed as the fileName argument and FONT_SIZE used as a key.
 */
public static final String FONT_SIZE = "fontSize";

	Context context;
	SharedPreferences sp;
	SharedPreferences.Editor editor;

	public SharedPreferencesHelper(Context context,String fileName) {
		this.context = context;
		sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public  void putValue(String key, String value) {
		// Each write takes a fresh editor; commit() blocks until the value is stored, and its
		// boolean result is discarded.
		editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public  void putValue(String key, long value) {
		editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	public  void putValue(String key, Boolean value) {
		editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	public String getValue(String key) {
		// A missing key reads as an empty string here and as 0 in getLongValue; the int and
		// boolean readers take their default from the caller.
		return sp.getString(key, "");
	}

	public long getLongValue(String key) {
		return sp.getLong(key, 0);
	}
	public int getIntValue(String key, int value) {
		return sp.getInt(key, value);}

	public boolean getBooleanValue(String key,Boolean value) {
			return sp.getBoolean(key, value);}

}
