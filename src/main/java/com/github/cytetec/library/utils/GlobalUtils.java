/*
 * Loads the kcttext.ttf asset font once, then returns that cached Typeface on every later call.
 */
package com.github.cytetec.library.utils;

import android.content.Context;
import android.graphics.Typeface;

public class GlobalUtils {
    private static Typeface globalTypeFace;

    public static Typeface getGlobalTypeFace(Context context){
        // Later calls skip asset loading and ignore their context argument.
        if(globalTypeFace == null){
            globalTypeFace = Typeface.createFromAsset(context.getAssets(),"kcttext.ttf");
        }

        return globalTypeFace;
    }
}
