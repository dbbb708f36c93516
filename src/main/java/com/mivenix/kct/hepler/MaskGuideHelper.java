/*
 * Shows a two-step guide overlay once, driven by a stored flag and a static step counter. Each tap
 * on the root view advances the counter. The second step swaps both images, and the next tap hides
 * the overlay.
 */
package com.mivenix.kct.hepler;

import android.content.Context;
import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.SharedPreferenceUtils;
import com.tj.tjbase.customview.JImageView;

public class MaskGuideHelper {


    private static final String KEY_SHOW_ALREADY = "KEY_SHOW_ALREADY";
    /**
     * Static, so it is shared across calls; checkMaskGuide resets it to 1 each time it shows the
     * overlay.
     */
    private static int showIndex = 0;

    /**
     * 检查引导蒙层是否需要显示了
     */
    public static void checkMaskGuide(Context context, final View rootView, final JImageView imgView, final JImageView txtView) {
        // A missing flag reads as true, so the overlay appears only when the flag is stored as
        // false.
        boolean showAlready = SharedPreferenceUtils.getBoolean(context,KEY_SHOW_ALREADY, true);
        if (showAlready) {
            rootView.setVisibility(View.GONE);
        } else {
            // The flag is set before the overlay is shown, so the guide does not appear again even
            // if the user leaves partway through.
            SharedPreferenceUtils.putBoolean(context,KEY_SHOW_ALREADY, true);
            rootView.setVisibility(View.VISIBLE);
            //显示第一步
            showIndex = 1;
            imgView.setImageResource(R.mipmap.main_guide_1);
            txtView.setImageResource(R.mipmap.main_guide_text_1);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showIndex++;
                    if (showIndex == 2) {
                        imgView.setImageResource(R.mipmap.main_guide_2);
                        txtView.setImageResource(R.mipmap.main_guide_text_2);
                    } else {
                        rootView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
