/*
 * Entry point to the survey module. One lazily built instance has ARouter inject the provider
 * once, and three launch methods forward to it. Any exception, including one from a missing
 * provider, is printed and swallowed.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

public class TJSurveyProviderImplWrap {

    /**
     * ARouter 注入；没有实现时各调用只打印异常
     */
    @Autowired
    TJSurveyProvider tjSurveyProvider;

    private TJSurveyProviderImplWrap() {
        // Runs only once, on the first getInstance, so ARouter must already be initialised. A
        // provider not found then stays null.
        ARouter.getInstance().inject(this);
    }

    public static TJSurveyProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /**
     * 问卷题目页
     */
    public void launchQuestionSubjectsActivity(Context context, int type, int questionnaireId, String fieldsValue) {
        try {
            // type, questionnaireId and fieldsValue pass through untouched. Failures are logged,
            // not rethrown.
            tjSurveyProvider.launchQuestionSubjectsActivity(context, type, questionnaireId, fieldsValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单页问卷
     */
    public void launchSubjectSingleActivity(Context context, int questionnaireId, String fieldsValue) {
        try {
            // Same catch-all as above, so a missing provider leaves the caller with no page and no
            // error.
            tjSurveyProvider.launchSubjectSingleActivity(context, questionnaireId, fieldsValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 问卷信息填写页
     */
    public void launchSurveyFieldsActivity(Context context, int questionnaireId, boolean isMultiagent) {
        try {
            // isMultiagent is forwarded as given.
            tjSurveyProvider.launchSurveyFieldsActivity(context, questionnaireId, isMultiagent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class Holder {
        private static final TJSurveyProviderImplWrap instance = new TJSurveyProviderImplWrap();
    }
}
