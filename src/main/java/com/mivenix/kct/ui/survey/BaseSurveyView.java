/*
 * Static helpers that set survey dialog backgrounds: the content background comes from a theme
 * image resource looked up by name, and the button background from one fixed drawable.
 */
package com.mivenix.kct.ui.survey;

import android.content.Context;
import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.common.ConfigKeep;

public class BaseSurveyView {

    public static void setDialogBg(Context context,View view){
        view.setBackgroundResource(ViewUtils.getThemeImgResId(context,"questionnaire_content_bg"));

    }
    public static void setDialogButtonBg(Context context,View view){
        ConfigKeep.getThemeStyle(R.style.AppTheme);

        view.setBackgroundResource(R.drawable.questionnaire_content_button_blue);
    }
}
