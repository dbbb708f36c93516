/*
 * Swaps the font of each TextView in a view tree for a typeface loaded from the app's assets,
 * keeping each view's existing style. The Activity overload starts from the layout set on the
 * content frame. From there, replaceFont walks ViewGroups depth-first and loads a new typeface for
 * every TextView it reaches.
 */
package com.mivenix.kct.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TypefaceUtil
{

	public static void replaceFont( @NonNull View root , String nativeFontPath )
	{
		if(root == null || TextUtils.isEmpty( nativeFontPath))
			return;
		if(root instanceof TextView)
		{
			TextView textView = (TextView) root;
			// A TextView with no typeface gets style 0 (normal); otherwise its bold or italic
			// style carries over.
			int style = textView.getTypeface() == null ? 0 : textView.getTypeface().getStyle();
			textView.setTypeface( createTypeface(root.getContext() , nativeFontPath ) , style );
		}
		else if(root instanceof ViewGroup)
		{
			ViewGroup vp = (ViewGroup) root;
			for(int i = 0 ; i < vp.getChildCount() ; i++)
			{
				replaceFont( vp.getChildAt( i ) , nativeFontPath );
			}
		}
	}
	public static void replaceFont(@NonNull Activity activity, String nativeFontPath)
	{
		replaceFont(getRootView(activity), nativeFontPath);
	}

	public static Typeface createTypeface( Context ctx , String nativeFontPath )
	{
		return Typeface.createFromAsset( ctx.getAssets() , nativeFontPath );
	}

	public static View getRootView( Activity context )
	{
		ViewGroup contentViewGroup = (ViewGroup) context.findViewById( android.R.id.content );
		// Before a layout is set, the content frame has no child, so null comes back and
		// replaceFont then does nothing.
		return contentViewGroup.getChildAt( 0 );
	}
}
